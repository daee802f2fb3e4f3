/*
 * A TabLayout that can give every tab an equal share of its own width and can ignore all touches.
 * setCols stores the count and switches to scrollable mode. onMeasure then sets each tab to the
 * width divided by cols before the normal measure runs, so tabs beyond cols scroll off to the
 * side. When clicks are turned off, touches are intercepted and then left unconsumed.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * 一屏显示 cols 个标签的 TabLayout；标签多于 cols 个时横向滚动。可整体关掉点击。
 */
public class EcejTabLayout extends TabLayout {

    private int cols = 0;
    private boolean tabLayoutClickable = true;

    public EcejTabLayout(Context context) {
        super(context);
    }

    public EcejTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EcejTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 一屏显示的标签数
     */
    public void setCols(int cols) {
        this.cols = cols;
        setTabMode(MODE_SCROLLABLE);
        requestLayout();
    }

    /**
     * 关掉后点标签不再切换
     */
    public void setTabLayoutClickable(boolean clickable) {
        tabLayoutClickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting keeps touches from reaching the tab views, so no tab can be selected by
        // tapping.
        return !tabLayoutClickable || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return tabLayoutClickable && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A cols value of 0 turns equal widths off. The first child is the tab strip, which holds
        // one view per tab; a width of 1080 with cols 4 gives each tab 270 px.
        if (cols > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            int tabWidth = MeasureSpec.getSize(widthMeasureSpec) / cols;
            ViewGroup strip = (ViewGroup) getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                tab.setMinimumWidth(tabWidth);
                ViewGroup.LayoutParams lp = tab.getLayoutParams();
                lp.width = tabWidth;
                tab.setLayoutParams(lp);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
