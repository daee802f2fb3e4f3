/*
 * Checks a drawn gesture against the stored pattern and routes the user by the launch mode given
 * in INTENT_TYPE: app start, resetting the gesture, or turning it off. initViewsAndEvents sets the
 * texts for the mode and then calls init(), which loads the key into GestureLockView and registers
 * the finish listener. A match leads to the home or first-download screen, to setting a new
 * gesture, or to a server call that disables the gesture and clears the local flag. After
 * limitErrorNum failures, or through the bottom link, the user is sent to password verification or
 * to a login screen chosen by getLoginModel.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.GestureLockView;
import com.pridezo.lib.utils.SpUtil;

/**
 * 手势密码验证页
 */
public class VerificationGesturePsdActivity extends BaseActivity implements RequestListener {


    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;
    @BindView(R.id.gestureLockView)
    GestureLockView gestureLockView;
    @BindView(R.id.tvLoginOrLoginVerification)
    TextView tvLoginOrLoginVerification;
    /**
     * Read from INTENT_TYPE; a missing extra gives 0, which matches no mode, so no title or mode
     * text is set and gesture results lead nowhere.
     */
    private int intentType;//启动类型
    public final static String INTENT_TYPE = "intent_type";  //启动类型
    public final static int INTENT_TYPE_WELCOME = 1; //启动页
    public final static int INTENT_TYPE_RESET_PSD_GESTURE = 2; //重置密码手势密码
    public final static int INTENT_TYPE_CLOSE_PSD_GESTURE = 3; //关闭手势密码


    /**
     * Counts failures for this activity instance and is never reset. With a limit of 5, the first
     * four misses show a retry prompt and the fifth triggers the fallback.
     */
    private int errorNum; //错误次数
    private int limitErrorNum = 5; //错误极限次数
    private Animation animation;

    protected void initByBundle(Bundle bundle) {
        intentType = bundle.getInt(INTENT_TYPE);
    }

