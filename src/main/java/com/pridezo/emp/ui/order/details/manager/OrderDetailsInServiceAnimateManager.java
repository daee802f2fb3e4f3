/*
 * Animates a wrapper view open and closed by changing its layout height. On the first layout pass
 * it records the wrapper's natural height and collapses it to zero. Each call to expand then
 * animates the height between zero and that recorded value and flips the open flag.
 * associateWrapper, reached only through the two-argument constructor, must run before expand,
 * because expand reads the layout params and the height that only associateWrapper sets up.
 */
package com.pridezo.emp.ui.order.details.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.pridezo.emp.R;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 详情页动画管理类
 */
public class OrderDetailsInServiceAnimateManager extends BaseOrderDetailsManager {

    ValueAnimator valueAnimator;

    View ll_service_type_wrapper;

    /**
     * Natural height captured on the first layout, used as the upper end of every animation.
     */
    private int ll_service_item_wrapper_height;

    private LinearLayout.LayoutParams ll_service_item_wrapper_params;
    private Drawable upDrawable;
    private Drawable downDrawable;

    /**
     * Starts false, matching the zero height the first layout pass sets.
     */
    boolean isOpen = false;

    public OrderDetailsInServiceAnimateManager(Context context) {
        super(context);
    }

    public OrderDetailsInServiceAnimateManager(Context context, View view) {
        super(context);
        this.associateWrapper(view);
    }

    private void associateWrapper(View view) {
        this.ll_service_type_wrapper = view;
        // The listener runs on a later layout pass, after this method has assigned the layout
        // params below, so it can safely write height 0 into them.
        this.ll_service_type_wrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //将变换后的服务类型对象移除监听队列
                ll_service_type_wrapper.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The listener has already been removed, so this block runs once; the full height
                // is read before the params are set to zero.
                ll_service_item_wrapper_height = ll_service_type_wrapper.getHeight();
                ll_service_item_wrapper_params.height = 0;
                ll_service_type_wrapper.setLayoutParams(ll_service_item_wrapper_params);
            }
        });
        upDrawable = context.getResources().getDrawable(R.mipmap.pack_up);
        downDrawable = context.getResources().getDrawable(R.mipmap.spread);
        ll_service_item_wrapper_params = (LinearLayout.LayoutParams) ll_service_type_wrapper.getLayoutParams();
    }

    /**
     * 展开或者收起收起受累信息
     */
    public void expand(Listener listener) {

        // The start and end values follow the current state: closed with a recorded height of 240
        // gives ofInt(0, 240), and open gives ofInt(240, 0).
        valueAnimator = ValueAnimator.ofInt(
                isOpen ? ll_service_item_wrapper_height : 0, !isOpen ? ll_service_item_wrapper_height : 0
        );
        // The flag is flipped before the listener is told, so the listener receives the state the
        // animation is heading to.
        isOpen = !isOpen;
        if (listener != null) {
            listener.type(isOpen);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ll_service_item_wrapper_params.height = (Integer) animation.getAnimatedValue();
                ll_service_type_wrapper.setLayoutParams(ll_service_item_wrapper_params);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    public interface Listener {
        void type(boolean isOpen);
    }
}
