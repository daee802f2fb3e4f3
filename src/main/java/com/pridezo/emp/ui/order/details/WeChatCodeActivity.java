/*
 * Shows a QR code for a payment or review link, keeps the screen on and bright, and for payment
 * types polls the server on a timer until the order reports paid, then returns a result and
 * closes. initByBundle reads the intent bean, the type and the isReading flag before
 * initViewsAndEvents picks the title and views by type and starts polling through updateState.
 * Each tick queries a different source depending on isReading and on multi-company mode.
 * setResultFinish packs the outcome into the result intent, and onDestroy stops the timer and
 * restores the brightness saved at start.
 */
package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.OrderListStatusBean;
import com.pridezo.emp.bean.WeChatCodeIntentBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.mqtt.MessageInfo;
import com.pridezo.emp.ui.meter.SpotChargeActivity;
import com.pridezo.emp.ui.order.imp.UpdateOrderImp;
import com.pridezo.emp.utils.CreateQRBarCodeUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信收款码
 */
public class WeChatCodeActivity extends BaseActivity {

    /**
     * Result extra key holding a boolean: true when polling saw the order paid, false when the
     * user backs out.
     */
    public static String WECHAT_CODE_PAYMENT_RESULT = "weChatCodePaymentResult";
    /**
     * Extra key under which the caller passes the serializable WeChatCodeIntentBean.
     */
    public static String INTENT_BEAN = "intentBean";
    /**
     * 返回按钮
     */
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    /**
     * 标题线
     */
    @BindView(R.id.vLineTitle)
    View vLineTitle;
    /**
     * 二维码
     */
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    /**
     * 金额
     */
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    /**
     * 定时器
     */
    private Timer timer;
    /**
     * 当前屏幕亮度
     */
    private int currentScreenBrightness;

    /**
     * Supplies the code URL, amount, order numbers, order id and order flag used for display and
     * polling.
     */
    private WeChatCodeIntentBean intentBean;
    /**
     * Any other value, including the default 0, gets the default title and polls like types 1 and
     * 2.
     */
    private int type = 0;// 1,支付宝 2扫码支付  3扫码评价
    /**
     * When true, polling uses the meter-reading status query, the result intent targets
     * SpotChargeActivity, and the startup hint dialog is skipped.
     */
    private boolean isReading = false;
    @BindView(R.id.tv_top_hint)
    TextView tv_top_hint;
    @BindView(R.id.tv_bottom_hint)
    TextView tv_bottom_hint;

