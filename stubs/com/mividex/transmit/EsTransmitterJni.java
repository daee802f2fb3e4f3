// Stand-in for the key-device SDK's native transmitter (libslotapi): no secure channel or pairing on the
// simulated reader, so pairing calls succeed with nothing to do and encrypted APDUs are refused.
package com.mividex.transmit;

class EsTransmitterJni {
    static final int ERROR_NOT_SUPPORTED = -530567165;

    static void init() {
    }

    static void setType(int type) {
    }

    static void setApduSendMode(int mode) {
    }

    static int sendSlotApdu(byte[] data, int dataLength, byte[] response, int[] responseLength, boolean encrypted) {
        return ERROR_NOT_SUPPORTED;
    }

    static void enablePairing(int pairingType, String deviceName, String hostName, String cachePath) {
    }

    static int prepareAuthenticate(int authType, byte[] pairInfo, int pairInfoLen, byte[] bondData, int bondDataLen,
                                   byte[] out, int[] outLen) {
        return ERROR_NOT_SUPPORTED;
    }

    static int authenticate(byte[] data, int[] dataLen) {
        return ERROR_NOT_SUPPORTED;
    }

    static int doPairing() {
        return 0;
    }

    static int DeleteAllPairedHost() {
        return ERROR_NOT_SUPPORTED;
    }

    static int DeletePairedHost(byte[] apdu, int len) {
        return ERROR_NOT_SUPPORTED;
    }

    static int QueryPairInfo(byte[] out, int[] outLen) {
        return ERROR_NOT_SUPPORTED;
    }
}
