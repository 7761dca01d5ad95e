// Stand-in for MPAndroidChart's DataSet (library not served): the entries of one series with the
// colours and value-text style its chart draws them in. The getters serve the stand-in's charts.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    /** ARGB colours, used in turn by entry position (a list shorter than the entries repeats). */
    protected final List<Integer> colors = new ArrayList<>();
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private boolean drawValues = true;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<T>();
        this.label = label;
        colors.add(Color.rgb(64, 89, 128));
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int position) {
        return colors.get(Math.abs(position) % colors.size());
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    protected void setDrawValuesFlag(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Replaces the colours; an empty array or list keeps the current ones. */
    protected void replaceColors(List<Integer> argb) {
        if (argb == null || argb.isEmpty())
            return;
        colors.clear();
        colors.addAll(argb);
    }
}
