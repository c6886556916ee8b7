/*
 * Small replacement for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
 * It has only the members the program calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws the points of its data sets as squares in their colours, inside the x axis and the left
 * axis ranges, with grid lines and labels of the x axis and both y axes. A tap picks the nearest
 * point: the marker view is filled for it and drawn there. It always shows the whole range of the
 * axes: it has no zoom.
 */
public class ScatterChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    /**
     * This stub never draws the description, while MPAndroidChart draws an enabled description's
     * text on the chart.
     */
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float pad;
    private ScatterData data;
    private MarkerView marker;
    private boolean highlightPerTapEnabled = true;
    private Entry highlightedEntry;

    public ScatterChart(Context context) {
        this(context, null);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        pad = dp(4);
        textPaint.setTextSize(dp(10));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ScatterData getData() {
        return data;
    }

    /** Shows these data sets from the next drawing on (call invalidate); a shown marker goes. */
    public void setData(ScatterData data) {
        this.data = data;
        highlightedEntry = null;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    /** Whether a tap picks the nearest point and shows the marker for it. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** The chart has no pinch gesture (the program switches pinch zoom off). */
    public void setPinchZoom(boolean enabled) {
    }

    /** The chart has no zoom: it always shows the whole range of its axes. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Finds the axes' ranges and the rectangle the points are drawn in, leaving room for labels. */
    private void prepare() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (ScatterDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        // With no data this stub draws empty axes over a 0 to 1 range, while MPAndroidChart draws
        // its no-data text instead.
        if (xMin > xMax) {
            xMin = yMin = 0f;
            xMax = yMax = 1f;
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        // Half a line above the top, for the top y label, which is centred on its value.
        content.set(pad + labelWidth(axisLeft), pad + textPaint.getTextSize() / 2f,
                getWidth() - pad - labelWidth(axisRight), getHeight() - pad);
        if (legend.isEnabled()) {
            content.bottom -= textPaint.getTextSize() + pad;
        }
        float band = 0f;
        if (showsLabels(xAxis)) {
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            for (float value : xAxis.getLabelValues()) {
                float width = textPaint.measureText(xAxis.getValueFormatter().getFormattedValue(value));
                band = Math.max(band, (float) (Math.abs(width * Math.sin(angle))
                        + Math.abs(textPaint.getTextSize() * Math.cos(angle))) + pad);
            }
        }
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            content.bottom -= band;
        } else {
            content.top += band;
        }
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float labelWidth(YAxis axis) {
        float width = 0f;
        if (showsLabels(axis)) {
            for (float value : axis.getLabelValues()) {
                width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getFormattedValue(value)) + pad);
            }
        }
        return width;
    }

    private float pixelX(float x) {
        return content.left + (x - xAxis.getAxisMinimum())
                / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    private float pixelY(float y) {
        // Every point is placed on the left axis's range, whatever axis its data set depends on;
        // MPAndroidChart maps each set to the axis it depends on.
        return content.bottom - (y - axisLeft.getAxisMinimum())
                / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * content.height();
    }

    private boolean inRange(Entry e) {
        return e.getX() >= xAxis.getAxisMinimum() && e.getX() <= xAxis.getAxisMaximum()
                && e.getY() >= axisLeft.getAxisMinimum() && e.getY() <= axisLeft.getAxisMaximum();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        prepare();
        drawAxes(canvas);
        if (data != null) {
            drawPoints(canvas, data.getDataSets());
            if (legend.isEnabled()) {
                drawLegend(canvas, data.getDataSets());
            }
        }
        if (marker != null && highlightedEntry != null) {
            // The marker's top left corner is at the point, moved back inside the view if needed.
            float left = Math.max(0f, Math.min(pixelX(highlightedEntry.getX()), getWidth() - marker.getWidth()));
            float top = Math.max(0f, Math.min(pixelY(highlightedEntry.getY()), getHeight() - marker.getHeight()));
            marker.draw(canvas, left, top);
        }
    }

    private void drawAxes(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(1f);
        for (float value : xAxis.getLabelValues()) {
            canvas.drawLine(pixelX(value), content.top, pixelX(value), content.bottom, paint);
        }
        for (float value : axisLeft.getLabelValues()) {
            canvas.drawLine(content.left, pixelY(value), content.right, pixelY(value), paint);
        }
        if (showsLabels(xAxis)) {
            textPaint.setColor(xAxis.getTextColor());
            float angle = xAxis.getLabelRotationAngle();
            float anchor = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + pad : pad;
            for (float value : xAxis.getLabelValues()) {
                String label = xAxis.getValueFormatter().getFormattedValue(value);
                float x = pixelX(value);
                if (angle == 0f) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, x, anchor + textPaint.getTextSize(), textPaint);
                } else {
                    // The label starts at the anchor and runs along the angle, centred on its value.
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    int saved = canvas.save();
                    canvas.rotate(angle, x, anchor);
                    canvas.drawText(label, x, anchor + textPaint.getTextSize() * 0.35f, textPaint);
                    canvas.restoreToCount(saved);
                }
            }
        }
        drawYLabels(canvas, axisLeft, Paint.Align.RIGHT, content.left - pad);
        drawYLabels(canvas, axisRight, Paint.Align.LEFT, content.right + pad);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Paint.Align align, float x) {
        if (!showsLabels(axis)) {
            return;
        }
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        for (float value : axis.getLabelValues()) {
            float y = content.bottom - (value - axis.getAxisMinimum()) / range * content.height();
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), x, y + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    private void drawPoints(Canvas canvas, List<ScatterDataSet> sets) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (ScatterDataSet set : sets) {
            float half = set.getScatterShapeSize() / 2f;
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (!inRange(e)) {
                    continue;
                }
                float x = pixelX(e.getX());
                float y = pixelY(e.getY());
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - half, y - half, x + half, y + half, paint);
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getColor(i));
                    // Point values use the left axis's formatter here, while MPAndroidChart
                    // formats them with the data set's own value formatter.
                    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(e.getY()), x, y - half - pad, textPaint);
                }
            }
        }
    }

    /** A square in its colour and the label of each data set that has one, under the chart. */
    private void drawLegend(Canvas canvas, List<ScatterDataSet> sets) {
        float size = textPaint.getTextSize();
        float x = content.left;
        float baseline = getHeight() - pad;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());
        for (ScatterDataSet set : sets) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, paint);
            x += size + pad / 2f;
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + 2f * pad;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lifting is handled: this stub has no dragging or scaling, which
        // MPAndroidChart's touch listener provides.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (highlightPerTapEnabled) {
                highlightNearest(event.getX(), event.getY());
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Picks the point drawn nearest to (x, y), fills the marker for it and redraws. */
    private void highlightNearest(float x, float y) {
        if (data == null) {
            return;
        }
        prepare();
        Entry nearest = null;
        int nearestSet = -1;
        float best = Float.MAX_VALUE;
        List<ScatterDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry e : sets.get(s).getEntries()) {
                float dx = pixelX(e.getX()) - x;
                float dy = pixelY(e.getY()) - y;
                if (inRange(e) && dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        if (nearest == null) {
            return;
        }
        // A second tap on the same point keeps it highlighted here, while MPAndroidChart clears
        // the highlight when the tapped point is already highlighted.
        highlightedEntry = nearest;
        if (marker != null) {
            marker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
        }
        invalidate();
    }
}