    @Override
    protected void initViewsAndEvents() {
        // Cancel is shown and wired only in the reset and close modes.
        switch (intentType) {
            case INTENT_TYPE_WELCOME:
                setTitleString("绘制解锁图案");
                tvCancel.setVisibility(View.GONE);
                tvLoginOrLoginVerification.setText("账号密码登录");
                break;
            case INTENT_TYPE_RESET_PSD_GESTURE:
            case INTENT_TYPE_CLOSE_PSD_GESTURE:
                setTitleString("验证手势密码");
                tvInfo.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(this);
                tvLoginOrLoginVerification.setText("忘记手势密码");
                break;
        }
        // The back button is hidden in every mode, which leaves cancel or the bottom link as the
        // ways out.
        imgbtnBack.setVisibility(View.GONE);
        tvLoginOrLoginVerification.setOnClickListener(this);
        init();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_verification_gesture_psd;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvLoginOrLoginVerification:
                // The bottom link acts like running out of attempts: the welcome mode gets a fresh
                // login, and the other modes get a password check that carries the same mode.
                switch (intentType) {
                    case INTENT_TYPE_WELCOME:
                        getLoginModel();
                        break;
                    case INTENT_TYPE_RESET_PSD_GESTURE:
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt(INTENT_TYPE, INTENT_TYPE_RESET_PSD_GESTURE);
                        readyGoThenKill(PwdVerificationActivity.class, bundle2);
                        break;
                    case INTENT_TYPE_CLOSE_PSD_GESTURE:
                        Bundle bundle = new Bundle();
                        bundle.putInt(INTENT_TYPE, INTENT_TYPE_CLOSE_PSD_GESTURE);
                        readyGoThenKill(PwdVerificationActivity.class, bundle);
                        break;
                }
                break;
        }
    }

    /**
     * Must run after the views are bound, since it uses gestureLockView and tvPrompt.
     */
    public void init() {
        // Shakes horizontally from -20 to 20 pixels in 50 ms passes; a repeat count of 2 with
        // REVERSE gives three passes in all.
        animation = new TranslateAnimation(-20, 20, 0, 0);
        animation.setDuration(50);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);

        String password = SpUtil.getShareData("gesture_psd_key");
        // With no stored gesture there is nothing to verify, so every mode goes straight to login
        // selection; the listener is still registered.
        if (TextUtils.isEmpty(password)) {
            getLoginModel();
        } else {
            gestureLockView.setKey(password);
        }
        gestureLockView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
            public void OnGestureFinish(boolean success, String key) {
                if (success) {
                    tvPrompt.setText("");
                    tvPrompt.startAnimation(animation);
                    switch (intentType) {
                        case INTENT_TYPE_WELCOME:
                            // A flag stored under the current version name decides the
                            // destination: without a true value the user goes to
                            // FirstDownloadActivity, otherwise home.
                            if (!SpUtil.getBooleanShareData(DeviceInfoUtil.getVersionName(mContext), false)) {
                                readyGoThenKill(FirstDownloadActivity.class);
                            } else {
                                readyGoThenKill(HomeActivity.class);
                            }
                            break;
                        case INTENT_TYPE_RESET_PSD_GESTURE:
                            readyGoThenKill(SetGesturePsdActivity.class);
                            break;
                        case INTENT_TYPE_CLOSE_PSD_GESTURE:
                            CustomProgress.openprogress(VerificationGesturePsdActivity.this);
                            // The reply comes back to this activity's requestSuccess or
                            // requestFail.
                            HttpRequestHelper.getInstance().updateHandPwdEnableFlag("https://api.staffpay.example/v1/empinfo/updateHandPwdEnableFlag", VerificationGesturePsdActivity.this, TAG_VELLOY, 0, VerificationGesturePsdActivity.this);
                            break;
                    }
                } else {
                    errorNum++;
                    if (errorNum >= limitErrorNum) {
                        switch (intentType) {
                            case INTENT_TYPE_WELCOME:
                                ToastAlone.showToastShort((Activity) mContext, "错误次数超过" + limitErrorNum + "次，请重新登录");
                                getLoginModel();
                                break;
                            case INTENT_TYPE_RESET_PSD_GESTURE:
                                Bundle bundle2 = new Bundle();
                                bundle2.putInt(INTENT_TYPE, INTENT_TYPE_RESET_PSD_GESTURE);
                                readyGoThenKill(PwdVerificationActivity.class, bundle2);
                                break;
                            case INTENT_TYPE_CLOSE_PSD_GESTURE:
                                Bundle bundle = new Bundle();
                                bundle.putInt(INTENT_TYPE, INTENT_TYPE_CLOSE_PSD_GESTURE);
                                readyGoThenKill(PwdVerificationActivity.class, bundle);
                                break;
                        }
                    } else {
                        tvPrompt.setText("密码错误，请重新绘制");
                        tvPrompt.startAnimation(animation);
                    }
                }
            }
        });
    }

    /**
     * 获取登录模式
     */
    private void getLoginModel() {
        // Uses its own listener, so its replies never reach the activity's requestSuccess; a reply
        // body of "31" opens IAM login and anything else opens code login.
        HttpRequestHelper.getInstance().getLoginModel("https://api.staffpay.example/v1/empinfo/getLoginModel", VerificationGesturePsdActivity.this, TAG_VELLOY,
                new RequestListener() {

                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        if (TextUtils.equals("31", json)) { //IAM登录
                            readyGoThenKill(IAMLoginActivity.class);
                        } else {
                            readyGoThenKill(CodeLoginActivity.class);  //验证码登陆
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        ToastAlone.showToastShort(VerificationGesturePsdActivity.this, msg);
                    }
                });
    }

    /**
     * 请求网络成功回调
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        // Only the disable call is handled; the local flag is cleared after the server accepts the
        // change, and the screen then finishes.
        if ("https://api.staffpay.example/v1/empinfo/updateHandPwdEnableFlag".equals(url)) {
            CustomProgress.closeprogress();
            SpUtil.putBooleanShareData("open_close_gesture_password_key", false);
            finish();
        }
    }

    /**
     * 请求网络失败回调
     */
    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // Not filtered by URL, so it reports any failure sent to this listener and closes the
        // progress even when none is open.
        ToastAlone.showToastShort(VerificationGesturePsdActivity.this, msg);
        CustomProgress.closeprogress();
    }
}
