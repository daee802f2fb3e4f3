/*
 * Logs a message under the "BadgeControl" tag, then shows it as a short Toast on that controller's
 * package-visible mContext, so it belongs on the UI thread.
 */
package com.pridezo.emp.ui.workbench.badge.control;

import android.util.Log;
import android.widget.Toast;

class BadgeToastRunnable implements Runnable {
    final BadgeControl badgeControl;
    final String msg;


    BadgeToastRunnable(final BadgeControl badgeControl, final String msg) {
        this.badgeControl = badgeControl;
        this.msg = msg;
    }

    @Override
    public void run() {
        Log.e("BadgeControl", msg);
        Toast.makeText(this.badgeControl.mContext, this.msg, Toast.LENGTH_SHORT).show();
    }
}
