/*
 * Read-only download URL and version strings: no setter or constructor assigns them, so both stay
 * null unless set by reflection or deserialization.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BleDeviceUpgradeBean implements Serializable {
    private String downloadUrl;
    private String version;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersion() {
        return version;
    }
}
