/*
 * Collects free-text feedback and posts it. A text watcher updates a character counter from the
 * trimmed text and enables the submit button only while that trimmed text is non-empty. Pressing
 * submit opens the progress dialog and sends the text. A success response for the feedback URL
 * closes the dialog, shows the returned message and finishes the screen.
 */
package com.pridezo.emp.ui.mine;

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

public class FeedbackActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.edFeedbackContent)
    EditText edFeedbackContent;

    @BindView(R.id.tvFeedbackEditCount)
    TextView tvFeedbackEditCount;

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("意见反馈");
        btnSubmit.setOnClickListener(this);
        // The button starts unclickable and is enabled by the watcher once non-blank text appears.
        btnSubmit.setClickable(false);
        edFeedbackContent.addTextChangedListener(new CustomTextWatcher(edFeedbackContent));
    }

    private class CustomTextWatcher implements TextWatcher {
        EditText EditId = null;

        public CustomTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length is taken after trim, so whitespace-only input counts as 0 and keeps submit
            // disabled; for example "  ab " displays 2/200.
            int len = edFeedbackContent.getText().toString().trim().length();
            tvFeedbackEditCount.setText(len + "/200");
            if (len > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnSubmit, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnSubmit, false);
            }
        }
    }

    @Override
    public void requestSuccess(String url, String resultJson, String inter_code) {

        // Only a success for the feedback URL closes the dialog, shows the message and finishes
        // the screen.
        if ("https://app.example/v1/feedback/insertFeedback".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(this, inter_code);
            finish();
        }
    }

    @Override
    public void requestFail(String url, String msg, int requestCode, String inter_code) {
        // A failure keeps the screen and the typed text, so the user can submit again.
        CustomProgress.closeprogress();
        ToastAlone.showToastShort(this, inter_code);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The text is sent untrimmed, though the counter and the button state use the
                // trimmed length.
                String feedbackContent = edFeedbackContent.getText().toString();
                CustomProgress.openprogress(FeedbackActivity.this);
                HttpRequestHelper.getInstance().insertFeedback("https://app.example/v1/feedback/insertFeedback", this,
                        TAG_VELLOY, feedbackContent, this);
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }
}
