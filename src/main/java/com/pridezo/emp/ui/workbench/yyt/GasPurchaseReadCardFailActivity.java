/*
 * Shows the card-read failure screen for a gas purchase, with buttons to return to the workbench
 * or to read the card again. The card number from the launch bundle goes to a
 * BlueToothReadController set up for the gas-purchase page. The retry button starts a new read
 * through it, and a successful read opens GasPurchaseActivity with the controller's bundle. Failed
 * reads bring no reaction here, and the controller is torn down in onDestroy.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothReadController;

/**
 * @desc 燃气订购-读卡失败
 */
public class GasPurchaseReadCardFailActivity extends BaseActivity {

    @BindView(R.id.gaspurchase_readcard_btn_workfrag)
    Button gaspurchase_readcard_btn_workfrag;      // 回到工作台
    @BindView(R.id.gaspurchase_readcard_btn_read)
    Button gaspurchase_readcard_btn_read;          // 重新读卡

    private String mCardNumber = "";
    private BlueToothReadController mBlueToothReadController;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_readcard_fail;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (null != bundle) {
            // A missing key leaves an empty card number, which is still handed to the controller.
            mCardNumber = bundle.getString("card_number", "");
        }

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("读卡失败");

        gaspurchase_readcard_btn_workfrag.setOnClickListener(this);
        gaspurchase_readcard_btn_read.setOnClickListener(this);

        mBlueToothReadController = new BlueToothReadController(this);
        mBlueToothReadController.setPageStatus(StoresType.GAS_PURCHASE);
        mBlueToothReadController.setCardNumber(mCardNumber);
        mBlueToothReadController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // This screen stays open after opening the purchase screen; only the workbench
                // button finishes it.
                readyGo(GasPurchaseActivity.class, bundle);
            }

            @Override
            public void onfail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.gaspurchase_readcard_btn_workfrag:  // 回到工作台
                finish();
                break;
            case R.id.gaspurchase_readcard_btn_read:      // 重新读卡
                mBlueToothReadController.startReadBlueCard();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The controller is created in initViewsAndEvents, so this call relies on that having run.
        mBlueToothReadController.onDestroy();
        super.onDestroy();
    }
}
