/*
 * Callback that delivers the detail bean for a badge once it has loaded.
 */
package com.pridezo.emp.ui.workbench.badge.listener;

import com.pridezo.emp.ui.workbench.badge.bean.BadgeDetailBean;

public interface BadgeListener {
    public void onComplete(BadgeDetailBean sportInfoBean);
}
