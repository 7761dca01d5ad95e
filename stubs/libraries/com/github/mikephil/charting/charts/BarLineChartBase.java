// Stand-in for MPAndroidChart's BarLineChartBase (library not served): what bar and line charts
// share: the x axis of labels, the left and right value axes, the value range, the grid and a tap
// mapped to the entry whose x band it falls in.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.util.List;

abstract class BarLineChartBase<D extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<D> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    /** The plotting rectangle inside {@link #area}, once the axis labels have their room. */
    protected final RectF content = new RectF();
    /** The value range shown (from the left axis' settings). */
    protected float yMin, yMax;
    protected final DecimalFormat valueFormat = new DecimalFormat("#,##0.##");

    BarLineChartBase(Context context) {
        super(context);
    }

    BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Colour of the plotting rectangle behind the data. */
    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
        invalidate();
    }

    /** False: a tap selects nothing and is not reported. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** This stand-in has no zoom gestures, so there is nothing to switch. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** This stand-in has no zoom gestures, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This stand-in has no zoom gestures, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Redraws; this stand-in does not animate. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** True when the x labels run down the left side and values grow to the right. */
    boolean isHorizontal() {
        return false;
    }

    /** Draws the entries into {@link #content}. */
    protected abstract void drawData(Canvas canvas);

    /** Number of x slots: one per label, or more when an entry's x index lies beyond them. */
    protected int slots() {
        int n = data.getXVals().size();
        for (Entry e : data.getDataSet().getEntries())
            n = Math.max(n, e.getXIndex() + 1);
        return Math.max(1, n);
    }

    /** Pixel position, along the x axis, of position p (slot i spans i to i + 1). */
    protected float indexPx(float p) {
        return isHorizontal() ? content.top + p * content.height() / slots() : content.left + p * content.width() / slots();
    }

    /** Pixel position, along the value axis, of value v. */
    protected float valuePx(float v) {
        float f = (v - yMin) / (yMax - yMin);
        return isHorizontal() ? content.left + f * content.width() : content.bottom - f * content.height();
    }

    private void computeRange() {
        float min = Float.POSITIVE_INFINITY;
        float max = Float.NEGATIVE_INFINITY;
        for (Entry e : data.getDataSet().getEntries()) {
            if (Float.isNaN(e.getVal()) || Float.isInfinite(e.getVal()))
                continue;
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (axisLeft.isStartAtZero()) {
            min = Math.min(0, min);
            max = Math.max(0, max);
        }
        float space = max > min ? (max - min) * 0.1f : Math.max(1f, Math.abs(max) * 0.1f);
        if (!axisLeft.isStartAtZero() || min < 0)
            min -= space;
        max += space;
        if (axisLeft.getAxisMinValue() != null)
            min = axisLeft.getAxisMinValue();
        if (max <= min)
            max = min + 1;
        yMin = min;
        yMax = max;
    }

    private boolean showLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** Sets the value range and {@link #content}. */
    private void layoutContent() {
        computeRange();
        paint.setTextSize(dp(10));
        float textHeight = dp(14);
        content.set(area);
        if (isHorizontal()) {
            float labelWidth = 0;
            for (String s : data.getXVals())
                labelWidth = Math.max(labelWidth, paint.measureText(s != null ? s : ""));
            content.left += labelWidth + dp(6);
            if (showLabels(axisLeft))
                content.bottom -= textHeight;
            if (showLabels(axisRight))
                content.top += textHeight;
        } else {
            float valueWidth = Math.max(paint.measureText(valueFormat.format(yMin)), paint.measureText(valueFormat.format(yMax))) + dp(6);
            if (showLabels(axisLeft))
                content.left += valueWidth;
            if (showLabels(axisRight))
                content.right -= valueWidth;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM)
                content.bottom -= textHeight;
            else
                content.top += textHeight;
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        layoutContent();
        if (content.width() <= 0 || content.height() <= 0)
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(content, paint);
        drawValueAxes(canvas);
        drawXAxis(canvas);
        drawData(canvas);
    }

    /** Grid lines and labels at five levels of the value range, and the axis lines. */
    private void drawValueAxes(Canvas canvas) {
        boolean horizontal = isHorizontal();
        paint.setStrokeWidth(dp(0.5f));
        paint.setTextSize(dp(10));
        for (int k = 0; k <= 4; k++) {
            float v = yMin + k * (yMax - yMin) / 4f;
            float p = valuePx(v);
            String label = valueFormat.format(v);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                if (horizontal)
                    canvas.drawLine(p, content.top, p, content.bottom, paint);
                else
                    canvas.drawLine(content.left, p, content.right, p, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (showLabels(axisLeft)) {
                paint.setTextAlign(horizontal ? Paint.Align.CENTER : Paint.Align.RIGHT);
                if (horizontal)
                    canvas.drawText(label, p, content.bottom + dp(12), paint);
                else
                    canvas.drawText(label, content.left - dp(3), p + dp(3.5f), paint);
            }
            if (showLabels(axisRight)) {
                paint.setTextAlign(horizontal ? Paint.Align.CENTER : Paint.Align.LEFT);
                if (horizontal)
                    canvas.drawText(label, p, content.top - dp(3), paint);
                else
                    canvas.drawText(label, content.right + dp(3), p + dp(3.5f), paint);
            }
        }
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            if (horizontal)
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            else
                canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            if (horizontal)
                canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            else
                canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
    }

    /** X labels (every labelsToSkip + 1-th, none closer than spaceBetweenLabels characters) and their grid lines. */
    private void drawXAxis(Canvas canvas) {
        boolean horizontal = isHorizontal();
        List<String> labels = data.getXVals();
        int n = Math.min(labels.size(), slots());
        paint.setTextSize(dp(10));
        paint.setStrokeWidth(dp(0.5f));
        float space = xAxis.getSpaceBetweenLabels() * paint.measureText("x");
        float lastEnd = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < n; i += xAxis.getLabelsToSkip() + 1) {
            float c = indexPx(i + 0.5f);
            String label = labels.get(i) != null ? labels.get(i) : "";
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                if (horizontal)
                    canvas.drawLine(content.left, c, content.right, c, paint);
                else
                    canvas.drawLine(c, content.top, c, content.bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (horizontal) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left - dp(3), c + dp(3.5f), paint);
                continue;
            }
            float width = paint.measureText(label);
            c = Math.max(area.left + width / 2, Math.min(area.right - width / 2, c));
            if (c - width / 2 < lastEnd + space)
                continue;
            lastEnd = c + width / 2;
            paint.setTextAlign(Paint.Align.CENTER);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + dp(12) : content.top - dp(4);
            canvas.drawText(label, c, y, paint);
        }
    }

    /** The entry whose x band (its slot across the whole chart) holds the tap. */
    @Override
    protected Entry entryAt(float x, float y) {
        layoutContent();
        if (!content.contains(x, y))
            return null;
        float p = isHorizontal() ? (y - content.top) / content.height() * slots() : (x - content.left) / content.width() * slots();
        int index = (int) Math.floor(p);
        for (Entry e : data.getDataSet().getEntries())
            if (e.getXIndex() == index)
                return e;
        return null;
    }
}
