/*
 * Shows the page that confirms a card was opened, setting its layout and a fixed title and reading
 * nothing from the bundle.
 */
package com.pridezo.emp.ui.bluetooth;

import android.os.Bundle;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

/**
 * 开卡提示页面
 */
public class OpenCardSuccessActivity extends BaseActivity {
    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_card_success;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("开卡成功");
    }
}
