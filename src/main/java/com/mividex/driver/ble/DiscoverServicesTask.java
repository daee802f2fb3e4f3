/*
 * Starts GATT service discovery for the driver on its own thread. When discoverServices accepts
 * the request, it hands a DiscoverWaitTask thread to AsynchronousInstrumentation and returns,
 * leaving completion to that task and the GATT callback. When the gatt is missing or the request
 * is refused, it sets discoverFailed and calls afterDiscover itself.
 */
package com.mividex.driver.ble;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.mividex.driver.util.LogUtil;

final class DiscoverServicesTask implements Runnable {

    final BleDriver driver;

    DiscoverServicesTask(BleDriver driver) {
        this.driver = driver;
    }

    @Override
    public final void run() {
        if (LogUtil.LOGGABLE) {
            LogUtil.i(BleDriver.TAG, "call dicoverServices");
        }
        if (this.driver.gatt == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.i(BleDriver.TAG, "mBluetoothGatt is Null");
            }

            this.driver.discoverFailed = true;

            if (LogUtil.LOGGABLE) {
                LogUtil.w(" disconnectsub", "mReconnectCount=" + this.driver.reconnectCount);
            }
        } else {
            // Cleared before the request so that only an onServicesDiscovered callback arriving
            // after it sets the flag back to true.
            this.driver.servicesDiscovered = false;
            if (this.driver.gatt.discoverServices()) {
                Thread t = new Thread(new DiscoverWaitTask(this));
                AsynchronousInstrumentation.threadStart(t);
                return;
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.i(BleDriver.TAG, "disconnectsub call dicoverServices failed and disconnect");
                }
                this.driver.discoverFailed = true;
                if (LogUtil.LOGGABLE) {
                    LogUtil.w(" disconnectsub", "mReconnectCount=" + this.driver.reconnectCount);
                }
            }
        }

        // Reached only on the two failure paths; the success branch returns before this point.
        this.driver.afterDiscover();
    }
}
