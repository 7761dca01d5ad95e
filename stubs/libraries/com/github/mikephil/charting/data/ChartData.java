// Stand-in for MPAndroidChart's ChartData (library not served): the x labels of a chart and its
// one data set. The getters serve the stand-in's charts.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final T dataSet;

    protected ChartData(List<String> xVals, T dataSet) {
        this.xVals = xVals != null ? xVals : new ArrayList<String>();
        this.dataSet = dataSet;
    }

    /** Sets the value text colour of the data set. */
    public void setValueTextColor(int color) {
        if (dataSet != null)
            dataSet.setValueTextColor(color);
    }

    /** Sets the value text size (dp) of the data set. */
    public void setValueTextSize(float size) {
        if (dataSet != null)
            dataSet.setValueTextSize(size);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public T getDataSet() {
        return dataSet;
    }
}
