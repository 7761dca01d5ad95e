// Stand-in for MPAndroidChart's PieDataSet (library not served): the slices of a pie chart, with
// the gap between slices, how far a selected slice moves out, and slice colours given as colour
// resource ids.
package com.github.mikephil.charting.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    private float sliceSpace;
    private float selectionShift = 12f;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    /** How far (dp) the selected slice is drawn beyond the others. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    /** Slice colours from colour resource ids, resolved through the context. */
    @SuppressWarnings("deprecation")
    public void setColors(int[] colorResIds, Context context) {
        List<Integer> argb = new ArrayList<>();
        for (int id : colorResIds)
            argb.add(context.getResources().getColor(id));
        replaceColors(argb);
    }

    public void setDrawValues(boolean enabled) {
        setDrawValuesFlag(enabled);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
