/*
 * A bare screen that sets its title and layout and ignores incoming bundle data.
 * SendCardManagerActivity opens it from its right-hand image button.
 */
package com.pridezo.emp.ui.sendCardManager;

import android.os.Bundle;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

public class SearchResultActivity extends BaseActivity {


    @Override
    protected void initViewsAndEvents() {
        // This title text is the same one SendCardManagerActivity sets.
        setTitleString("送卡管理");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }
}
