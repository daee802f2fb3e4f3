/*
 * Top-up screen that only inflates activity_bluetooth_add_gas and sets its title. It reads nothing
 * from the bundle, wires no views or events, and is opened by BluetoothCardMessageActivity's
 * button.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

/**
 * 补气
 */

public class BluetoothAddGasActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bluetooth_add_gas;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("补气");
    }

}
