/*
 * Runs a two-step password reset. Tapping the code link sends the user name and device identifiers
 * to request a verification code, then stores the reply's serialNumber and resend delay. Tapping
 * confirm sends that serialNumber with the typed code and new password. Text watchers on the three
 * inputs brighten the code link and enable the confirm button, a countdown timer locks the code
 * link between sends, and a keyboard listener toggles cursors and clear icons. Confirm is refused
 * until the first step has stored a serialNumber.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码Activity
 */
public class ForgotPwdActivity extends BaseActivity {

    @BindView(R.id.edUserName)
    ClearEditText edUserName;
    @BindView(R.id.edPhoneCode)
    ClearEditText edPhoneCode;
    @BindView(R.id.edResetPwd)
    ClearEditText edResetPwd;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.resetPswShow)
    ImageView resetPswShow;
    @BindView(R.id.llResetPswShow)
    LinearLayout llResetPswShow;

    /**
     * Set from the send-code reply, either a success or a failure of type 216, and required by
     * confirm; it stays empty until then.
     */
    private String serialNumber;
    /**
     * Device identity sent with both requests; it is computed once in initViewsAndEvents, so both
     * steps of one reset send the same values.
     */
    private String imei, terminalCode, terminalName;
    /**
     * Created on the first successful send and null until then, which is why onDestroy checks it.
     */
    private TimeCount timeCount;

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("忘记密码");
        /*状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加*/
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The bar is painted white so that the dark icons requested above stay readable.
        window.setStatusBarColor(getResources().getColor(R.color.white_));

        // Half opacity marks the code link as inactive until the user name has text, and
        // afterTextChanged restores full opacity; the link still receives clicks while dimmed.
        tvGetCode.setAlpha(0.5f);
        btnConfirm.setOnClickListener(this);
        btnConfirm.setClickable(false);//初始化时确认按钮不可点击
        tvGetCode.setOnClickListener(this);
        llResetPswShow.setOnClickListener(this);
        resetPswShow.setOnClickListener(this);
        // Each field gets its own watcher, but every watcher re-checks all three fields, so
        // editing any one of them updates both the link and the button.
        edUserName.addTextChangedListener(new CustomTextWatcher(edUserName));
        edPhoneCode.addTextChangedListener(new CustomTextWatcher(edPhoneCode));
        edResetPwd.addTextChangedListener(new CustomTextWatcher(edResetPwd));
        edResetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Rejects a whole insertion, typed or pasted, if any character in it is neither a letter
        // or digit nor listed in the digits_password string. Returning "" drops the insertion and
        // returning null keeps it unchanged. For example, pasting "abc!" is dropped in full unless
        // '!' appears in that string.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!Character.isLetterOrDigit(c) && !(getResources().getString(R.string.digits_password).contains("" + c))) {
                        return "";
                    }
                }
                return null;
            }
        };
        edResetPwd.setFilters(new InputFilter[]{filter});
        imei = DeviceInfoUtil.getDeviceId(this);
        // When no device id is available, a random UUID is used instead, so a new one is generated
        // each time this screen is created.
        if (TextUtils.isEmpty(imei)) {
            imei = UUID.randomUUID().toString();
        }
        terminalCode = DeviceInfoUtil.getDeviceModelType();
        terminalName = DeviceInfoUtil.getDeviceModel();
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A height of zero or less is ignored, leaving cursors and icons as they were.
                if (height <= 0) {
                    return;
                }
                // A field shows its clear icon only when it has text and focus, and an empty field
                // always hides it; a non-empty field without focus keeps its current icon state.
                edUserName.setCursorVisible(true);
                if (edUserName.getText().length() > 0) {
                    if (edUserName.isHasFoucs()) {
                        edUserName.setClearIconVisible(true);
                    }
                } else {
                    edUserName.setClearIconVisible(false);
                }

                edResetPwd.setCursorVisible(true);
                if (edResetPwd.getText().length() > 0) {
                    if (edResetPwd.isHasFoucs()) {
                        edResetPwd.setClearIconVisible(true);
                    }
                } else {
                    edResetPwd.setClearIconVisible(false);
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
                // With the keyboard gone, every field hides its cursor and clear icon whatever its
                // content.
                edUserName.setCursorVisible(false);
                edUserName.setClearIconVisible(false);

                edResetPwd.setCursorVisible(false);
                edResetPwd.setClearIconVisible(false);

                edPhoneCode.setCursorVisible(false);
                edPhoneCode.setClearIconVisible(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Inputs are read and trimmed before the switch, so the values sent, including the new
        // password, carry no leading or trailing spaces.
        String userName = edUserName.getText().toString().trim();
        String phoneCode = edPhoneCode.getText().toString().trim();

        String resetPwd = edResetPwd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tvGetCode:
                // Only the user name is checked before requesting a code.
                if (TextUtils.isEmpty(userName)) {
                    toast("请输入iCome用户名");
                    return;
                }
                CustomProgress.openprogress(this, "");
                HttpRequestHelper.getInstance().iamLogonSendVerifyCode("https://api.company.example/v1/empinfo/IAMResetPwdSendVerifyCode",
                        this, TAG_VELLOY, userName, imei, terminalCode, terminalName,
                        new RequestListener() {
                            @Override
                            public void requestSuccess(String tag, String v, String message) {
                                CustomProgress.closeprogress();
                                JSONObject json = null;
                                try {
                                    json = new JSONObject(v);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                // optLong yields 0 when the key is absent, and the value goes to
                                // the timer as milliseconds, so with 0 the countdown ends at once.
                                Long nextSendLeftTime = json.optLong("nextSendLeftTime");
                                serialNumber = json.optString("serialNumber");
                                // The timer is built only once, so later sends reuse the duration
                                // from the first reply rather than the new nextSendLeftTime.
                                if (timeCount == null) {
                                    timeCount = new TimeCount(nextSendLeftTime, 990);
                                }
                                // onFinish first restores the link's normal text and clickable
                                // state, then start begins ticking, which makes the link
                                // unclickable again.
                                timeCount.onFinish();
                                timeCount.start();
                                toast(message);
                            }

                            @Override
                            public void requestFail(String tag, String v, int type, String message) {
                                CustomProgress.closeprogress();
                                // A failure of type 216 still carries a serialNumber in its body,
                                // and it is kept so the confirm step can proceed; other failures
                                // leave the stored value untouched.
                                if (type == 216){
                                    CustomProgress.closeprogress();
                                    JSONObject json = null;
                                    try {
                                        json = new JSONObject(v);
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                    serialNumber = json.optString("serialNumber");
                                }
                                toast(message);
                            }
                        });
                break;
            case R.id.btnConfirm:
                // Stops a confirm attempt before any code was requested; the button's enabled
                // style reflects only the field lengths.
                if(TextUtils.isEmpty(serialNumber)){
                    toast("请获取验证码");
                    return;
                }
                HttpRequestHelper.getInstance().verifyCheckCode("https://api.company.example/v1/empinfo/IAMResetPwd",
                        this, TAG_VELLOY, userName, imei, terminalCode, terminalName, serialNumber, phoneCode,
                        resetPwd, new RequestListener() {
                            @Override
                            public void requestSuccess(String tag, String s, String message) {
                                toast(message);
                                finish();
                            }

                            @Override
                            public void requestFail(String tag, String v, int type, String message) {
                                toast(message);
                            }
                        });
                break;
            case R.id.resetPswShow:
            case R.id.llResetPswShow:
                // An empty password field leaves the icon, its tag and the input type unchanged.
                if (TextUtils.isEmpty(edResetPwd.getText().toString())) {
                    return;
                }
                // The tag holds the toggle state. "0" switches to masked input and stores
                // "1"; null or "1" switches to plain text and stores "0".
                if (resetPswShow.getTag() != null
                        && TextUtils.equals("0", resetPswShow.getTag().toString())) {
                    resetPswShow.setBackgroundResource(R.mipmap.psw_hide);
                    resetPswShow.setTag("1");
                    edResetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    resetPswShow.setBackgroundResource(R.mipmap.psw_show);
                    resetPswShow.setTag("0");
                    edResetPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer updates views after the activity is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();//取消
        }
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Inner class, so its callbacks can reach tvGetCode and the activity's resources directly.
         */
        public TimeCount(long millisInFutre, long countDownInterval) {
            super(millisInFutre, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * 计时过程显示
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            tvGetCode.setBackgroundResource(R.drawable.transparent);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_primary_dark));
            // Shows whole seconds left, truncated; for example, 59500 ms remaining gives "59″".
            // The 990 ms interval passed at construction sets how often this runs.
            String str = millisUntilFinished / 1000 + "″";
            tvGetCode.setText(str);
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            tvGetCode.setClickable(true);
            tvGetCode.setBackgroundResource(R.drawable.transparent);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_primary_dark));
            tvGetCode.setText("重发验证码");
        }
    }

    /**
     * EditText监听器
     */
    private class CustomTextWatcher implements TextWatcher {
        EditText EditId = null;

        public CustomTextWatcher(EditText editText) {
            EditId = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputed from all three fields on every change, not only from the field that was
            // edited.
            int userName_length = edUserName.getText().toString().trim().length();
            int phoneCode_length = edPhoneCode.getText().toString().trim().length();
            int pwd_length = edResetPwd.getText().toString().trim().length();
            if (userName_length > 0) {
                tvGetCode.setAlpha(1.0f);
            } else {
                tvGetCode.setAlpha(0.5f);
            }
            // Confirm is styled clickable only when the user name is non-empty, the code is
            // exactly 6 characters and the password is at least 8, all measured after trimming;
            // for example, a 7-character password keeps the button disabled.
            if (userName_length > 0
                    && phoneCode_length == 6
                    && pwd_length >= 8) {
                ViewDataUtils.setButtonClickableStyle50(mContext, btnConfirm, true);
            } else {
                ViewDataUtils.setButtonClickableStyle50(mContext, btnConfirm, false);
            }
        }
    }
}
