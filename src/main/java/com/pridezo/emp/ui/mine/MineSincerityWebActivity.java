/*
 * Web page screen in which the back button and the system back key step back through the web
 * view's history before closing; other clicks go to the base class.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseWebActivity;

public class MineSincerityWebActivity extends BaseWebActivity {
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finishAct();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishAct();
    }

    /**
     * Closes the screen only when the web view has no earlier page to return to.
     */
    private void finishAct() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
