// Stand-in for the key-device SDK's constants: the link states of an EsDevice.
package com.mividex.transmit;

public interface EsTransmitTypeDef {
    int STATE_UNCONNECTED = 0;
    int STATE_CONNECTING = 1;
    int STATE_CONNECTED = 2;
}
