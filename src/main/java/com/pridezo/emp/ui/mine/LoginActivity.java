/*
 * Runs the password login screen. It checks the account, the password, privacy-policy consent and
 * the image verification code, then sends them with a device id to the login service; on success
 * it stores the returned user data and moves on. The activity is its own RequestListener, so login
 * and captcha replies both reach requestSuccess and requestFail, which branch on the request URL.
 * setBtnState runs on every text change and agreement tap and decides whether the login button is
 * active. One login failure code locks the button: the MyTime thread counts mLoginBtnLockTime
 * down, then LoginHandler re-enables the button on the main thread.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.os.Bundle;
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
import com.pridezo.emp.bean.AppVersionBean;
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
import com.pridezo.emp.utils.VersionUpdateUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Description:用户登录模块
 */
@Deprecated
public class LoginActivity extends BaseActivity implements RequestListener {

    /**
     * LoginActivity_ViewBinding fills these fields. It looks each id up in the layout and throws
     * if a view is missing or has the wrong type, so they are non-null once initViewsAndEvents
     * runs.
     */
    @BindView(R.id.edUserName)
    ClearEditText edUserName;
    @BindView(R.id.edPassword)
    ClearEditText edPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvForgotPsd)
    TextView tvForgotPsd;
    @BindView(R.id.psw_show)
    ImageView psw_show;
    @BindView(R.id.ll_psw_show)
    LinearLayout ll_psw_show;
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
    private LoginHandler mLoginHandler;
    /**
     * Seconds left in the lockout countdown. The MyTime thread decrements it and LoginHandler
     * resets it to 60, so it is shared between a background thread and the main thread.
     */
    private int mLoginBtnLockTime = 60;
    /**
     * False only while a lockout countdown runs. setBtnState uses it to block the button, and
     * requestFail uses it to ignore repeated lockout replies during a countdown.
     */
    private boolean isLogin = true;

    /**
     * Taken from the latest captcha response and sent with the typed code in the login request. A
     * new image replaces it, so the key always belongs to the image on screen.
     */
    private String verifyCodeKey;//验证码key

    /**
     * 封装密码显示状态, false为隐藏，true为显示
     */
    private boolean isShowPsw;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_new;
    }

    /**
     * Returns false for the version-update hook; this screen issues its own selectVersion request
     * during setup instead.
     */
    @Override
    protected boolean isVersionUpdate() {
        return false;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected void initViewsAndEvents() {
        //状态栏背景为白色，图标为深色，布局延伸到状态栏
        Window window = getWindow();
        // Gives the status bar dark icons and lets the layout draw beneath it; the white status
        // bar color set next keeps those icons readable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(getResources().getColor(R.color.white_));

        btnLogin.setOnClickListener(this);
        // The button starts inactive until setBtnState finds every input valid.
        btnLogin.setClickable(false);
        tvForgotPsd.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        cb_agreement.setOnClickListener(this);
        psw_show.setOnClickListener(this);
        ll_psw_show.setOnClickListener(this);
        change_code.setOnClickListener(this);
        ivImageCode.setOnClickListener(this);
        // Each field gets its own watcher instance, and all of them only call setBtnState, so
        // editing any of the three fields re-checks the button.
        edUserName.addTextChangedListener(new CustomTextWatcher(edUserName));
        edPassword.addTextChangedListener(new CustomTextWatcher(edPassword));
        edImageCode.addTextChangedListener(new CustomTextWatcher(edImageCode));
        // Created here on the main thread, so its messages are handled on that thread's looper;
        // MyTime relies on this to update the button from its background thread.
        mLoginHandler = new LoginHandler();
        //设置文字下划线
        SpannableString spannableString = new SpannableString("《隐私保护政策》");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span runs from index 1 to length-1, so the 《 and 》 brackets stay plain. For this
        // 8-character string, characters 1 to 6, the policy name itself, are underlined.
        spannableString.setSpan(underlineSpan, 1, spannableString.length() - 1, 0);
        tv_agreement.setText(spannableString);


        //回填上次登录的手机号
        String userName = SpUtil.getShareData("mobile_no");
        // Prefills the mobile number stored by the last successful login and moves the cursor to
        // its end; with nothing stored, the field stays empty.
        if (!TextUtils.isEmpty(userName)) {
            edUserName.setText(userName);
            edUserName.setSelection(edUserName.length());
        }

        //请求版本更新
        HttpRequestHelper.getInstance().selectVersion("https://emp.service.example/v1/profiles/selectVersion", LoginActivity.this, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String response, String msg) {
                // The parsed version info goes to VersionUpdateUtil with this activity as host. A
                // failed version request is ignored and does not block login.
                AppVersionBean mAppVersionBean = JsonUtils.object(response, AppVersionBean.class);
                VersionUpdateUtil.getInstance().setVersionUpdateLogic((Activity) mContext, mAppVersionBean);
            }

            @Override
            public void requestFail(String url, String response, int type, String errorInfo) {

            }
        });

        // Loads the first captcha image; the reply arrives in requestSuccess through this
        // activity's listener.
        getImageNumber();
        //监听软键盘，
        SoftKeyBoardListenerUtil
                .newInstance()
                .setSoftKeyBoardListenerUtil(this)
                .setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // A non-positive height is treated as no real keyboard show and leaves the
                        // fields unchanged.
                        if (height <= 0) {
                            return;
                        }
                        edUserName.setCursorVisible(true);
                        // A clear icon appears only when the field has text and focus. An empty
                        // field hides it, and a filled field without focus keeps its current
                        // state.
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
                        // With the keyboard gone, all three fields drop their cursor and clear
                        // icon.
                        edUserName.setCursorVisible(false);
                        edUserName.setClearIconVisible(false);
                        edPassword.setCursorVisible(false);
                        edPassword.setClearIconVisible(false);
                        edImageCode.setCursorVisible(false);
                        edImageCode.setClearIconVisible(false);

                    }
                });
    }

    @Override
    protected void onResume() {
        // The resume-trace calls bracket super.onResume so the activity's resume time is measured.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnLogin:
                String userName = edUserName.getText().toString().trim();
                String password = edPassword.getText().toString().trim();
                // Checks again at tap time, with the same thresholds as setBtnState. Any trimmed
                // name of 11 or more characters passes, because the hint accepts a platform number
                // as well as a phone number.
                if (userName.length() < 11) {
                    ToastAlone.showToast(this, "请输入手机号/平台编号", Toast.LENGTH_SHORT);
                    return;
                }
                // The password must be 6 to 20 ASCII letters or digits. For example, "abc123"
                // passes, while "abc12" (too short) and "abc_123" (underscore) fail.
                if (!Pattern.matches("^[a-zA-Z0-9]{6,20}$", password)) {
                    ToastAlone.showToast(this, "请输入6-20位字母或数字的密码", Toast.LENGTH_SHORT);
                    return;
                }
                // The progress dialog opened here is closed at the start of both requestSuccess
                // and requestFail.
                CustomProgress.openprogress(this, "");
                String deviceId = DeviceInfoUtil.getDeviceId(this);
                //保证一定是唯一标识符，万一获取不到设备ID，就给一个默认的UUID，不会导致重复
                if (TextUtils.isEmpty(deviceId)) {
                    // A random UUID is created for each attempt when no device id is available, so
                    // the value sent is never empty.
                    deviceId = UUID.randomUUID().toString();
                }
                String model_type = DeviceInfoUtil.getDeviceModelType();
                String model_code = DeviceInfoUtil.getDeviceModel();

                // The typed captcha is trimmed and lower-cased and sent with verifyCodeKey.
                // Passing this as listener routes the reply to requestSuccess or requestFail under
                // the empLogon URL.
                HttpRequestHelper.getInstance().login("https://emp.service.example/v1/empinfo/empLogon", this, TAG_VELLOY,
                        userName,
                        password,
                        edImageCode.getText().toString().trim().toLowerCase(),
                        verifyCodeKey,
                        deviceId,
                        model_type,
                        model_code,
                        this);
                break;
            case R.id.tvForgotPsd:
                readyGo(ForgotPwdOneActivity.class);
                break;
            case R.id.tv_agreement:
                showAgreement();
                break;
            case R.id.cb_agreement:
                // Ticking or unticking the agreement box changes one of setBtnState's conditions,
                // so the button is re-checked at once.
                setBtnState();
                break;
            case R.id.psw_show:
            case R.id.ll_psw_show:
                // Does nothing while the password field is empty.
                if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    return;
                }
                // Switches between masked text (class text plus password variation) and plain
                // text, and keeps the eye icon and isShowPsw in step.
                if (isShowPsw) {
                    psw_show.setBackgroundResource(R.mipmap.psw_hide);
                    isShowPsw = false;
                    edPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                } else {
                    psw_show.setBackgroundResource(R.mipmap.psw_show);
                    isShowPsw = true;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.change_code:
                //根据登录方式跳转对应登录页面
                getLoginModel();

                break;
            case R.id.ivImageCode:
                // Tapping the image requests a new captcha, which also replaces verifyCodeKey.
                getImageNumber();
                break;

        }
    }

    /**
     * Asks the server which login mode to use. A reply of exactly "31" opens IAMLoginActivity; any
     * other reply opens CodeLoginActivity. This screen closes in both cases, and on failure it
     * stays open with no message.
     */
    private void getLoginModel() {
        HttpRequestHelper
                .getInstance()
                .getLoginModel("https://emp.service.example/v1/empinfo/getLoginModel", this, TAG_VELLOY, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String response, String msg) {
                        if (TextUtils.equals("31", response)) {

                            readyGo(IAMLoginActivity.class);
                            finish();

                            return;
                        }
                        readyGo(CodeLoginActivity.class);
                        finish();
                    }

                    @Override
                    public void requestFail(String url, String response, int type, String errorInfo) {

                    }
                });

    }

    /**
     * Opens the privacy policy page in MineSincerityWebActivity, passing its address under the
     * "url" bundle key.
     */
    public void showAgreement() {
        //跳转的地址
        String url = "https://emp.service.example/v1/privacy/policy/h5";
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        readyGo(MineSincerityWebActivity.class, bundle);

    }

    @Override
    public void requestSuccess(String url, String response, String msg) {
        CustomProgress.closeprogress();
        // Login replies are AES-encrypted and are decrypted before parsing; captcha replies below
        // are plain JSON.
        if ("https://emp.service.example/v1/empinfo/empLogon".equals(url)) {
            UserBean userBean = JsonUtils.object(AESUtil.decrypt(response), UserBean.class);
            if (userBean != null) {
                userBean.setSurveyOrderServiceClassVO(userBean.surveyOrderServiceClassVO);
                userBean.setWholeSwitchSetting(userBean.wholeSwitchSetting);
                String token = userBean.token;
                // The token goes to the application object and the identity fields go to shared
                // preferences. The stored mobile_no is what initViewsAndEvents prefills on the
                // next visit.
                BaseApplication.getInstance().setToken(token);
                SpUtil.putIntShareData("emp_id", userBean.empId);
                SpUtil.putShareData("emp_name", userBean.empName);
                SpUtil.putShareData("mobile_no", userBean.mobileNo);
                SpUtil.putShareData("gesture_psd_key", userBean.handPwd);
                SpUtil.putShareData("emp_no", userBean.empNo);
                // Each entry of the material supply map is saved as its own int preference under
                // the entry's key.
                for (Map.Entry<String, Integer> entry : userBean.materialSupplyModel.entrySet()) {
                    SpUtil.putIntShareData(entry.getKey(), entry.getValue());
                }

                // Flag 0 turns the gesture password preference off and 1 turns it on; any other
                // value leaves the stored setting unchanged.
                switch (userBean.handPwdEnableFlag) {
                    case 0:
                        SpUtil.putBooleanShareData("open_close_gesture_password_key", false);
                        break;
                    case 1:
                        SpUtil.putBooleanShareData("open_close_gesture_password_key", true);
                        break;
                }
            }
            if (userBean == null) {
                return;
            }
            // The whole bean is also saved as JSON. Before the next screen opens, ViewDataUtils
            // decides per emp id whether FirstDownloadActivity is shown before HomeActivity;
            // either way this activity is closed.
            SpUtil.putShareData("UserBean", JsonUtils.toJson(userBean));
            if (!ViewDataUtils.checkeFirstDownload(userBean.empId)) {
                readyGoThenKill(FirstDownloadActivity.class);
            } else {
                readyGoThenKill(HomeActivity.class);
            }
            ZhuGeControl.getInstance().setEventLogin();
            return;
        } else if ("https://emp.service.example/v1/empinfo/getLogonVerifyCodeImg".equals(url)) {
            ImageCodeBean imageCodeBean = JsonUtils.object(response, ImageCodeBean.class);
            // Stores the key first, then decodes the Base64 image bytes into the bitmap shown for
            // the user to read.
            verifyCodeKey = imageCodeBean.getVerifyCodeKey();
            byte[] decode = Base64.decode(imageCodeBean.getImage(), Base64.DEFAULT);
            ivImageCode.setImageBitmap(BitmapFactoryInstrumentation.decodeByteArray(decode,
                    0, decode.length));
        }

    }

    @Override
    public void requestFail(String url, String response, int typeCode, String errorInfo) {
        CustomProgress.closeprogress();
        if ("https://emp.service.example/v1/empinfo/empLogon".equals(url)) {
            // Only the first 214 reply starts a lockout: it shows a dialog, sets isLogin to false,
            // disables the button and starts a countdown. Further 214 replies during the countdown
            // show nothing.
            if (typeCode == 214) {
                if (isLogin) {
                    MyDialog.dialog1Btn(this, errorInfo, "请稍后重试", null);
                    isLogin = false;
                    setBtnState();
                    new MyTime().start();
                }
            } else {
                ToastAlone.showToastShort(this, errorInfo);
            }
            // Every failed login clears the typed code and loads a new image, because the next
            // attempt needs a fresh key and image pair.
            edImageCode.setText("");
            //重新获取验证码
            getImageNumber();
            return;
        }
        // Failures of other requests that report here, such as the captcha fetch, only show the
        // error text.
        ToastAlone.showToastShort(this, errorInfo);
    }

    /**
     * Receives MyTime's end-of-countdown message on the main thread. It resets the counter to 60,
     * lifts the lock and re-checks the button, so the next lockout starts from a full count.
     */
    private class LoginHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            super.handleMessage(msg);
            mLoginBtnLockTime = 60;
            isLogin = true;
            setBtnState();
            AsynchronousInstrumentation.handlerMessageEnd();
        }

    }

    /**
     * All conditions must hold for the button to be active: no lockout, a trimmed user name of at
     * least 11 characters, a trimmed password of 6 to 20 characters, the agreement ticked and a
     * non-empty image code. For example, an 11-character name with a 5-character password leaves
     * it inactive.
     */
    private void setBtnState() {

        int mUsernameLength = edUserName.getText().toString().trim().length();
        int mPswLength = edPassword.getText().toString().trim().length();
        String mImage = edImageCode.getText().toString();

        if (isLogin && mUsernameLength >= 11
                && mPswLength >= 6 && mPswLength <= 20 && cb_agreement.isChecked() && !TextUtils.isEmpty(mImage)) {
            ViewDataUtils.setButtonClickableStyle50(mContext, btnLogin, true);
        } else {
            ViewDataUtils.setButtonClickableStyle50(mContext, btnLogin, false);
        }

    }

    /**
     * Counts down one step per second of sleep, so from 60 the lock lasts about a minute. An
     * interrupt is printed and the loop continues, because the decrement came before the sleep.
     */
    private class MyTime extends Thread {

        @Override
        public void run() {
            while (mLoginBtnLockTime > 0) {
                try {
                    mLoginBtnLockTime = mLoginBtnLockTime - 1;
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            //切回主线程恢复登录按钮
            mLoginHandler.sendEmptyMessage(0);

        }
    }

    /**
     * Shows a two-button dialog: the left button opens the forgot-password flow, and the right
     * button and dismissal do nothing.
     */
    private void showDialog(String errorInfo) {
        MyDialog.dialog2Btn(LoginActivity.this, errorInfo, "忘记密码", "再试试", new MyDialog.Dialog2Listener() {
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

    private class CustomTextWatcher implements TextWatcher {

        public CustomTextWatcher(EditText e) {
            EditId = e;
        }

        EditText EditId = null;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit of the watched field so the button follows the current input.
            setBtnState();

        }
    }

    /**
     * 获取验证码
     */
    private void getImageNumber() {

        // Fetches a new captcha image with this activity as listener. requestSuccess then sets
        // verifyCodeKey and the image, and a failure only shows a toast.
        HttpRequestHelper
                .getInstance()
                .getLogonVerifyCodeImg("https://emp.service.example/v1/empinfo/getLogonVerifyCodeImg", this, TAG_VELLOY, this);
    }
}
