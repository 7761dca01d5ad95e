// Stand-in for MPAndroidChart's Easing (library not served): names of animation curves. The
// stand-in's charts do not animate, so the curve only names what the caller asked for.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutCirc
    }
}
