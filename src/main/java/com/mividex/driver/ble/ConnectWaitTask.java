/*
 * Polls DeviceHelper every 100 ms for up to about 30 seconds until the driver's address reports
 * connected, then runs the driver's isscSetup once; if the deadline passes, it ends with no
 * further action.
 */
package com.mividex.driver.ble;

final class ConnectWaitTask implements Runnable {
    final BleDriver driver;
    final int timeout;

    ConnectWaitTask(BleDriver driver) {
        this.driver = driver;
        this.timeout = 30000;
    }

    @Override
    public final void run() {
        int count = 0;
        // count is tested before it is incremented, so values 0 through 300 pass: 301 checks for a
        // timeout of 30000.
        while (count++ <= (timeout / 100)) {
            if ( DeviceHelper.getInstance(this.driver.context).isConnected(this.driver.address)) {
                this.driver.isscSetup();
                return;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
