/*
 * Shows the read-card prompt for changing a card. It gives BaseActivity its layout id, reads
 * nothing from the Bundle, and only sets the title in initViewsAndEvents.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

/**
 * 换卡读卡：蓝牙卡换卡时的读卡提示页，只显示布局里的提示文字
 */
public class ChangeReadActivity extends BaseActivity {

    /**
     * ButterKnife binds this view from the layout, and no code in the class changes its text.
     */
    @BindView(R.id.change_read)
    TextView change_read;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_read;
    }

    @Override
    protected void initByBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("换卡");
    }
}
