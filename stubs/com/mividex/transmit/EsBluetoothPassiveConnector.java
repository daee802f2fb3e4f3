// Stand-in for the key-device SDK's Bluetooth connector: passes device events to its listeners.
package com.mividex.transmit;

import java.util.Collections;
import java.util.List;

class EsBluetoothPassiveConnector extends EsBaseDeviceConnector {
    private static EsBluetoothPassiveConnector sCurrent;

    EsBluetoothPassiveConnector() {
        sCurrent = this;
    }

    static void dispatch(EsEvent event) {
        EsBluetoothPassiveConnector c = sCurrent;
        if (c != null) {
            c.notifyListener(event);
        }
    }

    @Override
    public void start(int connectType) {
    }

    @Override
    public void stop() {
    }

    /** Bluetooth devices are made from a scanned EsDeviceInfo by EsDeviceManager.createDevice. */
    @Override
    public EsDevice createDevice() {
        return null;
    }

    @Override
    public EsDevice getDevice(int id) {
        return null;
    }

    @Override
    public List getDeviceList() {
        return Collections.emptyList();
    }
}
