/*
 * Shows a payment QR code and the amount due for an order, then polls the server for that order's
 * payment state until a reply ends the screen. The QR bitmap is built from the URL in the launch
 * bundle. A Timer started in initViewsAndEvents then calls queryPayState over and over on its own
 * background thread. The handle type from the bundle picks which status request is sent:
 * replace-card orders finish with result code 200, while gas purchases move on to the write-card
 * screen once the body is "1". The timer is cancelled on that success or in onDestroy.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.yyt.BluetoothReadCardBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.enums.StoresType;
import com.pridezo.emp.utils.CreateQRBarCodeUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @desc 燃气订购-支付二维码
 */
public class GasPurchasePayQRCodeActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.gaspurchase_pay_qr_code_img)
    ImageView gaspurchase_pay_qr_code_img;
    @BindView(R.id.gaspurchase_pay_qr_code_money)
    TextView gaspurchase_pay_qr_code_money;

    /**
     * Polling timer created in checkPayState; until it is cancelled it keeps sending requests from
     * its own thread.
     */
    private Timer mTimer;

    /**
     * Empty defaults keep these non-null when the bundle is missing or lacks the keys.
     */
    private String mQRImageUrl = "";
    private String mMoney = "";
    /**
     * Order identifier sent with every status query and passed to the write-card screen as
     * localOrderNo.
     */
    private String mWorkNumber;

    private BluetoothReadCardBean mBluetoothReadCardBean;
    /**
     * Equal to StoresType.REPLACE_CARD's code selects the replace-card status request; any other
     * value selects the gas-purchase request.
     */
    private int mHandleType = 0;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gaspurchase_pay_qr_code;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        if (null != bundle) {
            mQRImageUrl = bundle.getString("qr_code_image_url", "");
            mMoney = bundle.getString("pay_money", "");
            mWorkNumber = bundle.getString("work_number", "");
            mHandleType = bundle.getInt("handleType", 0);

            // Read only when present, so the bean stays null if the caller passed none; it is
            // forwarded unchanged to the write-card screen.
            if (bundle.getSerializable("BluetoothReadCardBean") != null) {
                mBluetoothReadCardBean = (BluetoothReadCardBean) bundle.getSerializable("BluetoothReadCardBean");
            }
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("支付");

        // The image is 250 dp square converted to pixels for this screen's density; the ternary
        // turns a null URL into an empty string before encoding.
        Bitmap bitmap = CreateQRBarCodeUtil.createQRImage(
                TextUtils.isEmpty(mQRImageUrl) ? "" : mQRImageUrl,
                DensityUtils.dip2px(mContext, 250.0F),
                DensityUtils.dip2px(mContext, 250.0F), null);
        gaspurchase_pay_qr_code_img.setImageBitmap(bitmap);

        gaspurchase_pay_qr_code_money.setText(getString(R.string.yuan) + mMoney);

        // Polling starts only after the views are bound and filled.
        checkPayState();
    }

    /**********************************************
     * 定时检查支付状态
     **********************************************/
    private void checkPayState() {
        mTimer = new Timer();
        // A delay of 0 runs the first check at once, then every UPDATE_ORDER_STATE_INTERVAL_TIME
        // milliseconds; run() executes on the Timer's thread, not the UI thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                queryPayState();
            }
        }, 0, Constants.UPDATE_ORDER_STATE_INTERVAL_TIME);
    }

    /**********************************************
     * 检查订单支付状态
     **********************************************/
    private void queryPayState() {
        // Both requests pass this activity as the listener, so replies arrive in requestSuccess
        // and requestFail and are told apart by URL.
        if (mHandleType == StoresType.REPLACE_CARD.getCode()) {
            HttpRequestHelper.getInstance().yytRelaceCardReasonPayState("https://api.example/v1/hall/queryPayStatus", this, TAG_VELLOY, mWorkNumber, this);
        } else {
            HttpRequestHelper.getInstance().getGasPurchaseOrderPayState("https://api.example//v1/hall/checkPayStatus", this, TAG_VELLOY, mWorkNumber, this);
        }


    }

    /**********************************************
     * 获取订单支付状态success
     **********************************************/
    @Override
    public void requestSuccess(String callURL, String body, String message) {
        // The URL must equal the one passed in queryPayState character for character, double slash
        // included, or the reply matches neither branch. Any body other than "1" leaves the timer
        // running, so the next tick asks again.
        if ("https://api.example//v1/hall/checkPayStatus".equals(callURL)) {
            if ("1".equals(body)) {   //成功

                Bundle bundle = new Bundle();
                bundle.putString("localOrderNo", mWorkNumber);
                bundle.putSerializable("BluetoothReadCardBean", mBluetoothReadCardBean);
                readyGo(GasPurchasePaySuccessWriteCardActivity.class, bundle);
                // Cancelling stops further polls, so a later reply cannot open the write-card
                // screen a second time.
                mTimer.cancel();
                finish();

            }
        } else if ("https://api.example/v1/hall/queryPayStatus".equals(callURL)) {
            // A replace-card reply finishes on any successful response, whatever its body,
            // returning 200 to the caller; onDestroy then cancels the timer.
            setResult(200);
            finish();
        }
    }

    /**********************************************
     * 获取订单支付状态failed
     **********************************************/
    @Override
    public void requestFail(String callURL, String body, int code, String message) {

    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initViewsAndEvents created the timer.
        if (null != mTimer) {
            mTimer.cancel();
        }
        super.onDestroy();
    }


}
