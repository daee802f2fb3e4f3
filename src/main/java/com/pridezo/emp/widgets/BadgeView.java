/*
 * A small text view layered over another view as a badge. setTargetView replaces the target in its
 * parent with a FrameLayout tagged with BadgeView.class, which holds the target at full size and
 * the badge on top. A target already inside such a container just gets the badge added.
 * setBadgeGravity and setBadgeMargin edit the FrameLayout.LayoutParams set in the constructor, and
 * addView keeps those params, so the setters can be called before or after attaching.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 角标：盖在目标视图上的一小段文字（数量等）。setTargetView 把目标视图放进一个 FrameLayout，
 * 角标按 setBadgeGravity 和 setBadgeMargin 的位置叠在它上面。
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default position is the top-right corner of the container; the params must stay
        // FrameLayout.LayoutParams because the setters cast them.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    /**
     * 角标在目标视图上的位置
     */
    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * 角标的外边距（px）
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(left, top, right, bottom);
        setLayoutParams(params);
    }

    /**
     * 把角标叠到 target 上；target 原来的位置换成装着 target 和角标的 FrameLayout
     */
    public void setTargetView(View target) {
        // Detaching first lets the badge move to a new target. With no target, or a target without
        // a ViewGroup parent, the badge stays detached.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // The tag marks containers this class created, so a second badge on the same target reuses
        // the wrapper instead of nesting another one.
        if (parent instanceof FrameLayout && parent.getTag() == BadgeView.class) {
            parent.addView(this);
            return;
        }
        // The container takes the target's index and layout params, so it occupies the same slot
        // and size the target had.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setTag(BadgeView.class);
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }

    /**
     * 圆角背景：圆角半径 dipRadius（dp），颜色 badgeColor
     */
    public void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is converted from dp to px using the screen density; for example, 8 dp at
        // density 2 gives 16 px.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipRadius,
                getResources().getDisplayMetrics()));
        drawable.setColor(badgeColor);
        setBackground(drawable);
    }
}
