// Stand-in for MPAndroidChart com.github.mikephil.charting.charts.Chart (data, description, legend, no-data text).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

/**
 * Holds its data and draws it at once: the animate calls only redraw. Without data the no-data
 * text is drawn in the middle.
 */
public abstract class Chart<T> extends View {

    private T data;
    /**
     * Kept but never drawn; MPAndroidChart draws the description text in the chart's lower right
     * corner.
     */
    private Description description = new Description();
    /**
     * Never drawn here, while MPAndroidChart draws the legend by default.
     */
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    /**
     * Stored only: this stub handles no touches or highlighting, while MPAndroidChart uses the
     * flag to enable taps and gestures.
     */
    private boolean touchEnabled = true;
    private boolean drawMarkers = true;
    private float extraLeftOffset;
    private float extraRightOffset;
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    float getExtraLeftOffsetPx() {
        return dp(extraLeftOffset);
    }

    float getExtraRightOffsetPx() {
        return dp(extraRightOffset);
    }

    float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextSize(dp(12f));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        drawData(canvas);
    }

    abstract void drawData(Canvas canvas);
}
