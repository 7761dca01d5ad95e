// Stand-in for MPAndroidChart's LineChart (library not served): draws a LineData as a polyline
// through the entries (one point per x slot) in the data set's colour, with a circle at each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws the data set as one polyline with a ring at each point; a selected entry gets no highlight
 * lines here, unlike MPAndroidChart's LineChart, which draws them at the tapped value.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final Path line = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean legendPerEntry() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        LineDataSet set = data.getDataSet();
        line.reset();
        boolean first = true;
        for (Entry e : set.getEntries()) {
            if (Float.isNaN(e.getVal()))
                continue;
            float x = indexPx(e.getXIndex() + 0.5f);
            float y = valuePx(e.getVal());
            if (first)
                line.moveTo(x, y);
            else
                line.lineTo(x, y);
            first = false;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getColor(0));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getEntries()) {
            if (Float.isNaN(e.getVal()))
                continue;
            float x = indexPx(e.getXIndex() + 0.5f);
            float y = valuePx(e.getVal());
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(3), paint);
            paint.setColor(set.getCircleColorHole());
            canvas.drawCircle(x, y, dp(1.5f), paint);
        }
    }
}
