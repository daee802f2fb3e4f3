/*
 * Final step of changing the phone number: the user enters a new number, requests a verification
 * code and confirms. Clicks validate the number and send requests through HttpRequestHelper; both
 * results come back to requestSuccess or requestFail, told apart by the URL passed as the flag. A
 * 60 second countdown locks the get-code link after a code is sent, and a text watcher enables
 * confirm only while both fields look complete. On success the new number is saved under mobile_no
 * and FINISH_MODIFY_PHONE_NUM is posted so the first step closes as well.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneNumThreeActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.edPhoneNumber)
    ClearEditText edPhoneNumber;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.edVerificationCode)
    ClearEditText edVerificationCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Created in initViewsAndEvents and started only after the server accepts a code request;
     * cancelled in onDestroy so ticks stop touching the views of a closed screen.
     */
    private TimeCount timeCount;
    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("更换手机号");
        // Runs 60 s with a tick every 990 ms; each tick shows millisUntilFinished / 1000, so
        // 59,010 ms left displays as 59s.
        timeCount = new TimeCount(60000, 990);
        tvGetCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // Confirm starts disabled; the text watcher turns it on once both fields qualify.
        btnConfirm.setClickable(false);

        edPhoneNumber.addTextChangedListener(new CustomTextWatcher(edPhoneNumber));
        edVerificationCode.addTextChangedListener(new CustomTextWatcher(edVerificationCode));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phoneNumber = edPhoneNumber.getText().toString().trim();
        String verificationCode = edVerificationCode.getText().toString().trim();
        switch (v.getId()){
            case R.id.tvGetCode:
                if (TextUtils.isEmpty(phoneNumber)){
                    ToastAlone.showToastShort(this, "请输入手机号");
                    return;
                }
                if (!CheckUtil.isMobileNO(phoneNumber)) {
                    ToastAlone.showToastShort(this, "手机号不正确");
                    return;
                }
                // The progress dialog opened here is closed in requestSuccess or requestFail.
                CustomProgress.openprogress(this,"");
                // The URL also serves as the flag that requestSuccess compares against to pick the
                // branch.
                HttpRequestHelper.getInstance().getValidateCode("https://api.example/v1/profiles/getValidateCode",this, TAG_VELLOY,phoneNumber,this);
                break;
            // Confirm does no format check of its own; it relies on the watcher having enabled the
            // button only for an 11 character number and a non-empty code.
            case R.id.btnConfirm:
                CustomProgress.openprogress(this,"");
                HttpRequestHelper.getInstance().modifyPhone("https://api.example/v1/profiles/modifyPhone",this, TAG_VELLOY,phoneNumber,verificationCode,this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null){
            timeCount.cancel();
        }
    }

    @Override
    public void requestSuccess(String flag, String result, String msg) {
        CustomProgress.closeprogress();
        ToastAlone.showToastShort(this, msg);
        if ("https://api.example/v1/profiles/getValidateCode".equals(flag)) {
            if (timeCount != null){
                // onFinish is called directly to restore the link before start() begins the 60 s
                // countdown anew.
                timeCount.onFinish();
                timeCount.start();
            }
        }else if ("https://api.example/v1/profiles/modifyPhone".equals(flag)){
            // Saves the number as it currently stands in the field; ModifyPhoneNumOneActivity
            // displays this key.
            SpUtil.putShareData("mobile_no",edPhoneNumber.getText().toString().trim());
            // This event makes ModifyPhoneNumOneActivity finish, so both ends of the flow close.
            EventBus.getDefault().post(new EventCenter(EventCode.FINISH_MODIFY_PHONE_NUM));
            finish();
        }
    }

    @Override
    public void requestFail(String flag, String result, int code, String msg) {
        // Closes the dialog for either request; the countdown is not started, so the get-code link
        // stays usable for a retry.
        ToastAlone.showToastShort(this, msg);
        CustomProgress.closeprogress();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_phone_num_three;
    }

    //计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFutre, long countDownInterval) {
            super(millisInFutre, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick reapplies the disabled look, keeping the link unclickable until onFinish
            // restores it.
            tvGetCode.setClickable(false);
            tvGetCode.setTextColor(getResources().getColor(R.color.gray));
            tvGetCode.setBackgroundResource(R.drawable.shape_edit_box);
            String str = "(" + millisUntilFinished / 1000 + "s) 重新获取";
            tvGetCode.setText(str);
        }

        @Override
        public void onFinish() {
            tvGetCode.setClickable(true);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_primary_dark));
            tvGetCode.setBackgroundResource(R.drawable.shape_getcode_box);
            tvGetCode.setText("重新获取");
        }
    }

    /**
     * Each field gets its own instance, but every instance re-checks both fields, so typing in
     * either one updates the confirm button.
     */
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
            int editPhoneNumberLength = edPhoneNumber.getText().toString().trim().length();
            int editVerificationCodeLength = edVerificationCode.getText().toString().trim().length();

            // Only lengths are checked: 11 characters plus a 4 digit code enables confirm, while
            // 10 characters or an empty code disables it; the number's format is checked by
            // CheckUtil only when a code is requested.
            if (editPhoneNumberLength == 11 && editVerificationCodeLength > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, false);
            }
        }
    }
}
