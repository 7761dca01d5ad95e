// Stand-in for MPAndroidChart's LineDataSet (library not served): the points of a line chart with
// the line colour and the colours of the circle drawn at each point.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private int circleColor = Color.rgb(140, 234, 255);
    private int circleColorHole = Color.WHITE;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Line colours as ARGB values; the line is drawn in the first. */
    public void setColors(int[] argbColors) {
        List<Integer> argb = new ArrayList<>();
        for (int c : argbColors)
            argb.add(c);
        replaceColors(argb);
    }

    /**
     * Colour of the area under the line. The area is not filled (filling is off by default in the
     * library and the app never turns it on), so there is nothing to apply it to.
     */
    public void setFillColor(int color) {
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleColorHole() {
        return circleColorHole;
    }
}
