// Stand-in for MPAndroidChart's Chart base class (library not served): what pie, bar and line
// charts share. It holds the data, the description and the legend, lays out the drawing area,
// and turns a tap into onValueSelected / onNothingSelected on the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.util.Collections;
import java.util.List;

abstract class Chart<D extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected D data;
    protected boolean highlightEnabled = true;
    /** The selected entries (by x index), or null. */
    protected Highlight[] highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The room left for the chart once the description and the legend have theirs. */
    protected final RectF area = new RectF();

    private String description = "";
    private final Legend legend = new Legend();
    private final RectF legendBox = new RectF();
    private OnChartValueSelectedListener listener;

    Chart(Context context) {
        super(context);
    }

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** Sets the data to draw; null clears the chart. */
    public void setData(D data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Draws the data into {@link #area}; called only with data and a data set. */
    protected abstract void drawChart(Canvas canvas);

    /** The entry drawn at (x, y) within {@link #area}, or null; called only with data and a data set. */
    protected abstract Entry entryAt(float x, float y);

    /** True: the legend lists every x label with its entry's colour; false: the data set's label. */
    protected boolean legendPerEntry() {
        return true;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasData() {
        return data != null && data.getDataSet() != null;
    }

    private List<String> legendLabels() {
        if (legendPerEntry())
            return data.getXVals();
        String label = data.getDataSet().getLabel();
        return Collections.singletonList(label != null ? label : "");
    }

    /** Sets {@link #area}, and the legend's box when a legend is drawn. */
    private void layoutArea() {
        float pad = dp(4);
        area.set(getPaddingLeft() + pad, getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad);
        if (description != null && !description.isEmpty())
            area.bottom -= dp(12);
        if (!legend.isEnabled() || !hasData())
            return;
        List<String> labels = legendLabels();
        paint.setTextSize(dp(legend.getTextSize()));
        float text = dp(legend.getTextSize());
        if (legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER) {
            float width = 0;
            for (String s : labels)
                width = Math.max(width, paint.measureText(s));
            width += text + dp(legend.getXEntrySpace());
            float height = labels.size() * (text + dp(legend.getYEntrySpace()));
            legendBox.set(area.right - width, area.centerY() - height / 2, area.right, area.centerY() + height / 2);
            area.right -= width + dp(legend.getXEntrySpace());
        } else {
            float height = text + dp(legend.getYOffset());
            legendBox.set(area.left, area.bottom - height, area.right, area.bottom);
            area.bottom -= height + dp(legend.getYEntrySpace());
        }
    }

    private void drawLegend(Canvas canvas) {
        List<String> labels = legendLabels();
        DataSet<? extends Entry> set = data.getDataSet();
        float text = dp(legend.getTextSize());
        boolean column = legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER;
        float x = legendBox.left;
        float y = legendBox.top;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(text);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) != null ? labels.get(i) : "";
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y + text * 0.15f, x + text * 0.7f, y + text * 0.85f, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x + text, y + text * 0.85f, paint);
            if (column)
                y += text + dp(legend.getYEntrySpace());
            else
                x += text + paint.measureText(label) + dp(legend.getXEntrySpace());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutArea();
        if (description != null && !description.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), paint);
        }
        if (!hasData())
            return;
        if (legend.isEnabled())
            drawLegend(canvas);
        if (area.width() > 0 && area.height() > 0)
            drawChart(canvas);
    }

    /** A tap (on release) selects the entry under it and tells the listener, or reports that it hit nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || !highlightEnabled)
            return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            layoutArea();
            Entry entry = area.width() > 0 && area.height() > 0 ? entryAt(event.getX(), event.getY()) : null;
            if (entry == null) {
                highlighted = null;
                invalidate();
                if (listener != null)
                    listener.onNothingSelected();
            } else {
                Highlight highlight = new Highlight(entry.getXIndex());
                highlighted = new Highlight[]{highlight};
                invalidate();
                if (listener != null)
                    listener.onValueSelected(entry, 0, highlight);
            }
        }
        return true;
    }
}
