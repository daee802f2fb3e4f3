// Stand-in for the BLE driver's entry point: one BleDriver per key address.
package com.mividex.driver.ble;

import android.content.Context;

import com.mividex.transmit.DriverError;

import java.util.HashMap;
import java.util.Map;

public class DeviceHelper {
    private static DeviceHelper sInstance;
    private final Context context;
    private final Map<String, BleDriver> drivers = new HashMap<>();

    private DeviceHelper(Context context) {
        this.context = context;
    }

    public static synchronized DeviceHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceHelper(context);
        }
        return sInstance;
    }

    /** Starts a link; the result comes to one of the listeners. False when Bluetooth is off. */
    public synchronized boolean connect(String address, BleDriver.ConnectListener listener, DriverError.Listener errorListener) {
        BleDriver driver = drivers.get(address);
        if (driver == null) {
            driver = new BleDriver(context);
            drivers.put(address, driver);
        }
        driver.connectListener = listener;
        driver.errorListener = errorListener;
        return driver.connect(address);
    }

    public synchronized boolean isConnected(String address) {
        BleDriver driver = drivers.get(address);
        return driver != null && driver.isLinked();
    }

    public synchronized boolean isReady(String address) {
        return isConnected(address);
    }
}