    public WeChatCodeActivity() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wechat_code;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // getSerializable returns null when the key is absent, leaving intentBean null.
        Serializable bean = extras.getSerializable(INTENT_BEAN);
        if (bean != null) {
            intentBean = (WeChatCodeIntentBean) bean;

        }
        // getInt yields 0 when "type" is absent, which falls to the default title branch.
        type = extras.getInt("type");
        isReading = extras.getBoolean("isReading",false);
    }

    @Override
    protected boolean needsBindEventBus() {
        // Registration lets hasEventComming receive the MANY_COMPANY_PAY notification.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        if(type==3){
            setTitleString("扫码评价");
        }else if(type==1){
            setTitleString("支付宝收款码");
        }else if (type==2){
            setTitleString("扫码支付");
        }else {
            setTitleString("微信收款码");
        }
        vLineTitle.setVisibility(View.GONE);

        imgbtnBack.setOnClickListener(this);
        // 修改屏幕亮度
        currentScreenBrightness = ViewDataUtils.getScreenBrightness(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Switches screen mode and raises brightness to 200 so the code is easy to scan.
        ViewDataUtils.setScreenMode(this, 0);
        ViewDataUtils.saveScreenBrightness(this, 200);

        // The code is drawn 250 dp square, converted to pixels for this device; an empty URL is
        // encoded as "".
        imgQRCode.setImageBitmap(CreateQRBarCodeUtil.createQRImage(TextUtils.isEmpty(intentBean.codeUrl) ? "" : intentBean.codeUrl, DensityUtils.dip2px(mContext, 250.00f), DensityUtils.dip2px(mContext, 250.00f), null));
        // Falls back to "0" when no bean was passed.
        tvMoney.setText(getString(R.string.yuan) + (intentBean != null ? intentBean.actualGet : "0"));
        // The review hint is the default; every non-review type swaps in the payment hint below.
        String hint = getString(R.string.order_small_titket_hint_comment);
        // Review mode hides the amount and bottom hint and starts no polling, so the screen closes
        // only by back or by the event dialog.
        if(type==3){
            tvMoney.setVisibility(View.GONE);
            tv_bottom_hint.setVisibility(View.GONE);
            tv_top_hint.setVisibility(View.VISIBLE);
        }else {
            hint = getString(R.string.order_small_titket_hint_pay);
            updateState();
        }
        // The hint dialog appears only when the user's templetOnLine is "1" and this is not the
        // meter-reading flow.
        if ("1".equals(BaseApplication.getInstance().getUserBean().templetOnLine)&&!isReading) {
            DialogViewUtils.showDialog1Button1(this, "温馨提示", "我知道了", hint, null);
        }
    }

    /**
     * 查询工单支付状态
     */
    private void updateState() {
        timer = new Timer();
        // Runs the first query at once and then every UPDATE_ORDER_STATE_INTERVAL_TIME ms on the
        // Timer's background thread; each tick sends a new request without waiting for the
        // previous one.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(isReading){
                    // Queries by workOrderNos; failures are ignored, so the next tick simply
                    // retries.
                    HttpRqMeterReading.queryOrderStatus((Activity) mContext, "https://gas.vendor.example/amr/v1/app/onlinePay/queryOrderStatus", TAG_VELLOY, intentBean.workOrderNos, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String data, String apidesc) {
                            // 查询工单状态成功
                            JSONObject jsonObject=null;
                            try {
                                // An unparsable response leaves jsonObject null and the tick ends
                                // without effect.
                                jsonObject=new JSONObject(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject == null) {
                                return;
                            }
                           // A missing payStatus reads as 0. Only payStatus 1 counts as paid and
                           // finishes the screen; otherwise the next tick queries again.
                           int payStatus= jsonObject.optInt("payStatus");
                            if (payStatus == 1) {
                                // Passes payStatus on so the result intent carries 1 instead of
                                // the default -1.
                                setResultFinish(true,payStatus);
                            }
                        }

                        @Override
                        public void requestFail(String url, String data, int flag, String apidesc) {
                        }
                    });
                }else {
                    if (BaseApplication.getInstance().isManyCompany()) {
                        // The split-order query takes a one-element JSON array, e.g.
                        // [{"workOrderNo":...,"orderFlag":...}].
                        List<Map<String, Object>> mapList = new ArrayList<>();
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("workOrderNo", intentBean.workOrderNos);
                        paramsMap.put("orderFlag", intentBean.mOrderFlag);
                        mapList.add(paramsMap);
                        HttpRequestHelper.getInstance().getOrderListStatus("https://emp.vendor.example/v3/splitOrder/querySplitOrderPayStatus", WeChatCodeActivity.this, TAG_VELLOY, JSON.toJSONString(mapList), new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String data, String status) {
                                List<OrderListStatusBean> orderInfoBeans = JsonUtils.json2List(data, OrderListStatusBean.class);
                                // Only the first returned entry is checked, and paid means its
                                // payStatus string equals "1".
                                if (orderInfoBeans != null && orderInfoBeans.size() > 0 && "1".equals(orderInfoBeans.get(0).getPayStatus())) {
                                    // A null mOrderFlag accepts any flag; otherwise the flags must
                                    // match, e.g. expected "A" with returned "B" keeps polling.
                                    if (intentBean.mOrderFlag == null || (intentBean.mOrderFlag.equals(orderInfoBeans.get(0).getOrderFlag()))) {
                                        setResultFinish(true);
                                    }
                                }
                            }

                            @Override
                            public void requestFail(String url, String data, int code, String flag) {

                            }
                        });
                    } else {
                        // Single-company path builds a fresh UpdateOrderImp each tick and treats
                        // any success callback as paid, whatever state value it carries.
                        UpdateOrderImp updateOrderImp = new UpdateOrderImp(mContext, TAG_VELLOY);
                        updateOrderImp.updateState(intentBean.workOrderId, new UpdateOrderImp.OrderStateListener() {
                            @Override
                            public void success(int state) {
                                setResultFinish(true);
                            }

                            @Override
                            public void fail(int state) {

                            }
                        });
                    }
                }

            }
        }, 0, Constants.UPDATE_ORDER_STATE_INTERVAL_TIME);
    }

    @Override
    protected void onDestroy() {
        // Timer is null in review mode because polling never started.
        if (timer != null) {
            timer.cancel();
        }
        ViewDataUtils.saveScreenBrightness(this, currentScreenBrightness);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:
                // Reports false through setResultFinish, which still sets RESULT_OK; the outcome
                // lives in the extra.
                setResultFinish(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back is routed the same way so the caller always gets a result extra.
        setResultFinish(false);
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (EventCode.MANY_COMPANY_PAY == eventCenter.getEventCode()) {
            MessageInfo messageInfo = (MessageInfo) eventCenter.getData();
            // Matches the bean's workOrderNos against the message's main order number; the dialog
            // shows the sub-order number and finishes only when the user taps its button, without
            // setting a result.
            if (intentBean != null && intentBean.workOrderNos.equals(messageInfo.getMainOrderNo())) {
                DialogViewUtils.showDialog1Button1(this, "支付提示", "订单号：" + messageInfo.getOrderNo() + "，用户已在用户端支付！未支付订单需分单支付", new BaseDialog.BaseDialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        finish();
                    }
                });
            }
        }
    }

    private void setResultFinish(boolean isSuc) {
        // -1 marks a result not produced by the meter-reading status query.
        setResultFinish(isSuc, -1);
    }

    private void setResultFinish(boolean isSuc,int payStatus) {
        // The intent is only handed back through setResult and never started, so its target class
        // just labels the result.
        Intent intent;
        if(isReading){
            intent = new Intent(mContext, SpotChargeActivity.class);
        }else {
            intent = new Intent(mContext, OrderDetailsActivity.class);
        }

        intent.putExtra(WECHAT_CODE_PAYMENT_RESULT, isSuc);
        intent.putExtra("payStatus", payStatus);
        setResult(RESULT_OK, intent);
        finish();
    }
}
