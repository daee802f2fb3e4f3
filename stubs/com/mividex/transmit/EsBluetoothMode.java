// Stand-in for the key-device SDK's Bluetooth mode switch: BLE links are allowed.
package com.mividex.transmit;

public class EsBluetoothMode {
    public static boolean isEnableBleConnect() {
        return true;
    }
}
