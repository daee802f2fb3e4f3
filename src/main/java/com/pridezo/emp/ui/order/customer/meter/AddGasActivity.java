/*
 * Top-up screen with a single button: initViewsAndEvents sets the title and registers the activity
 * as the button's click listener, and onClick opens BluetoothCardMessageActivity when that button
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
 * 补气
 */

public class AddGasActivity extends BaseActivity {

    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_gas;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("补气");
        btnCancleOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; only the bound button's id is matched here.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btnCancleOrder) {
            readyGo(BluetoothCardMessageActivity.class);

        }
    }
}
