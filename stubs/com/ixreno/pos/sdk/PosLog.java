// Stand-in for the card-reader SDK's logger: writes to android.util.Log.
package com.ixreno.pos.sdk;

import android.util.Log;

public class PosLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
