/*
 * Shows a hidden trouble's rectification measures under a fixed title. initByBundle copies the
 * content, requirement, remark and method strings from the bundle, and initViewsAndEvents writes
 * them into four text views.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

/**
 * @Description: 隐患整改措施界面
 */

public class HiddenTroubleRectificationMeasuresActivity extends BaseActivity {
    private String mContent;
    private String mRequirement;
    private String mRemark;
    private String mMethod;
    @BindView(R.id.hidden_trouble_re_ms_content)
    TextView hidden_trouble_re_ms_content;
    @BindView(R.id.hidden_trouble_re_ms_rq)
    TextView hidden_trouble_re_ms_rq;
    @BindView(R.id.hidden_trouble_re_ms_method)
    TextView hidden_trouble_re_ms_method;
    @BindView(R.id.hidden_trouble_re_ms_remark)
    TextView hidden_trouble_re_ms_remark;

    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing bundle or key leaves the field null, and TextView shows null as empty text.
        if (bundle != null) {
            mContent = bundle.getString("content");
            mRequirement = bundle.getString("requirement");
            mRemark = bundle.getString("remark");
            mMethod = bundle.getString("method");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_trouble_rectification_measures;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("整改措施");
        hidden_trouble_re_ms_content.setText(mContent);
        // The requirement string goes into the view with id hidden_trouble_re_ms_rq.
        hidden_trouble_re_ms_rq.setText(mRequirement);
        hidden_trouble_re_ms_remark.setText(mRemark);
        hidden_trouble_re_ms_method.setText(mMethod);
    }
}
