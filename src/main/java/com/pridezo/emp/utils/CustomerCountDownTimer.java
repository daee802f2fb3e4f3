/*
 * Counts down on a Handler, calling onTick at roughly fixed intervals and onFinish once the end
 * time passes. start records the end time against elapsedRealtime and posts the first tick at
 * once. Each handled message computes the time left, calls onTick and schedules the next message.
 * cancel and the handler share this object's lock and the mCancelled flag, so a message already
 * being dispatched stops once cancel has run.
 */
package com.pridezo.emp.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;

/**
 * @title：倒计时的类
 */
public abstract class CustomerCountDownTimer {

    private long mMillisInFuture;
    private long mCountdownInterval;
    private long mStopTimeInFuture;
    private static final int MSG = 1;
    private boolean mCancelled = false;

    public CustomerCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Only the next start() uses the new duration; a running countdown keeps its stored end time.
     */
    public void setTime(long time) {

        mMillisInFuture = time;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public synchronized final CustomerCountDownTimer start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish at once on the caller's thread, with no
        // onTick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        AsynchronousInstrumentation.sendMessage(mHandler, mHandler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the timer, so the
     * callbacks run there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            AsynchronousInstrumentation.handlerMessageBegin(this, msg);
            try {
                synchronized (CustomerCountDownTimer.this) {
                    if (mCancelled) {
                        return;
                    }
                    final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        onFinish();
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);

                        // take into account user's onTick taking time to execute
                        long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                        // Example with a 1000 ms interval: if onTick took 300 ms the next message
                        // comes in 700 ms, and if it took 2500 ms the delay of -1500 rises by
                        // whole intervals to 500. With less than one interval left, the delay is
                        // just the time remaining, clamped at 0.
                        if (millisLeft < mCountdownInterval) {
                            delay = millisLeft - (SystemClock.elapsedRealtime() - lastTickStart);

                            if (delay < 0) {
                                delay = 0;
                            }
                        } else {
                            while (delay < 0) {
                                delay += mCountdownInterval;
                            }
                        }

                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            } finally {
                AsynchronousInstrumentation.handlerMessageEnd();
            }
        }
    };

}
