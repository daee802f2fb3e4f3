// Stand-in for the key-device SDK's connector interface (audio or Bluetooth).
package com.mividex.transmit;

import java.util.List;

interface EsConnector {
    void addListener(EsEventListener listener);

    void removeListener(EsEventListener listener);

    void removeAllListeners();

    void start();

    void start(int connectType);

    void stop();

    EsDevice createDevice();

    EsDevice getDevice(int id);

    List getDeviceList();
}
