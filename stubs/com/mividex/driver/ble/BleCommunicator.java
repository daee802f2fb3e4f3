// Stand-in for the BLE driver's link handle to one connected key (here the simulated reader).
package com.mividex.driver.ble;

public class BleCommunicator {
    private final BleDriver driver;

    BleCommunicator(BleDriver driver) {
        this.driver = driver;
    }

    /** 1: bonded record present. */
    public byte getBondStatus() {
        return 1;
    }

    public String getFirmwareVersion() {
        return driver.firmwareVersion;
    }

    public String getSoftwareVersion() {
        return driver.softwareVersion;
    }

    public int getKeyType() {
        return 0;
    }

    /** The key's answer to one APDU, or null when the link is down. */
    byte[] transceive(byte[] apdu) {
        return driver.transceive(apdu);
    }

    public void disconnect() {
        driver.disconnect();
    }
}
