/*
 * Bluetooth card-info screen with one button: initViewsAndEvents sets the title and makes the
 * activity the button's click listener, and onClick opens BluetoothAddGasActivity when that button
 * is tapped.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

/**
 * 蓝牙卡信息
 */

public class BluetoothCardMessageActivity extends BaseActivity {

    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bluetooth_card_message;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("蓝牙卡信息");
        btnCancleOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; after it, only the bound button's id triggers navigation.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btnCancleOrder) {
            readyGo(BluetoothAddGasActivity.class);

        }
    }
}
