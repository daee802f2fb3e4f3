/*
 * Callback that reports whether a badge connection attempt succeeded.
 */
package com.pridezo.emp.ui.workbench.badge.listener;

public interface BadgeConnectListener {
    public void onComplete(boolean isBool);
}
