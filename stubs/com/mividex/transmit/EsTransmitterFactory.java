// Stand-in for the key-device SDK's factory constants.
package com.mividex.transmit;

public class EsTransmitterFactory {
    public static final int TRANSMIT_ERROR_CODE_DRIVER_ERROR = -530485248;
}
