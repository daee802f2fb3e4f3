/*
 * Draws a square focus frame whose side is a third of the screen width, with a short inward tick
 * at the middle of each edge, and always measures itself to exactly that square.
 */
package com.pridezo.emp.utils.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pridezo.emp.utils.ScreenUtils;

/**
 * 对焦框：边长为屏宽的 1/3 的方框，四边中点各有一段向内的刻度
 */
public class FoucsView extends View {

    private int size;
    private Paint mPaint;

    public FoucsView(Context context) {
        this(context, null);
    }

    public FoucsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoucsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.size = ScreenUtils.getScreenWidth(context) / 3;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.parseColor("#00CC00"));
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so layout params cannot resize the frame; its size is
        // fixed when the view is constructed.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int half = size / 2;
        int tick = size / 10;
        // The 2-pixel inset keeps the 4-pixel stroke inside the view, because a stroke is centred
        // on its path. Each tick is a tenth of the side: on a 1080-pixel-wide screen the side is
        // 360, so each tick is 36.
        canvas.drawRect(2, 2, size - 2, size - 2, mPaint);
        canvas.drawLine(2, half, 2 + tick, half, mPaint);
        canvas.drawLine(size - 2, half, size - 2 - tick, half, mPaint);
        canvas.drawLine(half, 2, half, 2 + tick, mPaint);
        canvas.drawLine(half, size - 2, half, size - 2 - tick, mPaint);
    }
}
