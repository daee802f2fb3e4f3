// Stand-in for the BLE reader SDK's callback interface, with the methods its users implement.
package com.ixreno.pos.sdk.blereader;

import java.util.List;

public interface IBLEReader_Callback {
    void onLeScan(List<WDBluetoothDevice> list);

    /** status 0 connected, 1 disconnected, 2 connect or disconnect failed */
    void onConnectGatt(int status, Object parm);

    void onReadRemoteRssi(int rssi);

    /** status 30: services found, parm a Boolean telling whether the reader service is there */
    void onServicesDiscovered(int status, Object parm);

    void onCharacteristicChanged(int status, Object parm);

    void onOTA(int status, Object parm);

    int onChangeBLEParameter();
}
