// Stand-in for the key-device SDK's holder of the application context.
package com.mividex.transmit.util;

import android.content.Context;

public class LibUtil {
    private static Context sContext;

    public static void setApplicationContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getApplicationContext() {
        return sContext;
    }
}
