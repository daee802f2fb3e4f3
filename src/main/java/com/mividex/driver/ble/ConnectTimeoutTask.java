/*
 * Waits for a connection callback on its own thread by polling the driver's shared stopped and
 * explicitDisconnect flags under driver.lock. Unless stopped is seen, the task always ends by
 * calling breakTimeout, afterConnectTimeout and disconnect in that order, whether the full wait
 * ran out or an explicit disconnect cut it short.
 */
package com.mividex.driver.ble;

import com.mividex.driver.util.LogUtil;

final class ConnectTimeoutTask implements Runnable {

    final BleDriver driver;

    ConnectTimeoutTask(BleDriver driver) {
        this.driver = driver;
    }

    @Override
    public final void run() {
        // Polls every 10 ms; an explicit disconnect ends the wait after half the polls.
        for (int i = 0; i < timeout; i++) {
            synchronized (this.driver.lock) {
                if (this.driver.stopped)
                    return;

                // With timeout 1000, the last pass is i = 999, about 10 seconds of 10 ms sleeps;
                // an explicit disconnect exits from i = 500, about 5 seconds in.
                if (i >= timeout - 1) {
                    this.driver.breakTimeout();
                    break;
                } else if (this.driver.explicitDisconnect && i >= timeout / 2) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.i(BleDriver.TAG, "connectsub Thread exit mExplicitDisconnectAction ");
                    }
                    this.driver.breakTimeout();
                    break;
                }
            }

            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                LogUtil.e(BleDriver.TAG, "", ex);
            }
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.i(BleDriver.TAG, "连接回调超时");
        }

        synchronized (this.driver.lock) {
            this.driver.breakTimeout();
        }
        this.driver.afterConnectTimeout();
        this.driver.disconnect();
    }

    private int timeout = 1000;
}
