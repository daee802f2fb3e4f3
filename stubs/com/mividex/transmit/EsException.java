// Stand-in for the key-device SDK's error: an error code and, from the driver, its own code.
package com.mividex.transmit;

public class EsException extends Exception {
    private final int innerErrorCode;
    private final String driverErrorCode;

    public EsException(int innerErrorCode) {
        this(innerErrorCode, null);
    }

    public EsException(int innerErrorCode, String driverErrorCode) {
        super(String.format("0x%08x", innerErrorCode) + (driverErrorCode != null ? " driver " + driverErrorCode : ""));
        this.innerErrorCode = innerErrorCode;
        this.driverErrorCode = driverErrorCode;
    }

    public int getInnerErrorCode() {
        return innerErrorCode;
    }
}
