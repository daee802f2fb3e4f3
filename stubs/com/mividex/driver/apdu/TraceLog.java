// Stand-in for the frame transport's trace: logs through android.util.Log.
package com.mividex.driver.apdu;

import android.util.Log;

import com.mividex.driver.util.BytesUtil;

class TraceLog {
    private static final String TAG = "ApduTrace";

    static void log(String msg) {
        Log.d(TAG, msg);
    }

    static void log(String prefix, byte[] data, int len) {
        Log.d(TAG, prefix + BytesUtil.bytesToHexString(data, 0, len));
    }

    static void log(String prefix, short[] data, int len) {
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < len && i < data.length; i++) {
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        Log.d(TAG, sb.toString());
    }

    static void flush() {
    }
}
