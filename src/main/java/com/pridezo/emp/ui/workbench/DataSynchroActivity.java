/*
 * Screen titled for data sync; it only sets its layout and title and ignores any bundle passed in.
 */
package com.pridezo.emp.ui.workbench;

import android.os.Bundle;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

/**
 * 数据同步
 *
 */
public class DataSynchroActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_data_synchro;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("数据同步");
    }
}
