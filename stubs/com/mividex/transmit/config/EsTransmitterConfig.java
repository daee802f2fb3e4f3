// Stand-in for the key-device SDK's switches: the simulated reader needs no pairing or key authentication.
package com.mividex.transmit.config;

public class EsTransmitterConfig {
    public static boolean enablePairing = false;
    public static int pairingType = 0;
    /** The driver link alone makes the device connected. */
    public static boolean onlyDriverConnect = true;
}
