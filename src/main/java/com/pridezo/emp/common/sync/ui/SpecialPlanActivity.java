/*
 * Hosts the plan fragment under the special-plan title. It passes the fragment the string "3"
 * under the key "days" and places it into the fl_content container.
 */
package com.pridezo.emp.common.sync.ui;

import android.os.Bundle;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.workbench.MyPlanFragment;

/**
 * 专项计划页面
 *
 */
public class SpecialPlanActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_view_pic;
    }

    @Override
    protected void initByBundle(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("专项计划");
        Bundle bundle = new Bundle();
        // The arguments are set before replace so the fragment can read them once it is attached.
        bundle.putString("days","3");
        MyPlanFragment planFragment = new MyPlanFragment();
        planFragment.setArguments(bundle);
        replace(R.id.fl_content, planFragment);
    }
}
