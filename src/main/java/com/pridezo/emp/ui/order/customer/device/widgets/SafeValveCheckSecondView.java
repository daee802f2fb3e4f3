/*
 * Supplies the view_safe_valve_check_second layout id to BaseView and adds no fields or behaviour
 * of its own.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.BaseView;

public class SafeValveCheckSecondView extends BaseView {

    /**
     * The four constructors pass their arguments straight to the matching BaseView constructors,
     * so the view can be built from code or inflated from XML, with or without a style.
     */
    public SafeValveCheckSecondView(Context context) {super(context);}

    public SafeValveCheckSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeValveCheckSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SafeValveCheckSecondView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_safe_valve_check_second;
    }

    /**
     * Reads nothing from attrs and does no extra setup.
     */
    @Override
    protected void initView(AttributeSet attrs) {

    }
}
