// Stand-in for the APM agent's internal logger: writes to the Android log.
package com.welvilio.sdk.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "APM";

    public void error(String message) {
        Log.e(TAG, message);
    }

    public void warning(String tag, Throwable t) {
        Log.w(TAG, tag, t);
    }

    public void exception(String tag, Throwable t) {
        Log.e(TAG, tag, t);
    }
}
