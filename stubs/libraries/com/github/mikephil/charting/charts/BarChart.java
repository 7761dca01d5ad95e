// Stand-in for MPAndroidChart's BarChart (library not served): draws a BarData as one bar per
// entry in its x slot, coloured by entry position, with the value written at the bar's end.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Draws one bar per entry from the single data set, coloured by entry position; unlike
 * MPAndroidChart's BarChart, which shades a tapped bar with a highlight, this stub draws a
 * selected bar the same as the rest.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private final RectF bar = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        float space = set.getBarSpacePercent() / 100f / 2f;
        float base = valuePx(Math.max(yMin, Math.min(yMax, 0f)));
        boolean horizontal = isHorizontal();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float v = e.getVal();
            if (Float.isNaN(v))
                continue;
            float from = indexPx(e.getXIndex() + space);
            float to = indexPx(e.getXIndex() + 1 - space);
            float end = valuePx(v);
            if (horizontal)
                bar.set(Math.min(base, end), from, Math.max(base, end), to);
            else
                bar.set(from, Math.min(base, end), to, Math.max(base, end));
            paint.setColor(set.getColor(i));
            canvas.drawRect(bar, paint);
            if (!set.isDrawValuesEnabled())
                continue;
            String text = valueFormat.format(v);
            float size = dp(set.getValueTextSize());
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(size);
            if (horizontal) {
                paint.setTextAlign(v >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, v >= 0 ? bar.right + dp(3) : bar.left - dp(3), bar.centerY() + size / 3, paint);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, bar.centerX(), v >= 0 ? bar.top - dp(3) : bar.bottom + size, paint);
            }
        }
    }
}
