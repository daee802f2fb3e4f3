/*
 * A FrameLayout that holds one content view, sits at the bottom-right corner of a RelativeLayout
 * inset by margin, and moves only through its translation. onInterceptTouchEvent records the
 * touch-down point and the starting translation. It takes over the gesture once the finger moves
 * past the touch slop, so taps still reach the content. onTouchEvent then follows the finger
 * through moveTo, which clamps the translation to keep the view margin away from the parent's
 * edges. On release, stickToEdge snaps the view to the nearer side.
 */
package com.pridezo.emp.widgets;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 可拖动的悬浮按钮容器：放在父布局右下角（距边 margin），手指拖动时跟随，松手后不越出父布局；
 * 贴边时松手后靠到较近的左边或右边。轻点仍交给里面的视图处理。
 */
public class FloatDragView extends FrameLayout {

    private final int margin;
    private boolean stickToEdge;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;
    private final int touchSlop;

    public FloatDragView(Activity activity) {
        this(activity, 0);
    }

    public FloatDragView(Activity activity, int margin) {
        super(activity);
        this.margin = margin;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void addFloatDragView(RelativeLayout parent, View content) {
        addFloatDragView(parent, content, false);
    }

    /**
     * 把 content 装进本容器，放到 parent 的右下角
     *
     * @param stickToEdge 松手后是否靠到左右边
     */
    public void addFloatDragView(RelativeLayout parent, View content, boolean stickToEdge) {
        this.stickToEdge = stickToEdge;
        // Holds only one content view; a repeated call replaces the previous one.
        removeAllViews();
        addView(content);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(margin, margin, margin, margin);
        // Detaching first lets the same container move to another parent, since addView fails on a
        // view that already has a parent.
        if (getParent() != null) {
            ((RelativeLayout) getParent()).removeView(this);
        }
        parent.addView(this, params);
    }

    /**
     * 里面的视图大小变了之后回到右下角的初始位置
     */
    public void setClearPosition(View content) {
        // Zero translation returns the view to the corner given by its layout rules.
        setTranslationX(0);
        setTranslationY(0);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                // Saved here because once interception begins, onTouchEvent never sees this DOWN
                // and relies on these values instead.
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Past the slop on either axis, the gesture becomes a drag and later events go to
                // onTouchEvent.
                dragging = Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View parent = (View) getParent();
        // Without a parent there are no bounds to clamp against.
        if (parent == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's offset from its down point to the translation it started from.
                moveTo(startX + ev.getRawX() - downRawX, startY + ev.getRawY() - downRawY, parent);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stickToEdge) {
                    // 左边界对应的平移量为负，右边界（初始位置）为 0
                    float leftEdge = -(getLeft() - margin);
                    // Snaps left once past halfway. For example, parent width 1080, margin 20 and
                    // view width 200 put left at 860, so leftEdge is -840 and any translation
                    // below -420 goes to -840.
                    moveTo(getTranslationX() < leftEdge / 2 ? leftEdge : 0, getTranslationY(), parent);
                }
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    private void moveTo(float translationX, float translationY, View parent) {
        float minX = -(getLeft() - margin);
        // At the starting corner, getRight equals the parent width minus margin, so maxX is 0;
        // with the example above, minX is -840.
        float maxX = parent.getWidth() - margin - getRight();
        float minY = -(getTop() - margin);
        float maxY = parent.getHeight() - margin - getBottom();
        // If the view is larger than the room inside the margins, maxX falls below minX and the
        // inner max lets minX win.
        setTranslationX(Math.max(minX, Math.min(Math.max(minX, maxX), translationX)));
        setTranslationY(Math.max(minY, Math.min(Math.max(minY, maxY), translationY)));
    }
}
