// Stand-in for MPAndroidChart com.github.mikephil.charting.charts.LineChart: axes, grid background and a polyline of the entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * The plot spans the entries' x range and y from min(0, lowest) to the highest value. X labels
 * come from the x axis formatter at every granularity step; the left axis gets labelCount evenly
 * spaced labels. Each point's value label comes from its set's getPointLabel. Sizes are in dp.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * Only reserves 32 dp of right margin when enabled; its labels, grid lines and axis line are
     * never drawn, unlike MPAndroidChart, which draws the right axis as it does the left.
     */
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * Drag, scale and pinch-zoom settings are stored only; this stub has no gesture handling, so
     * the chart never pans or zooms as MPAndroidChart's does.
     */
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    @Override
    void drawData(Canvas canvas) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (maxX == minX) {
            maxX = minX + 1f;
        }
        if (maxY <= minY) {
            maxY = minY + 1f;
        }

        float left = getExtraLeftOffsetPx() + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? dp(32f) : dp(8f));
        float right = getWidth() - getExtraRightOffsetPx() - (axisRight.isEnabled() ? dp(32f) : dp(8f));
        float top = dp(16f);
        // The x axis sits at the bottom here, where MPAndroidChart places it at the top unless the
        // position is changed.
        float bottom = getHeight() - (xAxis.isEnabled() ? dp(8f + xAxis.getTextSize()) : dp(8f));
        if (right <= left || bottom <= top) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled()) {
            float step = Math.max(xAxis.getGranularity(), (maxX - minX) / 25f);
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float x = minX; x <= maxX + 1e-3f; x += step) {
                float px = left + (x - minX) / (maxX - minX) * (right - left);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    paint.setStrokeWidth(dp(0.5f));
                    canvas.drawLine(px, top, px, bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px, bottom + textPaint.getTextSize() + dp(2f), textPaint);
                }
            }
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (axisLeft.isEnabled()) {
            int count = Math.max(2, axisLeft.getLabelCount());
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTextSize(dp(axisLeft.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < count; i++) {
                float value = minY + (maxY - minY) * i / (count - 1);
                float py = bottom - (value - minY) / (maxY - minY) * (bottom - top);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    paint.setStrokeWidth(dp(0.5f));
                    canvas.drawLine(left, py, right, py, paint);
                }
                if (axisLeft.isDrawLabelsEnabled()) {
                    // The value is rounded before formatting, so a label at 2.5 is formatted as 3,
                    // whereas MPAndroidChart passes the unrounded value.
                    canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(Math.round(value)), left - dp(4f), py + textPaint.getTextSize() / 3f, textPaint);
                }
            }
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(dp(axisLeft.getAxisLineWidth()));
            canvas.drawLine(left, top, left, bottom, paint);
        }

        for (ILineDataSet set : getData().getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float py = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);

            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float py = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                float r = dp(set.getCircleRadius());
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(px, py, r, paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px, py, r / 2f, paint);
                if (set.isDrawValuesEnabled() && set.getValueTextSize() > 0f) {
                    canvas.drawText(set.getValueFormatter().getPointLabel(e), px, py - r - dp(3f), textPaint);
                }
            }
        }
    }
}
