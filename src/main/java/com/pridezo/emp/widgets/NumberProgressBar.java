/*
 * Draws a thin horizontal bar for progress from 0 to 100, with the percentage text placed right
 * after the filled part. setProgress clamps the value and redraws. onDraw takes the width left
 * after the text and two gaps and splits it in proportion to progress. It then draws the filled
 * line, the text, and the unfilled line from just after the text to the right edge.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条，已完成部分之后写百分比
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;
    private static final int REACHED_COLOR = 0xFF00A0D2;
    private static final int UNREACHED_COLOR = 0xFFCCCCCC;

    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(REACHED_COLOR);
        unreachedPaint.setColor(UNREACHED_COLOR);
        textPaint.setColor(REACHED_COLOR);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setStrokeWidth(1 * density);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 进度 0 到 100，超出的按边界算
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one and a half times the text size plus vertical padding, unless the parent's
        // spec sets something else.
        int desiredHeight = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float gap = textPaint.getTextSize() / 3;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The text and its gaps are subtracted so the text still fits at 100. For example, width
        // 300, text 40 wide and gap 10 leave 240; at 50 the line ends at 120, the text runs from
        // 130 to 170, and the grey line starts at 180.
        float available = right - left - textWidth - 2 * gap;
        float centerY = getHeight() / 2f;
        float reachedEnd = left + available * progress / MAX;
        if (progress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
        }
        // At 0 no filled line is drawn, so the text starts at the left padding without a gap.
        float textStart = progress > 0 ? reachedEnd + gap : left;
        // Shifting the baseline by half of ascent plus descent centres the text vertically on
        // centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + gap;
        // At 100 the text reaches the right side, so no grey line is drawn.
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, centerY, right, centerY, unreachedPaint);
        }
    }
}
