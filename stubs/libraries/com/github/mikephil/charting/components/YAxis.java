// Stand-in for MPAndroidChart's YAxis (library not served): the value axis of a bar or line chart:
// whether it is shown, its labels, line and grid, and where its range starts.
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean enabled = true;
    private boolean startAtZero = true;
    private Float axisMinValue;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** True: the range always includes 0. False: it fits the data. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    /** Fixes the bottom of the range. */
    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }

    /** The fixed bottom of the range, or null when the data decides it. */
    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
