// Stand-in for the classic-Bluetooth driver: links to a simulated reader (cardsim.SimReader) and passes APDUs.
package com.mividex.driver.classic.apdu;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.Arrays;

import cardsim.SimReader;

public class ApduCommunicator {
    private static ApduCommunicator sInstance;
    private volatile ApduListener listener;
    private volatile SimReader linked;

    public static synchronized ApduCommunicator getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApduCommunicator();
        }
        return sInstance;
    }

    public void setListener(ApduListener l) {
        listener = l;
    }

    /** Reports the outcome a moment later on a worker thread, the way the radio would. */
    public void connect(final String address, boolean secure) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final SimReader reader = adapter != null && adapter.isEnabled() ? SimReader.find(address) : null;
        if (reader != null) {
            adapter.getRemoteDevice(address);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                linked = reader;
                ApduListener l = listener;
                if (l == null) {
                    return;
                }
                if (reader != null) {
                    l.OnConnected(address);
                } else {
                    l.OnConnectFailed(address);
                }
            }
        }).start();
    }

    public void disconnect() {
        linked = null;
    }

    public int sendApdu(byte[] cmdApdu, int cmdApduLen, byte[] rspApdu, int[] ioRspLen) {
        SimReader reader = linked;
        if (reader == null) {
            return -530485262;
        }
        byte[] answer = reader.transmit(Arrays.copyOf(cmdApdu, cmdApduLen));
        if (answer.length > ioRspLen[0] || answer.length > rspApdu.length) {
            return -530567164;
        }
        System.arraycopy(answer, 0, rspApdu, 0, answer.length);
        ioRspLen[0] = answer.length;
        return 0;
    }
}
