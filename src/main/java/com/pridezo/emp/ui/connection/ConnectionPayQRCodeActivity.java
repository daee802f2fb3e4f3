/*
 * Shows a payment QR code built from the string returned by the payment request, together with the
 * amount. It then polls the order's payment status on a Timer. A reply of "true" posts an event
 * with the pay method, opens ConnectionPaySuccessActivity with the order data and closes this
 * page. onDestroy cancels the timer, so polling lasts only as long as the activity.
 */
package com.pridezo.emp.ui.connection;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.utils.CreateQRBarCodeUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ConnectionPayQRCodeActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.pay_qr_code_img)
    ImageView pay_qr_code_img;
    @BindView(R.id.pay_qr_code_money)
    TextView pay_qr_code_money;//缴费金额

    private String mQRImageUrl = "";
    private String mMoney = "";
    private String mConnectionOrderNo;//接电订单号
    private String mMobileNo;//发送短信的手机号
    private Timer mTimer;
    private String pay_method;
    private boolean isSurveyOrder;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_qr_code;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            mQRImageUrl = bundle.getString("qr_code_image_url", "");
            mMoney = bundle.getString("pay_money", "");
            mConnectionOrderNo = bundle.getString("connection_order_no", "");
            mMobileNo = bundle.getString("send_msg_mobile_no", "");
            pay_method = bundle.getString("pay_method", "");
            isSurveyOrder = bundle.getBoolean("isSurveyOrder",false);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("支付方式");
        // Encodes the received string into a bitmap of 250 dp square, converted to pixels for the
        // device's density. A null string is replaced with "".
        pay_qr_code_img.setImageBitmap(CreateQRBarCodeUtil.createQRImage(TextUtils.isEmpty(mQRImageUrl) ? "" : mQRImageUrl, DensityUtils.dip2px(mContext, 250), DensityUtils.dip2px(mContext, 250), null));
        // Shows the amount after the currency string from resources.
        pay_qr_code_money.setText(getString(R.string.yuan) + mMoney);
        checkPayState();
    }

    // Polls the payment status at a fixed interval until the page is destroyed
    private void checkPayState() {
        // The task runs on the Timer's own background thread. It starts with no delay, so the
        // first status query goes out at once, and it repeats every
        // UPDATE_ORDER_STATE_INTERVAL_TIME.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                queryPayState();
            }
        },0L,Constants.UPDATE_ORDER_STATE_INTERVAL_TIME);
    }


    private void queryPayState() {
        HttpRequestHelper.getInstance().checkPayStatus("https://emp.example//v1/order/checkPayStatus", this, TAG_VELLOY, mConnectionOrderNo, this);
    }

    @Override
    public void requestSuccess(String url, String json, String result) {
        if ("https://emp.example//v1/order/checkPayStatus".equals(url)) {
            // Any reply other than the exact string "true" is ignored, so polling simply
            // continues.
            if ("true".equals(json)) {
                // Posts ConnectionActivity's pay request code and the pay method on the EventBus,
                // so subscribers learn which mode completed the payment.
                EventBus.getDefault().post(new EventCenter<>(ConnectionActivity.CONNECTION_PAY_REQUEST_CODE, pay_method));
                Bundle bundle = new Bundle();
                bundle.putString("connection_order_no", mConnectionOrderNo);
                bundle.putString("send_msg_mobile_no", mMobileNo);
                bundle.putBoolean("isSurveyOrder",isSurveyOrder);
                readyGo(ConnectionPaySuccessActivity.class, bundle);
                // Finishing leads to onDestroy, which cancels the timer and stops further polling.
                finish();
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String result) {
    }

    @Override
    protected void onDestroy() {
        // The null check allows for the timer never having been created, since it is only set in
        // initViewsAndEvents.
        if(null != mTimer){
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
