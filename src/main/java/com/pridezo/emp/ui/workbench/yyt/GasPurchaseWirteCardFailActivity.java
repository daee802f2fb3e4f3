/*
 * Shows the failure screen after a gas card write. It keeps the card data passed in under
 * "BluetoothReadCardBean". On the order action it hands that same bean to GasPurchaseOrderActivity
 * and closes itself.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.view.View;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;

/**
 * <p>ProjectName:      EMP</p>
 * <p>Description:      购气写入燃气卡失败</p>
 */

public class GasPurchaseWirteCardFailActivity extends BaseActivity {

    private BluetoothReadCardBean mBluetoothReadCardBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_wirtecard_fail;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // With no bundle the bean stays null, and onClickOrder then forwards null.
        if (bundle != null) {
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        this.setTitleString("写卡失败");
    }

    public void onClickOrder(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
        this.readyGo(GasPurchaseOrderActivity.class, bundle);
        // Finishing after the launch takes this screen off the back stack, so returning from the
        // order screen skips it.
        this.finish();
    }
}
