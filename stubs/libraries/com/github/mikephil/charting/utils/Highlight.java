// Stand-in for MPAndroidChart's Highlight (library not served): which entry of a chart is selected
// (the stand-in's charts hold one data set, so the x index is enough).
package com.github.mikephil.charting.utils;

public class Highlight {

    private final int xIndex;

    public Highlight(int xIndex) {
        this.xIndex = xIndex;
    }

    public int getXIndex() {
        return xIndex;
    }
}
