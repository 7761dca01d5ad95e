// Stand-in for MPAndroidChart's PieChart (library not served): draws the entries of a PieData as
// slices (a ring when the hole is on) in the data set's colours, with an optional centre text, and
// maps a tap to the slice under it by its angle from the centre.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private String centerText;
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private boolean holeTransparent;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean drawSliceText = true;
    private final Path path = new Path();
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the pie to the end angle; this stand-in does not animate, so duration and easing are not used. */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        setRotationAngle(toAngle);
    }

    /** True: slice values are written as their share of the total in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** True: the hole shows what is behind the chart; false: it is filled white. */
    public void setHoleColorTransparent(boolean transparent) {
        holeTransparent = transparent;
        invalidate();
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** Radius, in percent of the pie's, of the half-transparent ring drawn around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
        invalidate();
    }

    /** This stand-in has no turn-by-drag gesture, so there is nothing to switch. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** True: each slice carries its x label. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
        invalidate();
    }

    /** Selects the given entries (drawn pulled out by the selection shift); null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    private static float total(List<Entry> entries) {
        float sum = 0;
        for (Entry e : entries)
            sum += Math.abs(e.getVal());
        return sum;
    }

    private boolean isHighlighted(int xIndex) {
        if (highlighted == null)
            return false;
        for (Highlight h : highlighted)
            if (h != null && h.getXIndex() == xIndex)
                return true;
        return false;
    }

    private float radius(PieDataSet set) {
        return Math.min(area.width(), area.height()) / 2f - dp(set.getSelectionShift());
    }

    /** Adds the ring between two radii (a disc when inner is 0) to the path. */
    private void addRing(float cx, float cy, float outer, float inner) {
        path.addCircle(cx, cy, outer, Path.Direction.CW);
        if (inner > 0)
            path.addCircle(cx, cy, inner, Path.Direction.CCW);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = total(entries);
        float cx = area.centerX();
        float cy = area.centerY();
        float r = radius(set);
        float inner = drawHole ? r * holeRadius / 100f : 0f;
        if (total > 0 && r > 0) {
            float gap = entries.size() > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / r) : 0f;
            float angle = rotationAngle;
            paint.setStyle(Paint.Style.FILL);
            path.setFillType(Path.FillType.EVEN_ODD);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float sweep = Math.abs(e.getVal()) / total * 360f;
                float outer = r + (isHighlighted(e.getXIndex()) ? dp(set.getSelectionShift()) : 0f);
                float drawn = sweep - gap;
                path.reset();
                if (drawn >= 359.99f) {
                    addRing(cx, cy, outer, inner);
                } else if (drawn > 0) {
                    oval.set(cx - outer, cy - outer, cx + outer, cy + outer);
                    path.arcTo(oval, angle + gap / 2, drawn, true);
                    if (inner > 0) {
                        oval.set(cx - inner, cy - inner, cx + inner, cy + inner);
                        path.arcTo(oval, angle + gap / 2 + drawn, -drawn);
                    } else {
                        path.lineTo(cx, cy);
                    }
                    path.close();
                }
                paint.setColor(set.getColor(i));
                canvas.drawPath(path, paint);
                angle += sweep;
            }
            if (drawHole && transparentCircleRadius > holeRadius) {
                path.reset();
                addRing(cx, cy, r * transparentCircleRadius / 100f, inner);
                paint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawPath(path, paint);
            }
            if (drawHole && !holeTransparent) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, inner, paint);
            }
            drawSliceTexts(canvas, set, total, cx, cy, r, inner);
        }
        if (drawCenterText && centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(centerTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float cx, float cy, float r, float inner) {
        boolean values = set.isDrawValuesEnabled();
        if (!values && !drawSliceText)
            return;
        List<Entry> entries = set.getEntries();
        List<String> labels = data.getXVals();
        DecimalFormat plain = new DecimalFormat("#,##0.##");
        float mid = inner > 0 ? (r + inner) / 2 : r * 0.65f;
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float sweep = Math.abs(e.getVal()) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) (mid * Math.cos(middle));
            float y = cy + (float) (mid * Math.sin(middle));
            String text = "";
            if (drawSliceText && e.getXIndex() >= 0 && e.getXIndex() < labels.size())
                text = labels.get(e.getXIndex());
            if (values) {
                float v = usePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
                String value = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(v) : plain.format(v);
                text = text.isEmpty() ? value : text + " " + value;
            }
            paint.setColor(set.getValueTextColor());
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
            angle += sweep;
        }
    }

    /** The slice under the tap, found by the tap's angle from the centre against each slice's share of 360 degrees. */
    @Override
    protected Entry entryAt(float x, float y) {
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = total(entries);
        float r = radius(set);
        if (!(total > 0) || r <= 0)
            return null;
        float dx = x - area.centerX();
        float dy = y - area.centerY();
        double distance = Math.hypot(dx, dy);
        if (distance > r + dp(set.getSelectionShift()) || (drawHole && distance < r * holeRadius / 100f))
            return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float end = 0;
        for (Entry e : entries) {
            end += Math.abs(e.getVal()) / total * 360f;
            if (angle < end)
                return e;
        }
        return null;
    }
}
