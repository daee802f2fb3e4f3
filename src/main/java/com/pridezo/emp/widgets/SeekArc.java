/*
 * Draws a circular progress ring: a full grey track, then a coloured arc for progress / max that
 * starts at the top and runs clockwise. The setters only store values and invalidate, and all
 * geometry is worked out again in onDraw from the current size and padding.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度：灰色底圈上按 progress / max 画一段进度色的弧，从顶部顺时针
 */
public class SeekArc extends View {

    private static final int TRACK_COLOR = 0xFFE5E5E5;

    private int max = 100;
    private int progress = 0;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints use a stroke 3 dp wide, converted to pixels with the screen density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF00A0D2);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2;
        // The ring fits the largest square inside the padding and is centred on the other axis.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Insetting by half the stroke keeps the stroke from being cut off at the square's edges.
        arcRect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        // A max of zero or less, or a progress of zero or less, leaves only the track.
        if (max > 0 && progress > 0) {
            // Progress above max is clamped to a full circle. For example, progress 25 with max
            // 100 sweeps 90 degrees from -90 (the top) to 0 (the right).
            float sweep = 360f * Math.min(progress, max) / max;
            canvas.drawArc(arcRect, -90, sweep, false, progressPaint);
        }
    }
}
