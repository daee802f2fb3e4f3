// Stand-in for the APM agent's thread and handler wrappers: each does the real call and records nothing.
package com.welvilio.sdk.agent.engine.external;

import android.os.Handler;
import android.os.Message;

public final class AsynchronousInstrumentation {

    private AsynchronousInstrumentation() {
    }

    public static void threadStart(Thread thread) {
        thread.start();
    }

    public static boolean sendEmptyMessage(Handler handler, int what) {
        return handler.sendEmptyMessage(what);
    }

    public static boolean sendMessage(Handler handler, Message msg) {
        return handler.sendMessage(msg);
    }

    public static void handlerMessageBegin(Object handler, Message msg) {
    }

    public static void handlerMessageEnd() {
    }
}
