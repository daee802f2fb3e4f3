// Stand-in for the key-device SDK's main-thread handler holder.
package com.mividex.transmit.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static final Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());
}
