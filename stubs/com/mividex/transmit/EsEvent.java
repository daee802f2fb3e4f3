// Stand-in for the key-device SDK's device event.
package com.mividex.transmit;

public class EsEvent {
    public static final int DEVICE_EVENT_ON_CONNECTED = 1;
    public static final int DEVICE_EVENT_DISCONNECTED = 2;
    public static final int DEVICE_EVENT_CONNECT_FAILED = 3;

    private final int preType;
    private final int type;
    private final EsDevice device;
    private EsException esException;

    public EsEvent(int type, EsDevice device) {
        this(0, type, device);
    }

    public EsEvent(int preType, int type, EsDevice device) {
        this.preType = preType;
        this.type = type;
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public EsDevice getDevice() {
        return device;
    }

    public EsEvent setEsException(EsException e) {
        esException = e;
        return this;
    }

    @Override
    public String toString() {
        return "EsEvent[" + preType + " -> " + type + ", " + device + (esException != null ? ", " + esException.getMessage() : "") + "]";
    }
}
