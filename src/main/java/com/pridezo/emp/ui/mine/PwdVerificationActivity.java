/*
 * Asks for the current login password and, once the server accepts it, continues into one of three
 * flows chosen by an int extra: changing the phone number, setting a new gesture password, or
 * turning the gesture password off. A TextWatcher updates the Next button's style as the input
 * length changes. A click checks the text against a pattern of 6–20 letters or digits before
 * sending the verification request. Replies arrive in requestSuccess and requestFail and are
 * matched by URL; the turn-off flow sends a second request before finishing, and a finish event
 * from the phone-change flow also closes this screen.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import java.util.regex.Pattern;

public class PwdVerificationActivity extends BaseActivity implements RequestListener {

    /**
     * Values for the INTENT_TYPE extra; for any other value, no title or button text is set.
     */
    public final static int INTENT_TYPE_MODIFY_PHONE = 1;
    public final static int INTENT_TYPE_RESET_PSD_GESTURE = 2;
    public final static int INTENT_TYPE_CLOSE_PSD_GESTURE = 3;

    public final static String INTENT_TYPE = "intent_type";
    @BindView(R.id.edPassword)
    ClearEditText edPassword;
    @BindView(R.id.btnNext)
    Button btnNext;
    private int intentType;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pwd_verification;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // getInt returns 0 when the extra is missing, and 0 matches no case here, so both the
        // setup and the success handling do nothing for it.
        intentType = bundle.getInt(INTENT_TYPE);
    }

    @Override
    protected void initViewsAndEvents() {
        switch (intentType) {
            case INTENT_TYPE_MODIFY_PHONE:
                setTitleString("更换手机号");
                btnNext.setText("下一步");
                break;
            case INTENT_TYPE_RESET_PSD_GESTURE:
            case INTENT_TYPE_CLOSE_PSD_GESTURE:
                setTitleString("忘记手势密码");
                btnNext.setText("确定");
                break;
        }
        btnNext.setOnClickListener(this);
        // Starts unclickable; afterTextChanged later passes a flag to
        // ViewDataUtils.setButtonClickableStyle as the length moves into or out of 6–20.
        btnNext.setClickable(false);
        edPassword.addTextChangedListener(new CustomTextWatcher(edPassword));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Trimmed, so surrounding spaces are ignored both for the check and in what is sent.
        String password = edPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btnNext://下一步
                // For example, "abc123" passes, while "abc12" (only 5 characters) or "abc_123"
                // (has an underscore) fail and only a toast is shown.
                boolean psdMatch = Pattern.matches("^[a-zA-Z0-9]{6,20}$", password);
                if (!psdMatch) {
                    ToastAlone.showToast(PwdVerificationActivity.this, "请输入6-20位字母或数字的密码", Toast.LENGTH_SHORT);
                } else {
                    // This progress dialog is closed in requestSuccess or requestFail.
                    CustomProgress.openprogress(this, "");
                    HttpRequestHelper.getInstance().validatePass("https://emp.example/v1/empinfo/verifyOldPwd", this, TAG_VELLOY, password, this);
                }

                break;
            default:
                break;
        }
    }


    private class CustomTextWatcher implements TextWatcher {
        EditText EditId = null;

        public CustomTextWatcher(EditText e) {
            this.EditId = e;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses the same trimmed text as onClick, but it checks length only; for example, "abc
            // 12x" is 7 characters long and restyles the button, yet it fails the
            // letters-or-digits pattern on click.
            String password = edPassword.getText().toString().trim();
            int passwordLength = password.length();
            if (passwordLength >= 6 && passwordLength <= 20) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnNext, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnNext, false);
            }
        }
    }

    @Override
    public void requestSuccess(String url, String result, String errorMsg) {
        CustomProgress.closeprogress();
        // Branches on the URL reported back by the helper, so each of the two requests has its own
        // success handling.
        if ("https://emp.example/v1/empinfo/verifyOldPwd".equals(url)) {
            switch (intentType) {
                case INTENT_TYPE_MODIFY_PHONE:
                    readyGo(ModifyPhoneNumThreeActivity.class);
                    break;
                case INTENT_TYPE_RESET_PSD_GESTURE:
                    readyGoThenKill(SetGesturePsdActivity.class);
                    break;
                case INTENT_TYPE_CLOSE_PSD_GESTURE:
                    // Opens a new progress dialog for the second request right after the first one
                    // was closed above, and sends the flag value 0.
                    CustomProgress.openprogress(this);
                    HttpRequestHelper.getInstance().updateHandPwdEnableFlag("https://emp.example/v1/empinfo/updateHandPwdEnableFlag", this, TAG_VELLOY, 0, this);
                    break;
            }

        } else if ("https://emp.example/v1/empinfo/updateHandPwdEnableFlag".equals(url)) {
            // Closes the dialog that was opened before this second request.
            CustomProgress.closeprogress();
            // Records locally that the gesture password is off, and only after the server has
            // confirmed it.
            SpUtil.putBooleanShareData("open_close_gesture_password_key", false);
            ToastAlone.showToastShort(this, "设置成功");
            finish();
        }
    }

    @Override
    public void requestFail(String url, String result, int arg1, String errorMsg) {
        // A failed request for either URL just closes the dialog and shows the server's message,
        // and the screen stays open for another try.
        CustomProgress.closeprogress();
        ToastAlone.showToastShort(this, errorMsg);
    }

    @Override
    protected boolean needsBindEventBus() {
        // Must return true for hasEventComming to receive events at all.
        return true;
    }

    /**
     * 关闭当前界面
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Event codes other than the phone-change finish code are ignored.
        switch (eventCenter.getEventCode()) {
            case EventCode.FINISH_MODIFY_PHONE_NUM:
                finish();
                break;
            default:
        }
    }
}
