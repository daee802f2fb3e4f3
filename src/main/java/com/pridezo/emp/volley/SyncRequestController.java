package com.pridezo.emp.volley;

import android.util.Log;

import com.android.volley.VolleyError;

/**
 * Listener that lets a thread block until a Volley result arrives.
 */
public class SyncRequestController<T> extends AbsController<T> {
    private boolean mResultReceived = false;
    private T mResult;

    private SyncRequestController() {
    }

    public static <E> SyncRequestController<E> newController() {
        return new SyncRequestController<E>();
    }

    /**
     * Waits with no time limit. Calling this on the thread Volley delivers responses on (the main
     * thread by default) means it never returns.
     */
    public T get() {
        try {
            return doGet(null);
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        }

        return null;
    }

    /**
     * There is a single wait and no loop. A spurious wakeup therefore returns null, the same as a
     * timeout; an error callback returns null too.
     */
    private synchronized T doGet(Long timeoutMillis) throws InterruptedException {
        if (mResultReceived) {
            return mResult;
        }

        if (timeoutMillis == null) {
            wait(0);
        } else if (timeoutMillis > 0) {
            wait(timeoutMillis);
        }


        if (!mResultReceived) {
            // Our wait completed, but we never got the response. Assume we timed
            // out.
            Log.e(getClass().getSimpleName(), "Timeout error");
            return null;
        }
            return mResult;
    }

    @Override
    public synchronized void onResponse(T response) {
        mResultReceived = true;
        mResult = response;
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError error) {
        // Marks the request as finished with no result and wakes the waiter, so doGet returns
        // null.
        error.printStackTrace();
        mResultReceived = true;
        notifyAll();
    }
}
