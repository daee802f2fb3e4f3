// Stand-in for the key-device SDK's descriptor that builds its own device.
package com.mividex.transmit;

public abstract class EsDeviceBuilder extends EsDeviceDescriptor {
    protected EsDeviceBuilder(int type, Object info) {
        super(type, info);
    }

    public abstract EsDevice build();
}
