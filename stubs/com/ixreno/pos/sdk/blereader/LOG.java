// Stand-in for the BLE reader SDK's logger: writes to android.util.Log.
package com.ixreno.pos.sdk.blereader;

import android.util.Log;

public class LOG {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
