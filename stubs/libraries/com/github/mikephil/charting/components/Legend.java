// Stand-in for MPAndroidChart's Legend (library not served): whether and where a chart lists its
// labels with their colours, and the spacing and text size of that list.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        BELOW_CHART_LEFT, RIGHT_OF_CHART_CENTER
    }

    private boolean enabled = true;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;
    private float yOffset = 5f;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    /** Space (dp) between neighbouring entries of a row. */
    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    /** Space (dp) between rows of entries. */
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    /** Distance (dp) of the legend from the view's edge. */
    public void setYOffset(float offset) {
        yOffset = offset;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public float getYOffset() {
        return yOffset;
    }

    public float getTextSize() {
        return textSize;
    }
}
