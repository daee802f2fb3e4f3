package com.pridezo.emp.widgets;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 悬浮拖动按钮: puts a view into a float layer at its right side and lets it be dragged inside the
 * layer. With adsorb on, a released view goes to the nearer side. A touch that does not move past
 * the touch slop is a tap and reaches the view's own click listener.
 */
public class FloatDragView {

    private final int mSize;
    private final int mTouchSlop;
    private ViewGroup mParent;
    private boolean mAdsorb;

    private float mDownX, mDownY, mStartX, mStartY;
    private boolean mDragging;

    public FloatDragView(Activity activity) {
        this(activity, 0);
    }

    /**
     * @param size width and height of the floating view in px; 0 keeps the view's own size
     */
    public FloatDragView(Activity activity, int size) {
        mSize = size;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void addFloatDragView(ViewGroup parent, View view) {
        addFloatDragView(parent, view, false);
    }

    public void addFloatDragView(ViewGroup parent, View view, boolean adsorb) {
        mParent = parent;
        mAdsorb = adsorb;
        int side = mSize > 0 ? mSize : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params;
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(side, side);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params = rlp;
        } else {
            params = new ViewGroup.LayoutParams(side, side);
        }
        parent.addView(view, params);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onDrag(v, event);
            }
        });
    }

    /**
     * The view changed its content (and maybe its size): it goes back to where it was added.
     */
    public void setClearPosition(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    private boolean onDrag(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = v.getTranslationX();
                mStartY = v.getTranslationY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging && Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop) {
                    return true;
                }
                mDragging = true;
                v.setTranslationX(clamp(mStartX + dx, -v.getLeft(), mParent.getWidth() - v.getRight()));
                v.setTranslationY(clamp(mStartY + dy, -v.getTop(), mParent.getHeight() - v.getBottom()));
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    v.performClick();
                } else if (mAdsorb) {
                    float centerX = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
                    v.setTranslationX(centerX < mParent.getWidth() / 2f ? -v.getLeft() : mParent.getWidth() - v.getRight());
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return false;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
