/*
 * Lets the user pick a payment channel for a bill total passed in by the caller, then asks the
 * server for a payment order and hands the reply to the WX or ZFB payment SDK. initByBundle reads
 * the caller's extras. initViewsAndEvents builds the channel list from the saved PaymentModeBean,
 * or from a fallback, and picks the default; the adapter's callbacks then keep tradeChannel in
 * step with the user's taps. The confirm click posts to the daily-fee or meter-reading endpoint,
 * requestSuccess launches the chosen SDK, and the outcome comes back through zfbHandler or the WX
 * success event. Every exit goes through close(), which hands giveBillId back to the launching
 * screen.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ShouldPaymentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ArouseSDKParam;
import com.pridezo.emp.bean.PaymentModeBean;
import com.pridezo.emp.common.alipay.AlipayConstans;
import com.pridezo.emp.common.alipay.Result;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.constants.WeixinConstants;
import com.pridezo.emp.enums.PaymentChannel;
import com.pridezo.emp.enums.PaymentMode;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应缴方式
 */
public class ShouldPayWayActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.tvDues)
    TextView tvDues;
    @BindView(R.id.lvPayment)
    ListView lvPayment;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Compared in close() with PAYMENT_ORDER_INTENT and PAYMENT_METER_INTENT to choose the result
     * Intent; any other value finishes without setting a result.
     */
    private int intentType;  //启动类型
    private String selectOrderIds; //订单ID
    private String thirdOrderNo; //第三方订单号
    private double payable;  //总费用
    /**
     * Filled from the server's pay response and returned in close(); it stays "" if the user
     * leaves before any request succeeds.
     */
    private String giveBillId = "";   //缴账单ID
    /**
     * 支付类型：1-日常专项费用； 2-抄表
     */
    private int paymentType;

    /**
     * Values of paymentType: DAILY_SPECIAL may offer ZFB and posts to the epay endpoint, while
     * METER_READING hides ZFB and posts to execGiveBill.
     */
    public final static int DAILY_SPECIAL = 1;
    public final static int METER_READING = 2;


    /**
     * Values of intentType; each selects a different result target in close().
     */
    public static final int PAYMENT_ORDER_INTENT = 3000;
    public static final int PAYMENT_METER_INTENT = 4000;

    private ShouldPaymentAdapter shouldPaymentAdapter;
    /**
     * Channel code sent with the pay request and read again in requestSuccess to pick the SDK;
     * null means no supported channel is selected, and confirm is refused.
     */
    private String tradeChannel;  //支付渠道
    private String tradeNo;  //支付交易号

    /**
     * Extra keys the caller uses for paymentType and payable.
     */
    public static final String PAYMENT_TYPE = "payment_type";
    public static final String PAYABLE = "payable";


    /*支付宝支付回调*/
    private Handler zfbHandler = new Handler(new Handler.Callback() {

        // Code 1 carries the raw result string that Result parses: status 9000 finishes through
        // close(), 8000 only shows a pending notice and keeps the screen open, and any other
        // status shows failure. Code 2 only shows msg.obj.
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        close();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastAlone.showToast(ShouldPayWayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT);

                        } else {
                            // 其他值判断为支付失败
                            ToastAlone.showToast(ShouldPayWayActivity.this, "支付失败", Toast.LENGTH_SHORT);

                        }
                    }
                    break;
                }
                case 2: {
                    ToastAlone.showToast(ShouldPayWayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT);
                    break;
                }
                default:
                    break;
            }
            // Returning false lets Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Missing ids become "", so the request helpers always get non-null strings; missing numeric
     * extras read as 0, and as 0.0 for payable.
     */
    protected void initByBundle(Bundle bundle) {
        intentType = bundle.getInt(IntentKey.INTENT_TYPE);
        paymentType = bundle.getInt(PAYMENT_TYPE);
        payable = bundle.getDouble(PAYABLE);
        selectOrderIds = bundle.getString(IntentKey.SELECT_ORDER_IDS);
        if (TextUtils.isEmpty(selectOrderIds)) {
            selectOrderIds = "";
        }
        thirdOrderNo = bundle.getString(IntentKey.THIRD_ORDER_NO);
        if (TextUtils.isEmpty(thirdOrderNo)) {
            thirdOrderNo = "";
        }
    }

    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("应缴方式");
        tvDues.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(payable));

        // The adapter must exist before the list is filled below.
        setShouldPaymentAdapter();

        PaymentModeBean paymentModeBean = JsonUtils.object(SpUtil.getShareData(SpConstants.PAYMENT_MODE_BEAN), PaymentModeBean.class);
        // Fallback when nothing usable is saved: WX is preselected and tradeChannel is set to it,
        // and ZFB is added unselected only for DAILY_SPECIAL, so a meter bill offers WX alone.
        if (paymentModeBean == null || paymentModeBean.accountingPaymentTypeList == null || paymentModeBean.defaultAccountingPaymentType == null) {
            paymentModeBean = new PaymentModeBean();
            paymentModeBean.accountingPaymentTypeList = new ArrayList<>();
            paymentModeBean.accountingPaymentTypeList.add(new PaymentModeBean.PaymentWay(PaymentMode.WX.code, 1, PaymentMode.WX.string, true));
            tradeChannel = PaymentChannel.WX.getCode();
            if (paymentType == DAILY_SPECIAL) {
                paymentModeBean.accountingPaymentTypeList.add(new PaymentModeBean.PaymentWay(PaymentMode.ZFB.code, 2, PaymentMode.ZFB.string, false));
            }
        } else {
            List<PaymentModeBean.PaymentWay> temp = new ArrayList<>();
            // Meter-reading bills drop every ZFB entry from the saved list; daily fees keep the
            // whole list.
            if (paymentType == METER_READING) {
                for (PaymentModeBean.PaymentWay paymentWay : paymentModeBean.accountingPaymentTypeList) {
                    if (paymentWay.t != PaymentMode.ZFB.code) {
                        temp.add(paymentWay);
                    }
                }
            } else {
                temp.addAll(paymentModeBean.accountingPaymentTypeList);
            }

            //默认选择项
            for (int i = 0; i < temp.size(); i++) {
                if (paymentModeBean.defaultAccountingPaymentType.t == temp.get(i).t) {
                    PaymentMode paymentMode = PaymentMode.getPaymentMode(paymentModeBean.defaultAccountingPaymentType.t);
                    switch (paymentMode) {
                        case WX:
                            tradeChannel = PaymentChannel.WX.getCode();
                            break;
                        case ZFB:
                            tradeChannel = PaymentChannel.ZFB.getCode();
                            break;
                    }
                    temp.get(i).isSelect = true;
                }
            }
            // Replaces the bean's list in place with the filtered one, so the sort and the adapter
            // below see only allowed entries.
            paymentModeBean.accountingPaymentTypeList.clear();
            paymentModeBean.accountingPaymentTypeList.addAll(temp);
        }

        // Orders the entries by PaymentWay's own comparison before they are shown.
        Collections.sort(paymentModeBean.accountingPaymentTypeList);
        shouldPaymentAdapter.addListBottom(paymentModeBean.accountingPaymentTypeList);

        btnConfirm.setOnClickListener(this);
    }

    private void setShouldPaymentAdapter() {
        // The adapter reports which entry was tapped; any choice other than WX or ZFB clears
        // tradeChannel, so confirm refuses it.
        shouldPaymentAdapter = new ShouldPaymentAdapter(mContext, new ShouldPaymentAdapter.MOnClick() {
            @Override
            public void wx() {
                tradeChannel = PaymentChannel.WX.getCode();
            }

            @Override
            public void zfb() {
                tradeChannel = PaymentChannel.ZFB.getCode();
            }

            @Override
            public void other() {
                tradeChannel = null;
            }
        });
        lvPayment.setAdapter(shouldPaymentAdapter);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_should_pay_way;
    }


    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        // 31：支付成功事件
        if (eventCenter.getEventCode() == EventCode.WEIXIN_PAY_SUCCESS_EVENT_CODE) {
            ToastAlone.showToastShort(ShouldPayWayActivity.this, "支付成功");
            close();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                close();
                break;
            case R.id.btnConfirm:

                // Checked before equals so that a cleared channel cannot throw.
                if (tradeChannel == null) {
                    ToastAlone.showToast(ShouldPayWayActivity.this, "不支持该支付方式!", Toast.LENGTH_SHORT);
                    return;
                }

                if (tradeChannel.equals(PaymentChannel.WX.getCode())) {
                    //检查微信支付
                    if (!ViewDataUtils.isAvilible(mContext, "com.tencent.mm")) {
                        ToastAlone.showToast(ShouldPayWayActivity.this, "您还没有安装微信，请先安装微信再进行支付!", Toast.LENGTH_SHORT);
                        return;
                    }
                }

                // The progress stays open until requestSuccess or requestFail for one of the two
                // endpoints closes it.
                CustomProgress.openprogress(mContext);
                // Both calls send the same order ids, channel and third-party order number; only
                // the endpoint differs.
                switch (paymentType) {
                    case DAILY_SPECIAL:
                        HttpRequestHelper.getInstance().epay("https://api.staffpay.example/v1/pay/epay", this, TAG_VELLOY, selectOrderIds, tradeChannel, thirdOrderNo, this);
                        break;
                    case METER_READING:
                        HttpRequestHelper.getInstance().execGiveBill("https://api.staffpay.example/v1/checkMeter/execGiveBill", this, TAG_VELLOY, selectOrderIds, tradeChannel, thirdOrderNo, this);
                        break;
                }
                break;
        }
    }


    /**
     * 请求网络成功回调
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        // Both endpoints share one handler because the reply's shape depends on the channel, not
        // the bill type.
        if ("https://api.staffpay.example/v1/pay/epay".equals(url) || "https://api.staffpay.example/v1/checkMeter/execGiveBill".equals(url)) {
            CustomProgress.closeprogress();
            // The channel is read again at reply time, so the SDK that opens matches tradeChannel
            // as it stands when the response arrives.
            PaymentChannel paymentChannel = PaymentChannel.getPaymentChannel(tradeChannel);
            switch (paymentChannel) {
                case WX:
                    ArouseSDKParam arouseSDKParamPo = JsonUtils.object(json, ArouseSDKParam.class);
                    // giveBillId is stored before the SDK opens so that close() can return it when
                    // the success event arrives.
                    if (arouseSDKParamPo != null) {
                        giveBillId = arouseSDKParamPo.giveBillId;
                    }
                    WeixinConstants.sendPayReq(ShouldPayWayActivity.this, arouseSDKParamPo);
                    break;
                case ZFB:
                    JSONObject object = null;
                    try {
                        object = new JSONObject(json);
                        // optString gives an empty string for a missing key rather than throwing,
                        // so only malformed JSON reaches the catch.
                        giveBillId = object.optString("giveBillId");
                        String bankFlowNo = object.optString("bankFlowNo");
                        AlipayConstans.pay(ShouldPayWayActivity.this, zfbHandler, bankFlowNo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 请求网络失败回调
     */
    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // Failures from any other URL are ignored here.
        if ("https://api.staffpay.example/v1/pay/epay".equals(url) || "https://api.staffpay.example/v1/checkMeter/execGiveBill".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(ShouldPayWayActivity.this, msg);
            // A 500 type code also closes the screen and returns whatever giveBillId currently
            // holds.
            if (typeCode == 500) {
                close();
            }
        }
    }


    /**
     * Sets RESULT_OK even when no payment was made, for example after back, so the caller may
     * receive an empty giveBillId.
     */
    private void close() {
        if (intentType == PAYMENT_ORDER_INTENT) {
            Intent intent = new Intent(mContext, PaymentOrderActivity.class);
            intent.putExtra(PaymentOrderActivity.GIVE_BILL_ID, giveBillId);
            setResult(RESULT_OK, intent);
        } else if (intentType == PAYMENT_METER_INTENT) {
            Intent intent = new Intent(mContext, MeterReadingPaymentOrderActivity.class);
            intent.putExtra(MeterReadingPaymentOrderActivity.GIVE_BILL_ID, giveBillId);
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    /**
     * Back takes the same path, so the caller gets a result for both known intent types.
     */
    @Override
    public void onBackPressed() {
        close();
    }
}
