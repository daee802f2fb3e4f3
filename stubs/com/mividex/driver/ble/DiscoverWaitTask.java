// Stand-in for the BLE driver's wait for the service-discovery callback.
package com.mividex.driver.ble;

final class DiscoverWaitTask implements Runnable {
    private final BleDriver driver;

    DiscoverWaitTask(DiscoverServicesTask task) {
        driver = task.driver;
    }

    /** Waits up to 10 s for the callback; a miss counts as a failed discovery. */
    @Override
    public void run() {
        for (int i = 0; i < 100; i++) {
            synchronized (driver.servicesLock) {
                if (driver.servicesDiscovered) {
                    return;
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        driver.discoverFailed = true;
        driver.afterDiscover();
    }
}
