/*
 * Signs an employee in with a user name, a verification code sent on request, and an image code,
 * then stores the returned profile and opens the next screen. Every text edit and every tap on the
 * agreement checkbox calls setBtnState, which enables the login button only when the inputs are
 * valid and no lockout is active. Requesting a code starts a 60-second TimeCount countdown on
 * tvGetCode. A login failure with code 214 sets isLogin to false and starts a MyTime thread. After
 * its countdown, that thread posts to LoginHandler, which clears the lock on the handler's thread.
 */
package com.pridezo.emp.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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

/**
 * Acts as the RequestListener for the login request, and requestSuccess and requestFail pick their
 * branch by comparing the URL string.
 */
public class CodeLoginActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.edUserName)
    ClearEditText edUserName;
    @BindView(R.id.edPhoneCode)
    ClearEditText edPhoneCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvForgotPsd)
    TextView tvForgotPsd;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.ivImageCode)
    ImageView ivImageCode;
    @BindView(R.id.edImageCode)
    ClearEditText edImageCode;
    @BindView(R.id.change_code)
    TextView change_code;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    /**
     * Filled from the image-code response and sent with each login; it stays null until such a
     * response arrives.
     */
    private String verifyCodeKey;
    /**
     * Shared by the send-code callback, which restarts it, and onDestroy, which cancels it.
     */
    private TimeCount timeCount;

    // 登录按钮禁用秒数
    private int mLoginBtnLockTime = 60;
    // 登录按钮是否可以使用
    private boolean isLogin = true;
    /**
     * Created in initViewsAndEvents, so it handles messages on the looper of the thread that ran
     * that method.
     */
    private LoginHandler mLoginHandler;

    @Override
    protected boolean isVersionUpdate() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lets the layout extend under the status bar and switches to dark status icons, which
        // stay visible on the white bar set next.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(getResources().getColor(R.color.white_));

        // Runs for 60 s with ticks every 990 ms; onTick shows whole seconds by integer division,
        // for example 59010 ms is shown as 59″.
        timeCount = new TimeCount(60000, 990);
        btnLogin.setOnClickListener(this);
        // Login stays unclickable until setBtnState finds every condition met.
        btnLogin.setClickable(false);
        tvForgotPsd.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        cb_agreement.setOnClickListener(this);
        change_code.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        ivImageCode.setOnClickListener(this);
        // Each watcher only calls setBtnState, so an edit to any of the three fields re-checks the
        // button.
        edUserName.addTextChangedListener(new CustomTextWatcher(edUserName));
        edPhoneCode.addTextChangedListener(new CustomTextWatcher(edPhoneCode));
        edImageCode.addTextChangedListener(new CustomTextWatcher(edImageCode));

        mLoginHandler = new LoginHandler();
        SpannableString spannableString = new SpannableString("《隐私保护政策》");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Underlines from index 1 to length-1, so in the 8-character text only the 6 characters
        // between the 《 and 》 brackets are underlined.
        spannableString.setSpan(underlineSpan, 1, spannableString.length() - 1, 0);
        tv_agreement.setText(spannableString);
        getImageNumber();

        // Keyboard visibility drives the cursor and clear-icon state of all three fields together.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A height of zero or less is ignored, and the fields keep their current state.
                if (height <= 0) {
                    return;
                }

                // 显示清空按钮
                edUserName.setCursorVisible(true);
                // The clear icon appears only when the field has text and focus; an empty field
                // always hides it.
                if (edUserName.getText().length() > 0) {
                    if (edUserName.isHasFoucs()){
                        edUserName.setClearIconVisible(true);
                    }
                } else {
                    edUserName.setClearIconVisible(false);
                }

                // 显示清空按钮
                edPhoneCode.setCursorVisible(true);
                if (edPhoneCode.getText().length() > 0) {
                    if (edPhoneCode.isHasFoucs()){
                        edPhoneCode.setClearIconVisible(true);
                    }
                } else {

                    edPhoneCode.setClearIconVisible(false);
                }
                // 显示清空按钮
                edImageCode.setCursorVisible(true);
                if (edImageCode.getText().length() > 0) {
                    if (edImageCode.isHasFoucs()) {
                        edImageCode.setClearIconVisible(true);
                    }
                } else {
                    edImageCode.setClearIconVisible(false);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // 隐藏清空按钮
                edUserName.setCursorVisible(false);
                edUserName.setClearIconVisible(false);

                // 隐藏清空按钮
                edPhoneCode.setCursorVisible(false);
                edPhoneCode.setClearIconVisible(false);
                // 隐藏清空按钮
                edImageCode.setCursorVisible(false);
                edImageCode.setClearIconVisible(false);
            }
        });
    }

    @Override
    protected void onResume() {
        // These tracing calls wrap super.onResume, so the traced span covers the base class's
        // resume work.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from updating tvGetCode after the screen is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Reads the trimmed name and code, then collects device identifiers. It sends them
            // with the lower-cased image code and the stored verifyCodeKey, and the reply comes
            // back to this activity's callbacks.
            case R.id.btnLogin:
                CustomProgress.openprogress(this, "");
                String empName = edUserName.getText().toString().trim();
                String password = edPhoneCode.getText().toString().trim();
                if (empName.length() < 0) {
                    ToastAlone.showToast(this, "请输入用户名", Toast.LENGTH_SHORT);
                    return;
                }
                CustomProgress.openprogress(this, "");
                String deviceId = DeviceInfoUtil.getDeviceId(this);
                // With no device id available, a fresh random UUID is sent, so each such login
                // reports a different id.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                }
                String deviceType = DeviceInfoUtil.getDeviceModelType();
                String deviceModel = DeviceInfoUtil.getDeviceModel();
                HttpRequestHelper.getInstance().login_by_code("https://emp.example/v1/empinfo/empLogonByVerifyCode", this, TAG_VELLOY, empName, password, edImageCode.getText().toString().trim().toLowerCase(), verifyCodeKey, deviceId, deviceType, deviceModel, this);

                break;
            case R.id.tvForgotPsd:
                readyGo(ForgotPwdActivity.class);
                break;
            case R.id.cb_agreement:
                // Checking or unchecking the agreement re-runs the same validity test as a text
                // edit.
                setBtnState();
                break;
            case R.id.tv_agreement:
                showAgreement();
                break;
           case R.id.tvGetCode:
               // The untrimmed name is tested, so a name made only of spaces still sends the
               // request.
               if (TextUtils.isEmpty(edUserName.getText().toString()))
                   return;
               CustomProgress.openprogress(this, "");
               // This request has its own listener, so its result never reaches the activity's
               // requestSuccess or requestFail.
               HttpRequestHelper.getInstance().empLogonSendVerifyCode("https://emp.example/v1/empinfo/empLogonSendVerifyCode", this, TAG_VELLOY, edUserName.getText().toString(), new RequestListener() {
                   @Override
                   public void requestSuccess(String url, String json, String msg) {
                       CustomProgress.closeprogress();
                       if (timeCount!= null) {
                           // Puts the label back to its finished state and restarts the 60-second
                           // countdown; onTick then keeps tvGetCode unclickable until onFinish.
                           timeCount.onFinish();
                           timeCount.start();
                       }
                   }

                   @Override
                   public void requestFail(String url, String json, int errorCode, String msg) {
                       CustomProgress.closeprogress();
                       toast(msg);
                   }
               });
               break;
            default:
                break;
        }
    }

    /**
     * 显示隐私条款
     */
    public void showAgreement() {
        // The policy page address is passed to the web screen under the key "url".
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://emp.example/v1/privacy/policy/h5");
        readyGo(MineSincerityWebActivity.class, bundle);
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        // The progress dialog is closed before the URL is checked, so it is closed for any URL.
        CustomProgress.closeprogress();
        if ("https://emp.example/v1/empinfo/empLogonByVerifyCode".equals(url)) {
            // The login payload is AES-decrypted before parsing. If parsing yields null, nothing
            // further happens.
            UserBean userBean = JsonUtils.object(AESUtil.decrypt(json), UserBean.class);
            if (userBean != null) {
                userBean.setSurveyOrderServiceClassVO(userBean.surveyOrderServiceClassVO);
                userBean.setWholeSwitchSetting(userBean.wholeSwitchSetting);
                String token = userBean.token;
                // The token is kept on the application object, and the fields below go into shared
                // preferences.
                BaseApplication.getInstance().setToken(token);
                SpUtil.putIntShareData("emp_id", userBean.empId);
                SpUtil.putShareData("emp_name", userBean.empName);
                SpUtil.putShareData("mobile_no", userBean.mobileNo);
                SpUtil.putShareData("gesture_psd_key", userBean.handPwd);
                SpUtil.putShareData("emp_no", userBean.empNo);
                // Each materialSupplyModel entry is stored as its own int preference, under the
                // entry's key.
                for (Map.Entry<String, Integer> proType : userBean.materialSupplyModel.entrySet()) {
                    SpUtil.putIntShareData(proType.getKey(), proType.getValue());
                }
                int handPwdEnableFlag = userBean.handPwdEnableFlag;
                // Only 0 and 1 change the gesture flag; any other value leaves the previously
                // stored setting in place.
                switch (handPwdEnableFlag) {
                    case 0:
                        SpUtil.putBooleanShareData("open_close_gesture_password_key", false);
                        break;
                    case 1:
                        SpUtil.putBooleanShareData("open_close_gesture_password_key", true);
                        break;
                }
                // The whole bean is also saved as JSON under "UserBean".
                SpUtil.putShareData("UserBean", JsonUtils.toJson(userBean));
                // Both branches finish this activity. A false check leads to
                // FirstDownloadActivity, and a true one leads to HomeActivity.
                if(!ViewDataUtils.checkeFirstDownload(userBean.empId)){
                    readyGoThenKill(FirstDownloadActivity.class);
                }else{
                    readyGoThenKill(HomeActivity.class);
                }
                ZhuGeControl.getInstance().setEventLogin();
            }

        } else if ("https://emp.example/v1/empinfo/getLogonVerifyCodeImg".equals(url)) {
            // The image-code payload is parsed without decryption. Its key is kept for login, and
            // its Base64 image is decoded into the bitmap shown.
            ImageCodeBean bean = JsonUtils.object(json, ImageCodeBean.class);
            verifyCodeKey = bean.getVerifyCodeKey();
            byte[] bytes = Base64.decode(bean.getImage(), Base64.DEFAULT);
            Bitmap bendge = BitmapFactoryInstrumentation. decodeByteArray(bytes, 0, bytes.length);
            ivImageCode.setImageBitmap(bendge);

        }
    }


    @Override
    public void requestFail(String url, String json, int errorCode, String msg) {
        CustomProgress.closeprogress();
        if ("https://emp.example/v1/empinfo/empLogonByVerifyCode".equals(url)) {
            // Code 214 locks login. The isLogin guard ensures that a repeated 214 during a lock
            // shows no second dialog and starts no second thread.
            if (errorCode == 214) {
                // 登录被锁定，暂时禁用登录按钮
                if (isLogin) {
                    MyDialog.dialog1Btn(this, msg, "请稍后重试", null);
                    isLogin = false;
                    setBtnState();
                    // Runs off the main thread for about 60 one-second sleeps, then releases the
                    // lock through mLoginHandler.
                    new MyTime().start();
                }
            } else {
                ToastAlone.showToastShort(this, msg);
            }
        } else {
            ToastAlone.showToastShort(this, msg);
        }
    }


    /**
     * Enables login only when there is no lock, the trimmed name is non-empty, the trimmed code is
     * exactly 6 characters, and the agreement is checked. For example, "a", "123456" and a ticked
     * box enable it, while "12345" disables it.
     */
    private void setBtnState() {
        int id_length = edUserName.getText().toString().trim().length();
        int code_length = edPhoneCode.getText().toString().trim().length();
        if (isLogin && id_length >= 1 && code_length == 6 && cb_agreement.isChecked()) {
            ViewDataUtils.setButtonClickableStyle50(mContext, btnLogin, true);
        } else {
            ViewDataUtils.setButtonClickableStyle50(mContext, btnLogin, false);
        }
    }

    private void getImageNumber() {
    }

    /**
     * Countdown that disables tvGetCode while running and restores it when finished.
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFutre, long countDownInterval) {
            super(millisInFutre, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            tvGetCode.setBackgroundResource(R.drawable.transparent);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_primary_dark));
            // With millisUntilFinished of 45300, 45300 / 1000 gives 45, shown as 45″.
            tvGetCode.setText(millisUntilFinished / 1000 + "″");
        }

        @Override
        public void onFinish() {
            // Makes tvGetCode tappable again and changes its text to the resend prompt.
            tvGetCode.setClickable(true);
            tvGetCode.setBackgroundResource(R.drawable.transparent);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_primary_dark));
            tvGetCode.setText("重发验证码");
        }
    }

    // 登录阻滞时间
    private class MyTime extends Thread {
        @Override
        public void run() {
            // Counts 60 down to 0 with a one-second sleep per step. An interrupt skips only the
            // current sleep, and the count still drops.
            while (mLoginBtnLockTime > 0) {
                try {
                    mLoginBtnLockTime--;
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // 回到主线程恢复登录按钮
            mLoginHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The message contents are ignored; any message resets the lock counter, sets isLogin to true
     * and re-checks the button.
     */
    private class LoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            super.handleMessage(msg);
            // Resetting here lets a later 214 lock for a full 60 seconds again.
            mLoginBtnLockTime = 60;
            isLogin = true;
            setBtnState();
            AsynchronousInstrumentation.handlerMessageEnd();
        }
    }

    /**
     * Re-evaluates the login button after each change to the field it is attached to.
     */
    private class CustomTextWatcher implements TextWatcher {

        EditText EditId = null;

        public CustomTextWatcher(EditText edit) {
            EditId = edit;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtnState();
        }
    }

}
