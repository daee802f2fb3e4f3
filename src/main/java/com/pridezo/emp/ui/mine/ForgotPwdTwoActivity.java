/*
 * Runs the second step of a password reset. It receives empId, phone and verification code in its
 * bundle, takes a new password typed twice, and sends all four values to the reset endpoint. The
 * confirm button is enabled once both fields hold at least six trimmed characters. A tap then
 * checks that they match before showing progress and calling HttpRequestHelper.resetPwd. Two eye
 * toggles switch each field between masked and plain text. After a successful reset it sets
 * RESULT_OK and finishes, which lets ForgotPwdOneActivity close as well.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;

/**
 * ClassName: ForgotPwdTwoActivity, 忘记密码第二步
 */
public class ForgotPwdTwoActivity extends BaseActivity implements RequestListener {

    /**
     * Bundle keys that ForgotPwdOneActivity writes and initByBundle reads, so both classes must
     * use these same constants.
     */
    public static final String EMP_ID = "empId";
    public static final String MOBILE_NO = "mobileNo";
    public static final String CHECK_CODE = "checkCode";

    /**
     * Filled once in initByBundle and sent unchanged with the reset request.
     */
    private String empId;
    private String mobileNo;
    private String checkCode;

    @BindView(R.id.edResetPwd)
    ClearEditText edResetPwd;
    @BindView(R.id.edResetPwdAgain)
    ClearEditText edResetPwdAgain;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.psw_show)
    ImageView psw_show;
    @BindView(R.id.psw_show2)
    ImageView psw_show2;

    @BindView(R.id.ll_psw_show)
    LinearLayout ll_psw_show;
    @BindView(R.id.ll_psw_show2)
    LinearLayout ll_psw_show2;

    /**
     * Visibility state of each password field; false, the default, means masked, and every
     * accepted tap on its toggle flips it.
     */
    private boolean isShowPsw;
    private boolean isShowPswAgain;

    @Override
    protected void initByBundle(Bundle bundle) {
        // getString returns null for any key the bundle lacks, and that value is passed to
        // resetPwd as it is.
        empId = bundle.getString(EMP_ID);
        mobileNo = bundle.getString(MOBILE_NO);
        checkCode = bundle.getString(CHECK_CODE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forgot_pwd_two;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("密码重置");

        Window window = this.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(getResources().getColor(R.color.white_));

        this.btnConfirm.setOnClickListener(this);
        this.psw_show.setOnClickListener(this);
        this.ll_psw_show.setOnClickListener(this);
        this.psw_show2.setOnClickListener(this);
        this.ll_psw_show2.setOnClickListener(this);

        // Confirm starts unclickable; the watcher enables it only when both fields reach the
        // minimum length.
        this.btnConfirm.setClickable(false);

        this.edResetPwd.addTextChangedListener(new CustomTextWatcher(edResetPwd));
        this.edResetPwdAgain.addTextChangedListener(new CustomTextWatcher(edResetPwdAgain));

        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                // A height of zero or less is ignored, so cursors and icons keep their state.
                if (height <= 0) {
                    return;
                }
                edResetPwd.setCursorVisible(true);
                if (edResetPwd.getText().length() > 0) {
                    if (edResetPwd.isHasFoucs()) {
                        edResetPwd.setClearIconVisible(true);
                    }
                } else {
                    edResetPwd.setClearIconVisible(false);
                }

                edResetPwdAgain.setCursorVisible(true);
                if (edResetPwdAgain.getText().length() > 0) {
                    if (edResetPwdAgain.isHasFoucs()) {
                        edResetPwdAgain.setClearIconVisible(true);
                    }
                } else {
                    edResetPwdAgain.setClearIconVisible(false);
                }

            }

            @Override
            public void keyBoardHide(int height) {

                edResetPwd.setCursorVisible(false);
                edResetPwd.setClearIconVisible(false);
                edResetPwdAgain.setCursorVisible(false);
                edResetPwdAgain.setClearIconVisible(false);
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Both entries are trimmed, so leading and trailing spaces are dropped before comparison
        // and from the password that is sent.
        String strResetPwd = this.edResetPwd.getText().toString().trim();
        String strResetPwdAgain = this.edResetPwdAgain.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btnConfirm:

                // Only equality is checked here; the six-character minimum is enforced earlier by
                // the watcher that enables this button.
                if (!strResetPwd.equals(strResetPwdAgain)) {
                    ToastAlone.showToastShort(this, "输入的密码不一致，请重新输入");
                    return;
                }

                CustomProgress.openprogress(this, "");

                // The reply goes to requestSuccess or requestFail, which match the response URL
                // against this same string.
                HttpRequestHelper.getInstance().resetPwd("https://emp.example/v1/empinfo/resetPwd", this, TAG_VELLOY, empId, mobileNo, strResetPwd, checkCode, this);

                break;
            case R.id.psw_show:
            case R.id.ll_psw_show:
                // A tap on an empty field does nothing, so the icon and the stored state stay as
                // they were.
                if (TextUtils.isEmpty(edResetPwd.getText().toString()))
                    return;

                // Visible switches to masked with the hide icon; masked switches to plain
                // TYPE_CLASS_TEXT with the show icon.
                if (isShowPsw) {
                    psw_show.setBackgroundResource(R.mipmap.psw_hide);
                    isShowPsw = false;
                    edResetPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    psw_show.setBackgroundResource(R.mipmap.psw_show);
                    isShowPsw = true;
                    edResetPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.psw_show2:
            case R.id.ll_psw_show2:
                if (TextUtils.isEmpty(edResetPwdAgain.getText().toString()))
                    return;

                // Same toggle as above, applied to the confirmation field with its own state flag
                // and icon.
                if (isShowPswAgain) {
                    psw_show2.setBackgroundResource(R.mipmap.psw_hide);
                    isShowPswAgain = false;
                    edResetPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    psw_show2.setBackgroundResource(R.mipmap.psw_show);
                    isShowPswAgain = true;
                    edResetPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                break;
        }
    }

    /**
     * 自定义一个TextWatcher
     */
    private class CustomTextWatcher implements TextWatcher {
        EditText EditId = null;

        public CustomTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            int lengthReseetPwd = edResetPwd.getText().toString().trim().length();

            int lengthReseetPwdAgain = edResetPwdAgain.getText().toString().trim().length();

            // Both trimmed lengths must be at least 6; for example, lengths 6 and 5 keep confirm
            // disabled.
            if (lengthReseetPwd >= 6 && lengthReseetPwdAgain >= 6) {
                ViewDataUtils.setButtonClickableStyle50(mContext, btnConfirm, true);
            } else {
                ViewDataUtils.setButtonClickableStyle50(mContext, btnConfirm, false);
            }
        }
    }

    @Override
    public void requestSuccess(String responseUrl, String data, String resultMsg) {
        CustomProgress.closeprogress();
        // Only a reply from the reset URL leads to the toast, result and finish below.
        if ("https://emp.example/v1/empinfo/resetPwd".equals(responseUrl)) {
            ToastAlone.showToastShort(this, resultMsg);
            // RESULT_OK is what ForgotPwdOneActivity checks for its request code before finishing
            // itself.
            setResult(RESULT_OK, new Intent(mContext, ForgotPwdOneActivity.class));
            finish();
        }
    }

    @Override
    public void requestFail(String responseUrl, String data, int errorCode, String resultMsg) {
        // Unlike step one, the failure message is shown even when it is empty.
        ToastAlone.showToastShort(this, resultMsg);
        CustomProgress.closeprogress();
    }
}
