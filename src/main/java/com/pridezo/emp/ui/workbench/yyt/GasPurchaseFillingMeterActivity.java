/*
 * Runs the screen shown after a gas purchase is paid. It requires a card bean in the launching
 * bundle: the card fields, the customer-info request and the card-to-meter controller all read it
 * during initViewsAndEvents. Two requests are sent, one for the order detail by local order number
 * and one for customer info by card. Their responses fill the recharge amounts and the account
 * balance. The Bluetooth write starts at once, and its success callback swaps in the result layout
 * and replaces the card bean with the refreshed one. The parsed order detail is shared by the SMS
 * controller and the print button.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.CardCustomerInfoBean;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.workbench.yyt.controller.SendMessageController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BaseBlueToothController;
import com.pridezo.emp.ui.workbench.yyt.controller.bluetooth.BlueToothCardToMeterController;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

/**
 * 支付成功及写卡
 */

public class GasPurchaseFillingMeterActivity extends BaseActivity implements RequestListener {
    /**
     * Assigned at the end of initViewsAndEvents; requestSuccess hands it the order detail, and
     * both SMS controls call it.
     */
    private SendMessageController mSendMessageController;
    @BindView(R.id.iv_gaspurchase_wirtecard_success_mobile_img)
    ImageView iv_gaspurchase_wirtecard_success_mobile_img;
    @BindView(R.id.iv_gaspurchase_wirtecard_success_mobile_tv)
    TextView iv_gaspurchase_wirtecard_success_mobile_tv;
    @BindView(R.id.tv_gaspurchase_writecard_success_account_money)
    TextView tv_gaspurchase_writecard_success_account_money;
    @BindView(R.id.tv_gaspurchase_writecard_success_cardid)
    TextView tv_gaspurchase_writecard_success_cardid;
    @BindView(R.id.tv_gaspurchase_writecard_success_recharge_times)
    TextView tv_gaspurchase_writecard_success_recharge_times;
    @BindView(R.id.tv_gaspurchase_writecard_success_gas_total)
    TextView tv_gaspurchase_writecard_success_gas_total;
    @BindView(R.id.tv_gaspurchase_writecard_success_recharge_gas)
    TextView tv_gaspurchase_writecard_success_recharge_gas;
    @BindView(R.id.tv_gaspurchase_writecard_success_recharge_money)
    TextView tv_gaspurchase_writecard_success_recharge_money;
    @BindView(R.id.writecard_success_bluetooth_addcard_order)
    TextView writecard_success_bluetooth_addcard_order;
    @BindView(R.id.writecard_success_bluetooth_addcard_rlayout)
    RelativeLayout writecard_success_bluetooth_addcard_rlayout;
    @BindView(R.id.writecard_success_bluetooth_addcard_show_meter_gas_tv)
    TextView writecard_success_bluetooth_addcard_show_meter_gas_tv;
    @BindView(R.id.writecard_success_bluetooth_addcard_show_all_gas_tv)
    TextView writecard_success_bluetooth_addcard_show_all_gas_tv;
    @BindView(R.id.writecard_success_bluetooth_addcard_show_no_rlayout)
    LinearLayout writecard_success_bluetooth_addcard_show_no_rlayout;
    @BindView(R.id.writecard_success_bluetooth_addcard_show_rlayout)
    LinearLayout writecard_success_bluetooth_addcard_show_rlayout;
    @BindView(R.id.writecard_success_bluetooth_addcard_no_addcard)
    ScrollView writecard_success_bluetooth_addcard_no_addcard;
    @BindView(R.id.tvRight2)
    TextView tvRight2;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Created and started in initViewsAndEvents and released in onDestroy.
     */
    private BlueToothCardToMeterController mBlueToothCardToMeterController;
    private String mLocalOrderNo;
    private GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean;
    /**
     * Starts as the bundle's card data; on a successful write the success callback replaces it
     * with the bean from the callback's bundle.
     */
    private BluetoothReadCardBean mBluetoothReadCardBean;

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key gives "", and that value goes to both the detail request and the
            // controller.
            mLocalOrderNo = bundle.getString("localOrderNo", "");
            mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("支付成功");
        iv_gaspurchase_wirtecard_success_mobile_img.setOnClickListener(this);
        writecard_success_bluetooth_addcard_order.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // tvRight triggers printing and tvRight2 sends the SMS; tvRight2 is made visible only in
        // the write-success callback.
        tvRight.setText("打印");
        tvRight.setVisibility(View.VISIBLE);
        tvRight2.setText("短信");
        tvRight2.setTextColor(getResources().getColor(R.color.white));
        tvRight2.setOnClickListener(this);
        // setCardViewData, getUserData and initBlueToothCardToMeterController all dereference
        // mBluetoothReadCardBean, so the bundle must carry "BluetoothReadCardBean".
        setCardViewData();
        getGasPurchaseOrderDetailData();
        getUserData();
        // The card-to-meter write starts as soon as the screen opens; no tap is needed.
        initBlueToothCardToMeterController();
        mSendMessageController = new SendMessageController(this);
    }


    private void initBlueToothCardToMeterController() {
        mBlueToothCardToMeterController = new BlueToothCardToMeterController(GasPurchaseFillingMeterActivity.this);
        //设置本地订单号
        mBlueToothCardToMeterController.setmLocalOrderNo(mLocalOrderNo);
        mBlueToothCardToMeterController.setCardNumber(mBluetoothReadCardBean.getCardNumber());
        // The success and failure callbacks are the only places where this screen's layout
        // switches after the write.
        mBlueToothCardToMeterController.setmBaseBlueToothControllerListener(new BaseBlueToothController.BaseBlueToothControllerListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                showToast("充表成功");
                writecard_success_bluetooth_addcard_rlayout.setVisibility(View.VISIBLE);
                writecard_success_bluetooth_addcard_no_addcard.setVisibility(View.GONE);
                tvRight2.setVisibility(View.VISIBLE);
                setTitleString("充值完成");
                // Storing the refreshed bean means the order button later forwards the card state
                // after the write, not the state from the bundle.
                mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
                //表内气量和总气量都不大于0时显示无气量布局
                if (!(mBluetoothReadCardBean.getMeterGas().doubleValue() > 0.0) && mBluetoothReadCardBean.getAllGas() <= 0) {
                    writecard_success_bluetooth_addcard_show_no_rlayout.setVisibility(View.VISIBLE);
                    writecard_success_bluetooth_addcard_show_rlayout.setVisibility(View.GONE);
                } else {
                    writecard_success_bluetooth_addcard_show_rlayout.setVisibility(View.VISIBLE);
                    writecard_success_bluetooth_addcard_show_no_rlayout.setVisibility(View.GONE);
                    writecard_success_bluetooth_addcard_show_meter_gas_tv.setText(mBluetoothReadCardBean.getMeterGas() + "");
                    writecard_success_bluetooth_addcard_show_all_gas_tv.setText(mBluetoothReadCardBean.getAllGas() + "");
                }
            }

            @Override
            public void onfail() {
                // On failure only a toast appears; the layouts stay as they were before the write.
                showToast("充表失败");
            }
        });
        mBlueToothCardToMeterController.startCardToMeter();
    }

    private void getUserData() {
        // The card count and remark are sent as strings made by concatenation; the response comes
        // back through requestSuccess under this same URL literal.
        HttpRequestHelper.getInstance().getCustomerInfoByCardId("https://api.example/v1/hall/getCustomerInfo",
                this, TAG_LOG, mBluetoothReadCardBean.getCardId(), mBluetoothReadCardBean.getCardCount()+"", mBluetoothReadCardBean.getCardRemark()+"", mBluetoothReadCardBean.getCompanyCode(),this);
    }

    private void getGasPurchaseOrderDetailData() {
        // This URL must stay identical to the literal tested in requestSuccess, or the
        // order-detail response is ignored.
        HttpRequestHelper.getInstance().getGasPurchaseOrderDetail("https://api.example//v1/hall/getDetailByLocalOrderNo", this, TAG_VELLOY, mLocalOrderNo, this);
    }

    private void setCardViewData() {
        tv_gaspurchase_writecard_success_cardid.setText(mBluetoothReadCardBean.getCardId());
        // The gas count is turned into text by concatenation, and the card gas gets the "m³"
        // suffix.
        tv_gaspurchase_writecard_success_recharge_times.setText(mBluetoothReadCardBean.getGasCount() + "");
        tv_gaspurchase_writecard_success_gas_total.setText(mBluetoothReadCardBean.getCardGas() + "m³");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_writecard_success_bluetooth;
    }

    @Override
    public void requestSuccess(String url, String response, String successTips) {
        if ("https://api.example/v1/hall/getCustomerInfo".equals(url)) {
            CardCustomerInfoBean cardCustomerInfoBean = JsonUtils.object(response, CardCustomerInfoBean.class);
            // Falls back to "0" when the response does not parse or the balance is empty; for
            // example, an empty balance string displays "0".
            tv_gaspurchase_writecard_success_account_money.setText((cardCustomerInfoBean != null && !TextUtils.isEmpty(cardCustomerInfoBean.getSapBanlance())) ? cardCustomerInfoBean.getSapBanlance() : "0");
        } else if ("https://api.example//v1/hall/getDetailByLocalOrderNo".equals(url)) {
            mGasPurchaseOrderDetailBean = JsonUtils.object(response, GasPurchaseOrderDetailBean.class);
            // An unparsed detail leaves the field null, so the SMS controller never gets a bean
            // and print forwards null.
            if (mGasPurchaseOrderDetailBean == null)return;
            mSendMessageController.setGasPurchaseOrderDetailBean(mGasPurchaseOrderDetailBean);
            tv_gaspurchase_writecard_success_recharge_gas.setText(mGasPurchaseOrderDetailBean.getOrderGas() + "m³");
            // The payable money is shown as returned, without the unit suffix that the gas amount
            // gets.
            tv_gaspurchase_writecard_success_recharge_money.setText(mGasPurchaseOrderDetailBean.getPayableMoney());
        }
    }

    @Override
    public void requestFail(String url, String response, int errorType, String msg) {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The mobile icon and the "短信" text both send the SMS through the controller.
            case R.id.iv_gaspurchase_wirtecard_success_mobile_img:
            case R.id.tvRight2:
                mSendMessageController.sendMessage("");
                break;
            case R.id.writecard_success_bluetooth_addcard_order:
                // Returns to the order screen with the current card bean; finish() keeps Back from
                // reopening this result screen.
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                readyGo(GasPurchaseOrderActivity.class,mBundle);
                finish();
                break;
            case R.id.tvRight:
                // Print hands BluetoothActivity the same "type" 3 and detail-bean pair as the
                // history screen; before the detail arrives, the bean is null.
                Bundle mBundle22 = new Bundle();
                mBundle22.putSerializable("GasPurchaseOrderDetailBean", mGasPurchaseOrderDetailBean);
                mBundle22.putInt("type",3);
                readyGo(BluetoothActivity.class,mBundle22);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // The controller releases its resources before the activity's own teardown runs; it exists
        // whenever initViewsAndEvents completed.
        mBlueToothCardToMeterController.onDestroy();
        super.onDestroy();
    }
}
