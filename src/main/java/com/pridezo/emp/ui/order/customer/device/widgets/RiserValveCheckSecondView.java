/*
 * Second step view of the riser valve check that only inflates view_riser_valve_check_second
 * through BaseView; it holds no fields and has no methods for setting data.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.BaseView;

public class RiserValveCheckSecondView extends BaseView{

    public RiserValveCheckSecondView(Context context) {
        super(context);
    }

    public RiserValveCheckSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiserValveCheckSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RiserValveCheckSecondView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_riser_valve_check_second;
    }

    @Override
    protected void initView(AttributeSet attrs) {

    }
}
