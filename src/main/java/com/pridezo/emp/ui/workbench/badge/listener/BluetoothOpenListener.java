/*
 * Callback that reports a Bluetooth open state as a boolean.
 */
package com.pridezo.emp.ui.workbench.badge.listener;

public interface BluetoothOpenListener {
    public void state(boolean isBool);
}
