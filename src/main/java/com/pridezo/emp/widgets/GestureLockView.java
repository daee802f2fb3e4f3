/*
 * Draws a 3×3 grid of circles in a square view and records, in order, which circles one finger
 * stroke passes through. Touch events feed hitPoint, which adds at most one new circle per event.
 * Each event ends in invalidate, so onDraw redraws the circles, the lines between picked circles
 * and a trailing line to the finger. On release, finishGesture turns the picked indices into a
 * digit string, clears the selection and reports the outcome. A cancelled stroke is dropped
 * without a report.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码：3×3 个点，手指依次连过的点组成密码（点号 1 到 9 连成的文字）。
 * 抬手时：连过的点少于 limitNum 个为失败；没有设定密码（setKey 为空）时成功；设定了密码时与之相同才成功。
 * 结果和画出的密码交给 OnGestureFinishListener。
 */
public class GestureLockView extends View {

    public interface OnGestureFinishListener {
        void OnGestureFinish(boolean success, String key);
    }

    /**
     * ARGB colours for circles not yet picked, and for picked circles and lines.
     */
    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private static final int SELECTED_COLOR = 0xFF00A0D2;

    private String key;
    private int limitNum = 4;
    private OnGestureFinishListener onGestureFinishListener;

    /**
     * Indices 0 to 8 of the picked circles, in stroke order and without repeats.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private final float[] centersX = new float[9];
    private final float[] centersY = new float[9];
    private float radius;
    private float touchX;
    private float touchY;
    private boolean drawing;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        linePaint.setColor(SELECTED_COLOR);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 要比对的密码；为空（null 或 ""）时任何够长的图案都成功
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 至少要连的点数
     */
    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setOnGestureFinishListener(OnGestureFinishListener listener) {
        this.onGestureFinishListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified height falls back to the width, and the smaller side wins to keep the
        // view square; 900 by 1200 gives 900 by 900.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : MeasureSpec.getSize(heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = Math.min(w, h) / 3f;
        // The radius is a quarter of a cell, so each circle is half a cell wide. For example, a
        // side of 900 gives cells of 300, a radius of 75, and circle 4 centred at (450, 450).
        radius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            // Index i sits at column i % 3 and row i / 3, so 0 is top left and 8 is bottom right.
            centersX[i] = cell * (i % 3) + cell / 2f;
            centersY[i] = cell * (i / 3) + cell / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 9; i++) {
            circlePaint.setColor(selected.contains(i) ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(centersX[i], centersY[i], radius, circlePaint);
        }
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centersX[from], centersY[from], centersX[to], centersY[to], linePaint);
        }
        // While the finger is down, a line follows it from the last picked circle.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centersX[last], centersY[last], touchX, touchY, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                drawing = true;
                hitPoint(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                hitPoint(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                finishGesture();
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                selected.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hitPoint(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centersX[i];
            float dy = y - centersY[i];
            // A circle counts once the touch falls inside it; picked circles are skipped, so
            // crossing one again adds nothing.
            if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
                selected.add(i);
                return;
            }
        }
    }

    private void finishGesture() {
        StringBuilder sb = new StringBuilder();
        for (int index : selected) {
            // Adding one gives digits 1 to 9, so a stroke through 0, 4 and 8 yields "159". Each
            // circle adds one character, so the length equals the number of picked circles.
            sb.append(index + 1);
        }
        String drawn = sb.toString();
        selected.clear();
        // A stroke that touched no circle reports nothing.
        if (drawn.isEmpty()) {
            return;
        }
        // With limitNum 4, "159" fails for being too short. An empty key accepts any pattern that
        // is long enough; otherwise the string must match exactly.
        boolean success = drawn.length() >= limitNum && (key == null || key.isEmpty() || key.equals(drawn));
        if (onGestureFinishListener != null) {
            onGestureFinishListener.OnGestureFinish(success, drawn);
        }
    }
}
