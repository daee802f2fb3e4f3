/*
 * Shows a device number in one text field of a view whose layout id, view_safe_valve_check_first,
 * it hands to BaseView.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.BaseView;

public class SafeValveCheckFirstView extends BaseView {

    @BindView(R.id.tv_product_number_content)
    TextView tv_product_number_content;

    public SafeValveCheckFirstView(Context context) {super(context);}

    public SafeValveCheckFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeValveCheckFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SafeValveCheckFirstView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_safe_valve_check_first;
    }

    /**
     * Reads nothing from attrs and does no extra setup.
     */
    @Override
    protected void initView(AttributeSet attrs) {

    }

    /**
     * 设置设备no
     */
    public void setDeviceNo(String deviceNo){
        // tv_product_number_content is filled by the binding; before binding or after unbind() it
        // is null and this call throws NullPointerException.
        tv_product_number_content.setText(deviceNo);
    }
}
