/*
 * Blocking gate: lock waits on the monitor until unlock wakes every waiter, and locked reports
 * whether any thread is still waiting, as tracked by the waiters count.
 */
package com.mividex.transmit;

import com.mividex.transmit.util.LogUtil;

public class EsLock {

    private static final String TAG = EsLock.class.getSimpleName();

    private boolean locked;

    private int waiters;

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        synchronized (this) {
            waiters++;
            setLocked(true);

            try {
                wait();
            } catch (Exception e) {
                LogUtil.w(TAG, e.getLocalizedMessage());
            }

            waiters--;
            // locked stays true while other threads still wait; two waiters woken together leave
            // it true after the first exits and false after the second.
            setLocked(waiters > 0);
        }
    }

    public void lock(int millis) {
        synchronized (this) {
            waiters++;
            setLocked(true);

            try {
                // A timeout of zero waits with no limit, as lock() does.
                wait(millis);
            } catch (Exception e) {
                LogUtil.w(TAG, e.getLocalizedMessage());
            }

            waiters--;
            setLocked(waiters > 0);
        }
    }

    protected void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void unlock() {
        synchronized (this) {
            try {
                // Wakes only threads already waiting; an unlock made before lock has no lasting
                // effect.
                notifyAll();
            } catch (Exception e) {
                LogUtil.w(TAG, e.getLocalizedMessage());
            }
        }
    }
}
