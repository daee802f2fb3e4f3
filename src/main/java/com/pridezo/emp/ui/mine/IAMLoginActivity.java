/*
 * Runs a login screen that takes a user name, a password and a six-digit verification code, and
 * opens the next screen once the server accepts them. The "get code" tap sends the user name and
 * device details and keeps the returned serialNumber, and the login request cannot go out until
 * that value is set. A successful login decrypts the user payload, stores its fields in SpUtil
 * shared data and the app token, then moves on and finishes this screen. A server reply with code
 * 214 starts a 60-second lockout. During it, a worker thread counts down mLoginBtnLockTime, and
 * LoginHandler clears isLogin's lock back on the main thread. Every edit to the three fields, and
 * every tap on the agreement checkbox, re-runs setBtnState.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageCodeBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.utils.AESUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the RequestListener for the login and image-code requests. The code-send request uses
 * its own anonymous listener, so its replies never reach requestSuccess or requestFail here.
 */
public class IAMLoginActivity extends BaseActivity
        implements RequestListener {
    /**
     * Holds the device identifier, or a random UUID when none can be read. It is sent with both
     * the code request and the login request.
     */
    private String imei;
    private String terminalCode;
    private String terminalName;
    /**
     * Holds the serial number the code-send endpoint returns, on success or on return code 216.
     * The login branch refuses to send while it is empty.
     */
    private String serialNumber;
    /**
     * Holds the key from the image-code response, set together with the decoded image.
     */
    private String verifyCodeKey;
    @BindView(R.id.change_code)
    TextView change_code;
    @BindView(R.id.ivImageCode)
    ImageView ivImageCode;
    @BindView(R.id.edUserName)
    ClearEditText edUserName;
    @BindView(R.id.edPassword)
    ClearEditText edPassword;
    @BindView(R.id.edPhoneCode)
    ClearEditText edPhoneCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvForgotPsd)
    TextView tvForgotPsd;
    @BindView(R.id.ll_psw_show)
    LinearLayout ll_psw_show;
    @BindView(R.id.psw_show)
    ImageView psw_show;
    private boolean isShowPsw;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    /**
     * Holds the seconds left in the lockout. MyTime counts it down on a worker thread, and
     * LoginHandler resets it to 60 on the main thread.
     */
    private int mLoginBtnLockTime = 60;
    /**
     * Is false during a lockout. setBtnState reads it for both tvGetCode and btnLogin, and
     * requestFail reads it so that a repeated 214 does not start a second countdown thread.
     */
    private boolean isLogin = true;

    private LoginHandler mLoginHandler;
    /**
     * Is created on the first successful code send and reused on later sends.
     */
    private TimeCount timeCount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_iam;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected boolean isVersionUpdate() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        Window window = getWindow();
        // The light-status-bar flag draws dark icons to suit the white bar colour. The
        // fullscreen-layout flag lets the content extend under the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(getResources().getColor(R.color.white_));
        btnLogin.setOnClickListener(this);
        // Starts unclickable. Only setBtnState turns it back on, through ViewDataUtils.
        btnLogin.setClickable(false);
        tvForgotPsd.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        cb_agreement.setOnClickListener(this);
        psw_show.setOnClickListener(this);
        ll_psw_show.setOnClickListener(this);
        change_code.setOnClickListener(this);
        ivImageCode.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // Half alpha only dims the link and leaves it clickable. Its click branch checks the user
        // name itself.
        tvGetCode.setAlpha(0.5f);

        // Each watcher calls setBtnState after any edit, so both controls follow the current
        // contents of all three fields.
        edUserName.addTextChangedListener(new CustomTextWatcher(edUserName));
        edPassword.addTextChangedListener(new CustomTextWatcher(edPassword));
        edPhoneCode.addTextChangedListener(new CustomTextWatcher(edPhoneCode));

        mLoginHandler = new LoginHandler();
        SpannableString spannableString = new SpannableString("《隐私保护政策》");
        // The underline runs from index 1 to length minus 1. That leaves the first and last
        // characters, the brackets, without underline.
        spannableString.setSpan(new UnderlineSpan(), 1, spannableString.length() - 1, 0);
        tv_agreement.setText(spannableString);

        SoftKeyBoardListenerUtil.newInstance()
                .setSoftKeyBoardListenerUtil(this)
                .setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // Ignores callbacks that report a non-positive keyboard height.
                        if (height <= 0) {
                            return;
                        }
                        edUserName.setCursorVisible(true);
                        // Shows the clear icon only when the field holds text and has focus. An
                        // empty field always hides it.
                        if (edUserName.getText().length() > 0) {
                            if (edUserName.isHasFoucs()) {
                                edUserName.setClearIconVisible(true);
                            }
                        } else {
                            edUserName.setClearIconVisible(false);
                        }

                        edPassword.setCursorVisible(true);
                        if (edPassword.getText().length() > 0) {
                            if (edPassword.isHasFoucs()) {
                                edPassword.setClearIconVisible(true);
                            }
                        } else {
                            edPassword.setClearIconVisible(false);
                        }

                        edPhoneCode.setCursorVisible(true);
                        if (edPhoneCode.getText().length() > 0) {
                            if (edPhoneCode.isHasFoucs()) {
                                edPhoneCode.setClearIconVisible(true);
                            }
                        } else {
                            edPhoneCode.setClearIconVisible(false);
                        }
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Hides every cursor and clear icon, whatever the fields contain.
                        edUserName.setCursorVisible(false);
                        edUserName.setClearIconVisible(false);
                        edPassword.setCursorVisible(false);
                        edPassword.setClearIconVisible(false);
                        edPhoneCode.setCursorVisible(false);
                        edPhoneCode.setClearIconVisible(false);
                    }
                });

        imei = DeviceInfoUtil.getDeviceId(this);
        // The fallback UUID is made fresh each time the views are set up. Without a device id, the
        // value therefore changes every time this screen is created.
        if (TextUtils.isEmpty(imei)) {
            // 防止获取不到IMEI
            imei = UUID.randomUUID().toString();
        }
        terminalCode = DeviceInfoUtil.getDeviceModelType();
        terminalName = DeviceInfoUtil.getDeviceModel();
    }

    @Override
    protected void onResume() {
        // Wraps super.onResume between instrumentation start and end trace calls for this class
        // name.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivImageCode:
                getImageNumber();
                break;
            case R.id.btnLogin:
                // All three values are trimmed, so spaces around the input are not sent.
                String userName = edUserName.getText().toString().trim();
                String password = edPassword.getText().toString().trim();
                String phoneCode = edPhoneCode.getText().toString().trim();
                if (userName.length() < 0) {
                    ToastAlone.showToast(IAMLoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT);
                    return;
                }

                // Only emptiness is tested here; the length and character rules in the message are
                // not checked.
                if (TextUtils.isEmpty(password)) {
                    ToastAlone.showToast(IAMLoginActivity.this, "请输入6-20位字母或数字的密码", Toast.LENGTH_SHORT);
                    return;
                }

                // serialNumber is set only by the code-send callbacks, so the user must request a
                // code before logging in.
                if (TextUtils.isEmpty(serialNumber)) {
                    ToastAlone.showToast(IAMLoginActivity.this, "请获取验证码", Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(phoneCode)) {
                    ToastAlone.showToast(IAMLoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT);
                    return;
                }

                // Opens the progress dialog. requestSuccess or requestFail of this activity closes
                // it again.
                CustomProgress.openprogress(IAMLoginActivity.this, "");
                HttpRequestHelper.getInstance().login_iam("https://service.example/v1/empinfo/empLogonByItCode",
                        IAMLoginActivity.this,
                        TAG_VELLOY,
                        userName,
                        password,
                        imei,
                        terminalCode,
                        terminalName,
                        serialNumber,
                        phoneCode,
                        this);
                break;
            case R.id.ll_psw_show:
            case R.id.psw_show:
                // The visibility toggle does nothing while the password field is empty.
                if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    return;
                }

                if (isShowPsw) {
                    psw_show.setBackgroundResource(R.mipmap.psw_hide);
                    isShowPsw = false;
                    // Combining the password variation with the text class masks the characters
                    // again. The plain text class alone shows them.
                    edPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    psw_show.setBackgroundResource(R.mipmap.psw_show);
                    isShowPsw = true;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.cb_agreement:
                // Re-runs setBtnState because the login button needs the agreement to be checked.
                setBtnState();
                break;
            case R.id.tv_agreement:
                showAgreement();
                break;
            case R.id.tvForgotPsd:
                readyGo(ForgotPwdActivity.class);
                break;
            case R.id.tvGetCode:
                // This branch checks and sends the untrimmed user name, unlike the login branch.
                if (TextUtils.isEmpty(edUserName.getText().toString())) {
                    toast("请输入iCome用户名");
                    return;
                }
                CustomProgress.openprogress(IAMLoginActivity.this, "");
                HttpRequestHelper.getInstance().iamLogonSendVerifyCode("https://service.example/v1/empinfo/IAMLogonSendVerifyCode",
                        IAMLoginActivity.this,
                        TAG_VELLOY,
                        edUserName.getText().toString(),
                        imei,
                        terminalCode,
                        terminalName,
                        new RequestListener() {
                            @Override
                            public void requestSuccess(String url_path, String data, String msg) {
                                CustomProgress.closeprogress();
                                JSONObject jsonObject = null;
                                // A reply body that is not valid JSON is rethrown as an unchecked
                                // RuntimeException.
                                try {
                                    jsonObject = new JSONObject(data);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                // optLong gives 0 when the key is absent, and the value is used
                                // directly as the countdown length in milliseconds. For example,
                                // 60000 counts down one minute.
                                Long nextSendLeftTime = jsonObject.optLong("nextSendLeftTime");
                                serialNumber = jsonObject.optString("serialNumber");
                                // Only the first successful reply builds the timer, so later sends
                                // reuse the duration from that first reply.
                                if (timeCount == null) {
                                    timeCount = new TimeCount(nextSendLeftTime, 990);
                                }
                                // Calling onFinish directly resets the label and clickability
                                // before start begins ticking again.
                                timeCount.onFinish();
                                timeCount.start();
                            }

                            @Override
                            public void requestFail(String url_path, String data, int returnCode, String msg) {
                                CustomProgress.closeprogress();
                                // A 216 reply still carries a serialNumber in its body. It is
                                // stored so that login can go ahead, and the message is shown as a
                                // toast just as for other failures.
                                if (returnCode == 216) {
                                    CustomProgress.closeprogress();
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(data);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                    serialNumber = jsonObject.optString("serialNumber");
                                }
                                toast(msg);
                            }
                        });
                break;
            default:
                break;
        }
    }

    public void showAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://service.example/v1/privacy/policy/h5");
        readyGo(MineSincerityWebActivity.class, bundle);
    }

    @Override
    public void requestSuccess(String url_path, String data, String msg) {
        CustomProgress.closeprogress();
        if ("https://service.example/v1/empinfo/empLogonByItCode".equals(url_path)) {
            // The payload is decrypted before it is mapped to UserBean. If mapping yields null,
            // the method returns without storing anything or navigating.
            UserBean user = JsonUtils.object(AESUtil.decrypt(data), UserBean.class);
            if (user != null) {
                user.setSurveyOrderServiceClassVO(user.surveyOrderServiceClassVO);
                user.setWholeSwitchSetting(user.wholeSwitchSetting);
                String token = user.token;
                BaseApplication.getInstance().setToken(token);
                SpUtil.putIntShareData("emp_id", user.empId);
                SpUtil.putShareData("emp_name", user.empName);
                SpUtil.putShareData("mobile_no", user.mobileNo);
                SpUtil.putShareData("gesture_psd_key", user.handPwd);
                SpUtil.putShareData("emp_no", user.empNo);

                // Each materialSupplyModel entry is stored as an int under its own key. The map is
                // iterated without a null check, so the response must include it.
                for (Map.Entry<String, Integer> entry : user.materialSupplyModel.entrySet()) {
                    SpUtil.putIntShareData(entry.getKey(), entry.getValue());
                }

                // A handPwdEnableFlag other than 0 or 1 leaves the stored gesture flag unchanged.
                switch (user.handPwdEnableFlag) {
                    // 1-开启 0-关闭
                    case 0:
                        SpUtil.putBooleanShareData("open_close_gesture_password_key", false);
                        break;
                    case 1:
                        SpUtil.putBooleanShareData("open_close_gesture_password_key", true);
                        break;
                }
            }
            if (user == null) {
                return;
            }
            // The whole user is serialized and stored after its individual fields.
            SpUtil.putShareData("UserBean", JsonUtils.toJson(user));
            // If checkeFirstDownload returns false, the next screen is FirstDownloadActivity,
            // otherwise HomeActivity. Both paths finish this screen.
            if (!ViewDataUtils.checkeFirstDownload(user.empId)) {
                readyGoThenKill(FirstDownloadActivity.class);
            } else {
                readyGoThenKill(HomeActivity.class);
            }
            ZhuGeControl.getInstance().setEventLogin();
        } else if ("https://service.example/v1/empinfo/getLogonVerifyCodeImg".equals(url_path)) {
            // Stores the key and decodes the Base64 image into a bitmap for ivImageCode.
            ImageCodeBean imageCodeBean = JsonUtils.object(data, ImageCodeBean.class);
            verifyCodeKey = imageCodeBean.getVerifyCodeKey();
            byte[] decode = Base64.decode(imageCodeBean.getImage(), Base64.DEFAULT);
            ivImageCode.setImageBitmap(BitmapFactoryInstrumentation.decodeByteArray(decode, 0, decode.length));
        }
    }

    @Override
    public void requestFail(String url_path, String data, int returnCode, String msg) {
        CustomProgress.closeprogress();
        if ("https://service.example/v1/empinfo/empLogonByItCode".equals(url_path)) {
            switch (returnCode) {
                // A 214 while locked out does nothing, not even a toast. The first one shows a
                // dialog, disables the controls through setBtnState and starts the countdown
                // thread.
                case 214:
                    if (isLogin) {
                        MyDialog.dialog1Btn(IAMLoginActivity.this, msg,
                                "请稍后重试", null);
                        isLogin = false;
                        setBtnState();
                        MyTime myTime = new MyTime();
                        myTime.start();
                    }
                    break;
                default:
                    ToastAlone.showToastShort(this, msg);
                    break;
            }
        } else {
            ToastAlone.showToastShort(this, msg);
        }
    }

    private void setBtnState() {
        int userNameLenth = edUserName.getText().toString().trim().length();
        int passwordLenth = edPassword.getText().toString().trim().length();
        int phoneCodeLenth = edPhoneCode.getText().toString().trim().length();

        // tvGetCode turns fully opaque only when not locked out and both the user name and the
        // password are non-empty after trimming.
        if (isLogin && userNameLenth >= 1 && passwordLenth > 0) {
            tvGetCode.setAlpha(1.0f);
        } else {
            tvGetCode.setAlpha(0.5f);
        }

        // Login also needs exactly six code characters and the agreement checked. For example, a
        // five-character code leaves the button disabled.
        if (isLogin && userNameLenth >= 1 && passwordLenth > 0 && phoneCodeLenth == 6 && cb_agreement.isChecked()) {
            ViewDataUtils.setButtonClickableStyle50(mContext, btnLogin, true);
        } else {
            ViewDataUtils.setButtonClickableStyle50(mContext, btnLogin, false);
        }
    }

    /**
     * Is constructed in initViewsAndEvents on the main thread, so its messages run there. That is
     * what lets the worker thread update views safely.
     */
    private class LoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            super.handleMessage(msg);
            // Resets the lock and the counter, then re-evaluates both controls.
            mLoginBtnLockTime = 60;
            isLogin = true;
            setBtnState();
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }

    /**
     * Counts from the current value of mLoginBtnLockTime, so from 60 the wait is about 60 seconds.
     * An interrupt only prints the stack trace, and the loop carries on.
     */
    private class MyTime extends Thread {
        @Override
        public void run() {
            while (mLoginBtnLockTime > 0) {
                try {
                    --mLoginBtnLockTime;
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // 切回主线程恢复登录按钮
            mLoginHandler.sendEmptyMessage(0);
        }
    }

    private class CustomTextWatcher implements TextWatcher {
        EditText EditId = null;

        public CustomTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Which field changed does not matter, because setBtnState reads all three fields.
            setBtnState();
        }
    }

    /**
     * The left button opens the forgot-password flow. The right button and dismiss do nothing.
     */
    private void showDialog(String msg) {
        MyDialog.dialog2Btn(this, msg,
                "忘记密码",
                "再试试",
                new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() throws IllegalAccessException, InstantiationException {
                        readyGo(ForgotPwdOneActivity.class);
                    }

                    @Override
                    public void rightOnclick() throws InstantiationException, IllegalAccessException {
                    }

                    @Override
                    public void dismiss() {
                    }
                });
    }

    /**
     * Drives the resend-code label while the wait reported by the server runs down.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFutre    倒计时的总时间
         * @param countDownInterval 间隔时间
         */
        public TimeCount(long millisInFutre, long countDownInterval) {
            super(millisInFutre, countDownInterval);
        }

        /**
         * 每隔countDownIntervalue time执行一次该方法
         *
         * @param millisUntilFinished 剩余的时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the link unclickable and shows the whole seconds left. For example, 45300 ms
            // becomes 45300 / 1000 = 45, shown as "45″".
            tvGetCode.setClickable(false);
            tvGetCode.setBackgroundResource(R.drawable.transparent);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_primary_dark));
            String value = millisUntilFinished / 1000 + "″";
            tvGetCode.setText(value);
        }

        /**
         * 倒计时结束时调用的方法
         */
        @Override
        public void onFinish() {
            // Makes the link clickable again and shows the resend text. It also runs when it is
            // called directly before a restart.
            tvGetCode.setClickable(true);
            tvGetCode.setBackgroundResource(R.drawable.transparent);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_primary_dark));
            tvGetCode.setText("重发验证码");
        }
    }

    private void getImageNumber() {
    }
}
