/*
 * Opens BluetoothActivity to print a gas-purchase receipt, passing print type 3 and the order
 * detail in the extras; init must be called for anything to happen.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;

/**
 * 购气订单小票打印：带着订单详情打开蓝牙打印页（打印类型 3，购气）
 */
public class GasPurcheBluetoothAction {

    private final Activity mActivity;
    private final GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean;

    public GasPurcheBluetoothAction(Activity activity, GasPurchaseOrderDetailBean gasPurchaseOrderDetailBean) {
        mActivity = activity;
        mGasPurchaseOrderDetailBean = gasPurchaseOrderDetailBean;
    }

    public void init() {
        Bundle bundle = new Bundle();
        // Print type 3 marks a gas purchase for the print page.
        bundle.putInt("type", 3);
        // The detail bean goes in as a Serializable under the key the print page reads.
        bundle.putSerializable("GasPurchaseOrderDetailBean", mGasPurchaseOrderDetailBean);
        Intent intent = new Intent(mActivity, BluetoothActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }
}
