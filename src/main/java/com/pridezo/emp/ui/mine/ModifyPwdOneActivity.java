/*
 * First step of changing the password: the user types the current password, which is checked
 * locally against a 6 to 20 letter-or-digit rule and then sent to the server for verification. On
 * success the password is passed in a bundle to ModifyPwdTwoActivity, started for a result; when
 * that screen returns RESULT_OK this one finishes. A text watcher enables the next button only for
 * lengths 6 to 20, and a link opens the forgotten password flow.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;

import java.util.regex.Pattern;

public class ModifyPwdOneActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.edPassword)
    ClearEditText edPassword;
    @BindView(R.id.tvForgotPsd)
    TextView tvForgotPsd;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Request code for ModifyPwdTwoActivity; onActivityResult matches it to decide whether to
     * close.
     */
    private final int REQUEST_CODE = 0;

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("修改密码");

        btnNext.setOnClickListener(this);
        // Stays disabled until the watcher sees a trimmed length from 6 to 20.
        btnNext.setClickable(false);
        tvForgotPsd.setOnClickListener(this);
        edPassword.addTextChangedListener(new CustomTextWatcher(edPassword));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String password = edPassword.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btnNext:
                // The watcher checks only length, so this regex also rejects other characters:
                // abc_123 is seven long and enables the button, but the underscore fails the
                // match.
                String pwdRegex = "^[a-zA-Z0-9]{6,20}$";
                if (!Pattern.matches(pwdRegex, password)) {
                    ToastAlone.showToastShort(this, "请输入6-20位字母或数字的密码！");
                    return;
                }
                CustomProgress.openprogress(this,"");
                // Its URL doubles as the flag that requestSuccess checks.
                HttpRequestHelper.getInstance().validatePass("https://api.example/v1/empinfo/verifyOldPwd",this, TAG_VELLOY, password, this);
                break;
            case R.id.tvForgotPsd:
                readyGo(ForgotPwdOneActivity.class);
                break;
        }
    }

    @Override
    public void requestSuccess(String flag, String result, String msg) {
        CustomProgress.closeprogress();
        if ("https://api.example/v1/empinfo/verifyOldPwd".equals(flag)) {
            Bundle bundle = new Bundle();
            // The field is read again here, trimmed the same way as in onClick, and handed on as
            // oldPassword.
            bundle.putString("oldPassword",edPassword.getText().toString().trim());
            readyGoForResult(ModifyPwdTwoActivity.class,REQUEST_CODE,bundle);
        }
    }

    @Override
    public void requestFail(String flag, String result, int code, String errorMsg) {
        CustomProgress.closeprogress();
        ToastAlone.showToastShort(this, errorMsg);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as RESULT_CANCELED when the user backs out, leaves this screen
        // open so the password can be entered again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_pwd_one;
    }

    private class CustomTextWatcher implements TextWatcher {
        EditText EditId = null;

        public CustomTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            int editPasswordLength = edPassword.getText().toString().trim().length();

            // Counts trimmed characters only: 5 disables, while 6 or 20 enable; content rules are
            // left to the regex in onClick.
            if (editPasswordLength >= 6 && editPasswordLength <=20) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnNext, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnNext, false);
            }
        }
    }
}
