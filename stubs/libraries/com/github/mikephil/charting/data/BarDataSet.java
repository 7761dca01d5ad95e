// Stand-in for MPAndroidChart's BarDataSet (library not served): the bars of a bar chart, with the
// share of each bar's slot left empty and ARGB bar colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Percentage of each bar's slot left as space (0-100). */
    public void setBarSpacePercent(float percent) {
        barSpacePercent = percent;
    }

    /** Bar colours as ARGB values, applied by entry position. */
    public void setColors(List<Integer> argbColors) {
        replaceColors(argbColors);
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }
}
