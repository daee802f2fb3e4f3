/*
 * Lets the user change their password using three input fields, each with an eye toggle that
 * switches it between masked and plain text, and a confirm button. A shared text watcher enables
 * the button only when the old password is non-empty and both new entries are at least eight
 * characters long after trimming. Tapping confirm checks that the two new entries match, opens a
 * progress dialog and sends the change request with a device identifier and model. The success
 * callback closes the dialog, shows the server message and finishes the activity, while the
 * failure callback shows the message and closes the dialog.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DeviceInfoUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;

import java.util.UUID;

/**
 * 修改密码
 */

public class ModifyPwdTwoActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.edResetPwd)
    ClearEditText edResetPwd;
    @BindView(R.id.edResetPwdAgain)
    ClearEditText edResetPwdAgain;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.llOldPswShow)
    LinearLayout llOldPswShow;
    @BindView(R.id.oldPswShow)
    ImageView oldPswShow;

    @BindView(R.id.llResetPswShow)
    LinearLayout llResetPswShow;
    @BindView(R.id.resetPswShow)
    ImageView resetPswShow;

    @BindView(R.id.llResetPswAgainShow)
    LinearLayout llResetPswAgainShow;
    @BindView(R.id.resetPswAgainShow)
    ImageView resetPswAgainShow;

    @BindView(R.id.oldPassword)
    ClearEditText oldPassword;

    public static final String OLD_PASSWORD = "oldPassword";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_pwd_two;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        Window window = this.getWindow();
        // Lays content under the status bar and asks for dark status-bar icons, which keeps them
        // visible on the white status bar set next.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white_));
        setTitleString("修改密码");
        // setOnClickListener makes a view clickable, so disabling the button has to come after it;
        // the text watcher enables it again once the length rules are met.
        btnConfirm.setOnClickListener(this);
        btnConfirm.setClickable(false);
        llOldPswShow.setOnClickListener(this);
        oldPswShow.setOnClickListener(this);
        llResetPswShow.setOnClickListener(this);
        resetPswShow.setOnClickListener(this);
        llResetPswAgainShow.setOnClickListener(this);
        resetPswAgainShow.setOnClickListener(this);
        // Each field gets the same watcher type, so any edit re-evaluates the button from all
        // three lengths, not only the field that changed.
        oldPassword.addTextChangedListener(new CustomTextWatcher(oldPassword));
        edResetPwd.addTextChangedListener(new CustomTextWatcher(edResetPwd));
        edResetPwdAgain.addTextChangedListener(new CustomTextWatcher(edResetPwdAgain));


        // Each inserted chunk is accepted whole or dropped whole. Returning an empty string
        // replaces the entire source range, so pasting three letters plus one character outside
        // both sets inserts nothing, while returning null keeps the input unchanged.
        // Character.isLetterOrDigit also accepts non-Latin letters and digits.
        InputFilter inputFilter = new InputFilter() {

            //只允许输入字母、数字以及 digits_password 中的字符，否则丢弃本次输入
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                for (int i = start; i < end; i++) {

                    if (!(Character.isLetterOrDigit(source.charAt(i)) || getResources().getString(R.string.digits_password).contains("" + Character.valueOf(source.charAt(i))))) {
                        return "";
                    }


                }

                return null;
            }


        };

        // Only the two new-password fields are filtered; the old-password field keeps whatever
        // input it had.
        edResetPwd.setFilters(new InputFilter[]{inputFilter});
        edResetPwdAgain.setFilters(new InputFilter[]{inputFilter});

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three values are trimmed, so leading or trailing spaces never count toward the match
        // check or go out in the request.
        String oldPwd = oldPassword.getText().toString().trim();
        String newPwd = edResetPwd.getText().toString().trim();
        String confirPwd = edResetPwdAgain.getText().toString().trim();
        // The device values are read on every tap, including eye toggles, though only the confirm
        // branch uses them. If no device id is available, a fresh random UUID is sent instead, so
        // repeated confirms from such a device each send a different id.
        String deviceId = DeviceInfoUtil.getDeviceId(this);
        String uniqueId = deviceId;
        if (TextUtils.isEmpty(deviceId)) {
            uniqueId = UUID.randomUUID().toString();
        }
        String deviceVendorName = DeviceInfoUtil.getDeviceModelType();
        String deviceModel = DeviceInfoUtil.getDeviceModel();

        switch (v.getId()) {
            case R.id.llOldPswShow:
            case R.id.oldPswShow:
                // An empty field ignores the toggle, so the icon and tag never change while there
                // is nothing to show.
                if (TextUtils.isEmpty(oldPassword.getText().toString())) {
                    return;
                }
                // The tag records the state. When it is null or "0", the next tap masks the text,
                // shows the hide icon and sets the tag to "1". When it is "1", a tap switches to
                // plain text input, shows the show icon and resets the tag to "0". The same scheme
                // repeats for the other two fields below.
                if (oldPswShow.getTag() == null || TextUtils.equals("0", oldPswShow.getTag().toString())) {
                    oldPswShow.setBackgroundResource(R.mipmap.psw_hide);
                    oldPswShow.setTag("1");
                    oldPassword.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);

                } else {
                    oldPswShow.setBackgroundResource(R.mipmap.psw_show);
                    oldPswShow.setTag("0");
                    oldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.llResetPswShow:
            case R.id.resetPswShow:
                if (TextUtils.isEmpty(edResetPwd.getText().toString())) {
                    return;
                }
                if (resetPswShow.getTag() == null || TextUtils.equals("0", resetPswShow.getTag().toString())) {
                    resetPswShow.setBackgroundResource(R.mipmap.psw_hide);
                    resetPswShow.setTag("1");
                    edResetPwd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);

                } else {
                    resetPswShow.setBackgroundResource(R.mipmap.psw_show);
                    resetPswShow.setTag("0");
                    edResetPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.llResetPswAgainShow:
            case R.id.resetPswAgainShow:
                if (TextUtils.isEmpty(edResetPwdAgain.getText().toString())) {
                    return;
                }
                if (resetPswAgainShow.getTag() == null || TextUtils.equals("0", resetPswAgainShow.getTag().toString())) {
                    resetPswAgainShow.setBackgroundResource(R.mipmap.psw_hide);
                    resetPswAgainShow.setTag("1");
                    edResetPwdAgain.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);

                } else {
                    resetPswAgainShow.setBackgroundResource(R.mipmap.psw_show);
                    resetPswAgainShow.setTag("0");
                    edResetPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.btnConfirm:
                // Matching is checked only here, not in the watcher, so two differing
                // eight-character entries still enable the button and are caught by this toast.
                if (!newPwd.equals(confirPwd)) {
                    ToastAlone.showToastShort(this, "输入的密码不一致，请重新输入");
                    return;
                }
                // The progress dialog opened here is closed in both requestSuccess and
                // requestFail.
                CustomProgress.openprogress(this, "");
                // requestSuccess compares against this same URL literal to recognise the response.
                HttpRequestHelper.getInstance().changePwd("https://service.example/v1/empinfo/IAMChangePwd", this, TAG_VELLOY,
                        oldPwd, newPwd, uniqueId, deviceVendorName, deviceModel, this);
                break;
        }
    }


    @Override
    public void requestSuccess(String url, String jsonObject, String msg) {
        CustomProgress.closeprogress();
        if ("https://service.example/v1/empinfo/IAMChangePwd".equals(url)) {
            ToastAlone.showToastShort(this, msg);
            finish();
        }

    }

    @Override
    public void requestFail(String url, String jsonObject, int code, String msg) {
        ToastAlone.showToastShort(this, msg);
        CustomProgress.closeprogress();
    }


    private class CustomTextWatcher implements TextWatcher {

        EditText EditId = null;

        public CustomTextWatcher(EditText ed) {
            this.EditId = ed;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int oldPwd = oldPassword.getText().toString().trim().length();
            int newPwd = edResetPwd.getText().toString().trim().length();
            int confPwd = edResetPwdAgain.getText().toString().trim().length();

            if (oldPwd > 0 && newPwd >= 8 && confPwd >= 8) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, false);
            }
        }
    }

}
