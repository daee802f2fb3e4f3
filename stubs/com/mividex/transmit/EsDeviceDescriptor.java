// Stand-in for the key-device SDK's description of a device to create: a type (1 audio, 2 Bluetooth) and its info.
package com.mividex.transmit;

public class EsDeviceDescriptor {
    private final int type;
    private final Object info;

    public EsDeviceDescriptor(int type, Object info) {
        this.type = type;
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public Object getInfo() {
        return info;
    }
}
