/*
 * Shows the result of a successful gas card write. Card fields come at once from the bundle's
 * BluetoothReadCardBean. Account balance and this order's gas and money come from two HTTP
 * requests started at the end of initViewsAndEvents. Both responses arrive in requestSuccess,
 * which tells them apart only by the url. The parsed order detail is stored and given to
 * SendMessageController, so printing and messaging use whatever detail has arrived by the time
 * they are tapped.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.bean.yyt.CardCustomerInfoBean;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.workbench.yyt.controller.SendMessageController;
import com.pridezo.emp.utils.ActivityManager;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>ProjectName:      EMP</p>
 * <p>Description:      购气写入燃气卡成功</p>
 */

public class GasPurchaseWirteCardSuccessActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.tv_gaspurchase_writecard_success_cardid)
    TextView tvCardId;//卡号
    @BindView(R.id.tv_gaspurchase_writecard_success_recharge_gas)
    TextView tvThisAddCount;//本次充值气量
    @BindView(R.id.tv_gaspurchase_writecard_success_recharge_money)
    TextView tvThisAddMoney;//本次充值金额
    @BindView(R.id.tv_gaspurchase_writecard_success_recharge_times)
    TextView tvBuyCount;//充值次数
    @BindView(R.id.tv_gaspurchase_writecard_success_account_money)
    TextView tvAccountMoney;//账户余额
    @BindView(R.id.tv_gaspurchase_writecard_success_gas_total)
    TextView tvCardGas;//剩余气量
    @BindView(R.id.tv_gaspurchase_writecard_success_workfrag)
    Button workbench;
    @BindView(R.id.tv_gaspurchase_writecard_success_printing)
    Button btnPrint;
    @BindView(R.id.iv_gaspurchase_wirtecard_success_mobile_img)
    ImageView imgMessage;

    /**
     * Null until the order detail response parses; the print button reads it.
     */
    private GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean;
    private BluetoothReadCardBean mBluetoothReadCardBean;
    /**
     * Defaults to "" when the bundle has no "mLocalOrderNo" entry; it keys the order detail
     * request.
     */
    private String mLocalOrderNo;
    private SendMessageController mSendMessageController;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_wirtecard_success;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // initViewsAndEvents reads this bean right away, so the starting bundle must carry it
        // under this key.
        mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
        mLocalOrderNo = bundle.getString("mLocalOrderNo", "");
    }

    @Override
    protected void initViewsAndEvents() {
        this.setTitleString("写卡成功");
        tvCardId.setText(mBluetoothReadCardBean.getCardId());
        tvBuyCount.setText(mBluetoothReadCardBean.getGasCount() + "");
        tvCardGas.setText(mBluetoothReadCardBean.getMeterGas() + "m³");

        // Created before the requests go out, so requestSuccess can hand it the order detail.
        mSendMessageController = new SendMessageController(this);
        workbench.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MethodInfo.onClickEventEnter(arg0, GasPurchaseWirteCardSuccessActivity.class);
                // Posts BACK_WORKBECH before closing the activities tracked by ActivityManager;
                // this one is also finished explicitly.
                EventBus.getDefault().post(new EventCenter(EventCode.BACK_WORKBECH));
                ActivityManager.getInstance().finishAllActivity();
                GasPurchaseWirteCardSuccessActivity.this.finish();
                MethodInfo.onClickEventEnd();
            }
        });

        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GasPurchaseWirteCardSuccessActivity.class);
                Bundle bundle = new Bundle();
                // If the detail response has not arrived, or parsed to null, the bundle carries
                // null; type 3 goes to BluetoothActivity alongside it.
                bundle.putSerializable("GasPurchaseOrderDetailBean", mGasPurchaseOrderDetailBean);
                bundle.putInt("type", 3);
                GasPurchaseWirteCardSuccessActivity.this.readyGo(BluetoothActivity.class, bundle);
                MethodInfo.onClickEventEnd();
        }
    });

        imgMessage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, GasPurchaseWirteCardSuccessActivity.class);
            // Sends with an empty string; the controller holds the order detail only once
            // requestSuccess has set it.
            mSendMessageController.sendMessage("");
            MethodInfo.onClickEventEnd();
        }
    });
        // Both requests go out together, and their responses may arrive in either order; each
        // response fills only its own views.
        this.getUserData();
        this.getGasPurchaseOrderDetailData();
}

    /**
     * 获取用户信息
     */
    private void getUserData() {
        // Sends the card id, card count and card remark as strings, plus the company code; this
        // url must match the one checked in requestSuccess.
        HttpRequestHelper.getInstance().getCustomerInfoByCardId("https://emp.example/v1/hall/getCustomerInfo",
                this, TAG_LOG, mBluetoothReadCardBean.getCardId(), mBluetoothReadCardBean.getCardCount() + "",
                mBluetoothReadCardBean.getCardRemark() + "", mBluetoothReadCardBean.getCompanyCode(), this);
    }

    /**
     * 获取订单详情
     */
    private void getGasPurchaseOrderDetailData() {
        // Looks the order up by mLocalOrderNo; an empty number is still sent.
        HttpRequestHelper.getInstance().getGasPurchaseOrderDetail("https://emp.example//v1/hall/getDetailByLocalOrderNo",
                this, TAG_VELLOY, mLocalOrderNo, this);
    }

    @Override
    public void requestSuccess(String url, String response, String mark) {
        // Routing ignores mark and compares the url exactly, so any change to a request url must
        // be repeated here.
        if ("https://emp.example/v1/hall/getCustomerInfo".equals(url)) {
            CardCustomerInfoBean cardCustomerInfoBean = JsonUtils.object(response, CardCustomerInfoBean.class);

            // A missing bean or empty balance shows "0元"; a balance of "25.6" shows "25.6元".
            tvAccountMoney.setText((cardCustomerInfoBean == null || TextUtils.isEmpty(cardCustomerInfoBean.getSapBanlance())
                    ? "0" : cardCustomerInfoBean.getSapBanlance()) + "元");
        } else if ("https://emp.example//v1/hall/getDetailByLocalOrderNo".equals(url)) {
            mGasPurchaseOrderDetailBean = JsonUtils.object(response, GasPurchaseOrderDetailBean.class);
            // If parsing fails, the order views stay unset and the controller keeps no detail.
            if (mGasPurchaseOrderDetailBean == null) {
                return;
            }
            mSendMessageController.setGasPurchaseOrderDetailBean(mGasPurchaseOrderDetailBean);

            tvThisAddCount.setText(mGasPurchaseOrderDetailBean.getOrderGas() + "m³");
            tvThisAddMoney.setText(mGasPurchaseOrderDetailBean.getPayableMoney() + "元");
        }
    }

    /**
     * A failed request changes nothing on screen; the balance or order fields keep their earlier
     * text.
     */
    @Override
    public void requestFail(String url, String error, int code, String mark) {

    }

}
