// Stand-in for the audio-jack key driver: no audio key is simulated, so it never reports one connected.
package com.mividex.driver.audio;

import android.content.Context;

public class AudioDriver {
    private static AudioDriver sInstance;

    public static synchronized AudioDriver getInstance() {
        if (sInstance == null) {
            sInstance = new AudioDriver();
        }
        return sInstance;
    }

    public void setClientId(int clientId) {
    }

    public void init(Context context) {
    }

    /** 0: no key on the audio jack. */
    public int getConnectionStatus() {
        return 0;
    }

    public int sendApdu(byte[] cmdApdu, int cmdApduLen, byte[] rspApdu, int[] ioRspLen) {
        return -530485262;
    }

    public void close() {
    }

    public void release() {
    }
}
