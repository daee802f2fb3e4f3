/*
 * Runs the first step of a password reset: it collects an ID number, a phone number and a
 * verification code, then passes them on to the second step. Tapping the get-code label checks the
 * ID and phone fields, shows a progress dialog and asks HttpRequestHelper for a code. A successful
 * reply starts a 60-second TimeCount that locks the label. A reply from the code-verification URL
 * reads empId from its data and opens ForgotPwdTwoActivity for a result. When that step returns
 * RESULT_OK, this screen finishes too. Text watchers enable the next button only at set field
 * lengths, and a keyboard listener shows or hides cursors and clear icons.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: ForgotPwdOneActivity, 忘记密码第一步
 */
@Deprecated
public class ForgotPwdOneActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.edIdCards)
    ClearEditText edIdCards;
    @BindView(R.id.edPhoneNumber)
    ClearEditText edPhoneNumber;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.edVerificationCode)
    ClearEditText edVerificationCode;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Created in initViewsAndEvents, restarted after each successful code request and cancelled in
     * onDestroy, so it is shared by those three places.
     */
    private TimeCount timeCount;

    /**
     * Request code passed to readyGoForResult for step two and matched again in onActivityResult
     * to decide whether this screen should close.
     */
    private final int REQUEST_CODE = 0;

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forgot_pwd_one;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("忘记密码");
        Window window = this.getWindow();
        // The light-status-bar flag draws dark status icons and the fullscreen-layout flag lets
        // content extend behind the status bar, which is then painted white.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(getResources().getColor(R.color.white_));

        // Counts down 60 000 ms, firing onTick about every 990 ms; onTick shows whole seconds by
        // integer division, so 59 500 ms left displays as 59.
        this.timeCount = new TimeCount(60 * 1000, 990);//60s

        this.btnNext.setOnClickListener(this);
        // Next starts unclickable; CustomTextWatcher turns it on or off through ViewDataUtils as
        // the field lengths change.
        this.btnNext.setClickable(false);

        this.tvGetCode.setOnClickListener(this);

        // Each field gets its own watcher, but every watcher rechecks all three fields, so typing
        // in any one of them can enable or disable next.
        this.edIdCards.addTextChangedListener(new CustomTextWatcher(edIdCards));
        this.edPhoneNumber.addTextChangedListener(new CustomTextWatcher(edPhoneNumber));
        this.edVerificationCode.addTextChangedListener(new CustomTextWatcher(edVerificationCode));

        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                // A height of zero or less is ignored, so cursors and icons keep their state.
                if (height <= 0) {
                    return;
                }
                edIdCards.setCursorVisible(true);
                // The clear icon is shown only when the field has text and focus; an empty field
                // always hides it, and a filled field without focus keeps its current icon state.
                if (edIdCards.getText().length() > 0) {
                    if (edIdCards.isHasFoucs()) {
                        edIdCards.setClearIconVisible(true);
                    }
                } else {
                    edIdCards.setClearIconVisible(false);
                }

                edPhoneNumber.setCursorVisible(true);
                if (edPhoneNumber.getText().length() > 0) {
                    if (edPhoneNumber.isHasFoucs()) {
                        edPhoneNumber.setClearIconVisible(true);
                    }
                } else {
                    edPhoneNumber.setClearIconVisible(false);
                }

                edVerificationCode.setCursorVisible(true);
                if (edVerificationCode.getText().length() > 0) {
                    if (edVerificationCode.isHasFoucs()) {
                        edVerificationCode.setClearIconVisible(true);
                    }
                } else {
                    edVerificationCode.setClearIconVisible(false);
                }
            }

            @Override
            public void keyBoardHide(int height) {

                // When the keyboard hides, every cursor and clear icon is hidden no matter which
                // field had focus.
                edIdCards.setCursorVisible(false);
                edIdCards.setClearIconVisible(false);
                edPhoneNumber.setCursorVisible(false);
                edPhoneNumber.setClearIconVisible(false);
                edVerificationCode.setCursorVisible(false);
                edVerificationCode.setClearIconVisible(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // All three fields are read and trimmed before the switch, so surrounding spaces never
        // reach the checks or the request.
        String strIdCards = this.edIdCards.getText().toString().trim();
        String strPhoneNumber = this.edPhoneNumber.getText().toString().trim();
        String strVerificationCode = this.edVerificationCode.getText().toString().trim();

        switch (v.getId()) {
            case R.id.btnNext:

                // The helper returns true after it has already shown a toast, so this branch only
                // needs to stop here.
                if (checkIdCardsOrPhoneNum(strIdCards, strPhoneNumber))
                    return;

                if (TextUtils.isEmpty(strVerificationCode)) {
                    ToastAlone.showToastShort(this, "验证码不能为空");
                    return;
                }

                // Opens the progress dialog, which is closed again in requestSuccess or
                // requestFail.
                CustomProgress.openprogress(this, "");

                break;
            case R.id.tvGetCode:

                if (checkIdCardsOrPhoneNum(strIdCards, strPhoneNumber))
                    return;

                CustomProgress.openprogress(this, "");

                // The reply comes back to this activity's requestSuccess or requestFail, which
                // tell requests apart by comparing the response URL with this same string.
                HttpRequestHelper.getInstance().getCheckCode("https://emp.example/v1/empinfo/getCheckCode", this, TAG_VELLOY, strIdCards, strPhoneNumber, this);

                break;
        }

    }

    /**
     * Returns true on the first failure after showing its toast, checking in this order: ID empty,
     * phone empty, phone rejected by CheckUtil.isMobileNO. The ID is checked only for emptiness
     * here; its length of 18 is enforced by the watcher.
     */
    private boolean checkIdCardsOrPhoneNum(String strIdCards, String strPhoneNumber) {

        if (TextUtils.isEmpty(strIdCards)) {
            ToastAlone.showToastShort(this, "请输入证件号码");
            return true;
        } else if (TextUtils.isEmpty(strPhoneNumber)) {
            ToastAlone.showToastShort(this, "请输入手机号");
            return true;
        } else if (!CheckUtil.isMobileNO(strPhoneNumber)) {
            ToastAlone.showToastShort(this, "证件号码或手机号不正确");
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where initViewsAndEvents never ran, so the timer was never created.
        if (null != this.timeCount) {
            this.timeCount.cancel();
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

            int lengthIdCards = edIdCards.getText().toString().trim().length();

            int lengthPhoneNumber = edPhoneNumber.getText().toString().trim().length();

            int lengthVerificationCode = edVerificationCode.getText().toString().trim().length();

            // Enables next only for an 18-character ID, an 11-digit phone and a code of at least 4
            // characters; for example, lengths 18, 11 and 3 keep it disabled.
            if (lengthIdCards == 18 && lengthPhoneNumber == 11 && lengthVerificationCode >= 4) {
                ViewDataUtils.setButtonClickableStyle50(mContext, btnNext, true);
            } else {

                ViewDataUtils.setButtonClickableStyle50(mContext, btnNext, false);
            }
        }

    }

    /**
     * 重发验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * Takes the total duration and the tick interval in milliseconds and passes both straight
         * to CountDownTimer.
         */
        public TimeCount(long millisInFutre, long countDownInterval) {
            super(millisInFutre, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the label clickable again and changes its text to the resend prompt once the
            // countdown ends.
            tvGetCode.setClickable(true);
            tvGetCode.setBackgroundResource(R.drawable.transparent);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_primary_dark));
            tvGetCode.setText("重发验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the label unclickable on every tick so that no second code request can start
            // while the countdown runs.
            tvGetCode.setClickable(false);
            tvGetCode.setBackgroundResource(R.drawable.transparent);
            tvGetCode.setTextColor(getResources().getColor(R.color.color_primary_dark));
            // Appends a seconds mark, so 42 000 ms left displays as 42″.
            String showTimeStr = (millisUntilFinished / 1000) + "″";
            tvGetCode.setText(showTimeStr);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // RESULT_OK from step two closes this screen as well; any other result or request code
        // leaves it open and is still passed to super.
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == RESULT_OK)
                    finish();
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestSuccess(String responseUrl, String data, String resultMsg) {

        CustomProgress.closeprogress();

        // Responses are routed by the URL they were sent to, so these strings must match the ones
        // used when making the requests.
        if ("https://emp.example/v1/empinfo/getCheckCode".equals(responseUrl)) {

            ToastAlone.showToastShort(this, resultMsg);
            if (null != timeCount) {
                // Calling onFinish directly resets the label's style and text; start then begins a
                // new countdown whose first tick locks the label again.
                timeCount.onFinish();
                timeCount.start();
            }

        } else if ("https://emp.example/v1/empinfo/verifyCheckCode".equals(responseUrl)) {

            // The server message is shown only when it is non-empty, while the step-two navigation
            // below goes ahead either way.
            if (!TextUtils.isEmpty(resultMsg))
                ToastAlone.showToastShort(this, resultMsg);

            try {

                // The response data must be a JSON object; optString returns an empty string
                // instead of throwing when empId is missing.
                JSONObject jsonObjData = new JSONObject(data);

                String empId = jsonObjData.optString("empId");

                Bundle bundle = new Bundle();
                bundle.putString(ForgotPwdTwoActivity.EMP_ID, empId);
                bundle.putString(ForgotPwdTwoActivity.MOBILE_NO, edPhoneNumber.getText().toString().trim());
                bundle.putString(ForgotPwdTwoActivity.CHECK_CODE, edVerificationCode.getText().toString().trim());
                // Opens step two with REQUEST_CODE so that its RESULT_OK reaches onActivityResult
                // above.
                readyGoForResult(ForgotPwdTwoActivity.class, REQUEST_CODE, bundle);

            } catch (JSONException e) {
                // If the data is not valid JSON, the error is only printed and step two is not
                // opened.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestFail(String responseUrl, String data, int errorCode, String resultMsg) {

        // Shows the message only if it is non-empty, then closes the progress dialog opened by
        // onClick.
        if (!TextUtils.isEmpty(resultMsg))
            ToastAlone.showToastShort(this, resultMsg);

        CustomProgress.closeprogress();
    }
}
