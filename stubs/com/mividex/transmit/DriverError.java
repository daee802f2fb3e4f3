// Stand-in for the key-device SDK's driver error callback.
package com.mividex.transmit;

public class DriverError {
    public interface Listener {
        void onConnectInException(String driverErrorCode, String error);
    }
}
