// Stand-in for the APM log module's logger: writes formatted messages to the Android log.
package com.welvilio.log.logging;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "APM-log";
    private static final Logger2 INSTANCE = new Logger2();

    private Logger2() {
    }

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public void error(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
