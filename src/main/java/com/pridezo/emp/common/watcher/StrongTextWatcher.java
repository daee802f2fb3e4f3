/*
 * Base TextWatcher that forwards each callback to an abstract hook unless callbacks are arriving
 * too fast, in which case it drops that callback and logs a recursion error. All three callbacks
 * feed one shared timestamp window, so each call counts toward the same rate limit.
 */
package com.pridezo.emp.common.watcher;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import com.pridezo.lib.utils.TLog;

/**
 * 适用EditText输入框的输入监听，主要防止递归提示
 */

public abstract class StrongTextWatcher implements TextWatcher {
    private static final int MAX = 50;
    private static final int INTERVAL = 50;
    /**
     * Uptime of the last MAX callbacks, oldest at index 0.
     */
    long[] mFlips = new long[MAX];

    /**
     * Shifts the window left and appends the current time. It returns true when the oldest of the
     * last 50 recorded calls is within INTERVAL ms, i.e. 50 callbacks in 50 ms.
     */
    boolean invalidate() {
        System.arraycopy(mFlips, 1, mFlips, 0, mFlips.length - 1);
        mFlips[mFlips.length - 1] = SystemClock.uptimeMillis();
        if (mFlips[0] >= (SystemClock.uptimeMillis() - INTERVAL)) {
            return true;
        }
        return false;
    }

    protected abstract void beforeChanged(CharSequence s, int start, int count, int after);

    protected abstract void onChanged(CharSequence s, int start, int before, int count);

    protected abstract void afterChanged(Editable s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only this callback is dropped; the window keeps sliding, so hooks resume once the rate
        // falls.
        if (invalidate()) {
            TLog.nativeE("text watcher in recursion error");
            return;
        }
        beforeChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (invalidate()) {
            TLog.nativeE("text watcher in recursion error");
            return;
        }
        onChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (invalidate()) {
            TLog.nativeE("text watcher in recursion error");
            return;
        }
        afterChanged(s);
    }

}
