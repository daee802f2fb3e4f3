/*
 * Card-info screen that only inflates activity_bluetooth_card and sets its title; it ignores the
 * launching bundle and binds no views or events.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

/**
 * 卡信息
 */

public class BluetoothCardActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bluetooth_card;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("卡信息");
    }
}
