// Stand-in for MPAndroidChart's Entry (library not served): one value of a chart and the x index
// that pairs it with the label at the same position in the chart data's x values.
package com.github.mikephil.charting.data;

public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    /** The value as it was given (not a share or percentage). */
    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
