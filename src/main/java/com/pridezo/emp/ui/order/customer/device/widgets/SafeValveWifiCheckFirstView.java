/*
 * A view that inflates the layout given by getLayoutId and shows one value, a device number, in
 * its bound product-number text field. setDeviceNo writes straight into that field, so it only
 * works after the base view has inflated the layout and bound the field.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.BaseView;

public class SafeValveWifiCheckFirstView extends BaseView {

    /**
     * Set by the view binding from this id. It is null before binding and again after unbind.
     */
    @BindView(R.id.tv_product_number_content)
    TextView tv_product_number_content;

    public SafeValveWifiCheckFirstView(Context context) {
        super(context);
    }

    public SafeValveWifiCheckFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeValveWifiCheckFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SafeValveWifiCheckFirstView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * No custom attributes are read, so the layout alone defines what the view shows.
     */
    @Override
    protected void initView(AttributeSet attrs) {
    }

    public void setDeviceNo(String deviceNo) {
        tv_product_number_content.setText(deviceNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_safe_valve_wifi_check_first;
    }

}
