/*
 * Shows the activity_change layout as a screen with no further behaviour: the saved-state and view
 * setup hooks are both empty, so nothing is read, bound or listened to.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.os.Bundle;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

public class ChangeActivity extends BaseActivity{
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change;
    }

    @Override
    protected void initByBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents() {

    }
}
