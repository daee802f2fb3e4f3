// Stand-in for the BLE driver's APDU exchange over the current link.
package com.mividex.driver.ble;

import java.util.Arrays;

public class BleApduSender {
    /** no link, or the link dropped */
    static final int ERROR_NOT_CONNECTED = -530485262;
    /** the answer does not fit the caller's buffer */
    static final int ERROR_BUFFER = -530567164;

    private static volatile BleCommunicator sComm;

    public static void setCommunicator(BleCommunicator comm) {
        sComm = comm;
    }

    /** 0 with the answer in rspApdu and its length in ioRspLen[0]. */
    public static int send(byte[] cmdApdu, int cmdApduLen, byte[] rspApdu, int[] ioRspLen) {
        BleCommunicator comm = sComm;
        byte[] answer = comm == null ? null : comm.transceive(Arrays.copyOf(cmdApdu, cmdApduLen));
        if (answer == null) {
            return ERROR_NOT_CONNECTED;
        }
        if (answer.length > ioRspLen[0] || answer.length > rspApdu.length) {
            return ERROR_BUFFER;
        }
        System.arraycopy(answer, 0, rspApdu, 0, answer.length);
        ioRspLen[0] = answer.length;
        return 0;
    }
}
