/*
 * Base for a connectable device whose APDU traffic goes through the native EsTransmitterJni layer.
 * Construction initialises that layer with the subclass's communicator type and send mode 0.
 * connectAsync marks the state 1 and runs the subclass's connect on a new thread. State changes go
 * through setState, which records curState and, when the value changes, posts a snapshot of the
 * listener set to the main thread so every OnStateChangeListener is called there. sendEncApdu only
 * reaches the native call while curState is 2.
 */
package com.mividex.transmit;

import android.os.Handler;
import android.os.Looper;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.mividex.transmit.util.LogUtil;

import java.util.HashSet;

@SuppressWarnings("unchecked")
public abstract class EsDevice implements EsTransmitTypeDef, IEsTransmitter {

    protected static final Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());
    protected static final int TYPE_NONE = 0;

    static {
        // Loaded once when the class initialises, so the library is present before any constructor
        // calls into EsTransmitterJni.
        System.loadLibrary("slotapi");
    }

    String TAG = EsDevice.class.getSimpleName();
    private int curState = TYPE_NONE;

    protected HashSet mDeviceListeners;

    protected EsDevice() {
        EsTransmitterJni.init();
        // getCommunicatorType runs from this constructor, before a subclass's own field
        // initialisers, so an override must not depend on its instance fields.
        EsTransmitterJni.setType(getCommunicatorType());

        setApduSendMode(0);
        mDeviceListeners = new HashSet();
    }

    private void dispatchState(final int state) {
        UI_THREAD_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The set is copied under its lock and iterated outside it, so a listener may add
                // or remove listeners during onStateChange without a
                // ConcurrentModificationException.
                Object[] listeners;
                synchronized (mDeviceListeners) {
                    listeners = mDeviceListeners.toArray();
                }
                for (Object esDeviceListener : listeners) {
                    ((OnStateChangeListener) esDeviceListener).onStateChange(state,
                                                                             EsDevice.this);
                }
            }
        });
    }

    public void addStateListener(OnStateChangeListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (mDeviceListeners) {
            // Rejects an instance that is already present; a null listener was ignored above.
            for (Object l : mDeviceListeners) {
                if (l == listener) {
                    return;
                }
            }

            mDeviceListeners.add(listener);
        }
    }

    public void connectAsync() {
        // State 1 is set and dispatched before the thread starts, so listeners see it before any
        // state that connect sets.
        setState(1);

        LogUtil.i(TAG, toString() + " connectAsync called");

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });

        // the thread is started through the Welvilio agent instrumentation
        if (!(thread instanceof Thread)) {
            thread.start();
        } else {
            AsynchronousInstrumentation.threadStart(thread);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getState() {
        return curState;
    }

    public abstract int getType();

    @Override
    public boolean isConnected() {
        return curState == 2;
    }

    public void removeStateListener(OnStateChangeListener listener) {
        if (listener != null) {
            synchronized (mDeviceListeners) {
                mDeviceListeners.remove(listener);
            }
        }
    }

    @Override
    public int sendEncApdu(byte[] data, int dataLength, byte[] response, int[] responseLength) {
        if (data == null) {
            // Both error codes are returned without touching the native layer, and the response
            // buffers are left unchanged.
            return -530567164;
        }

        if (!isConnected()) {
            return -530485262;
        }

        return EsTransmitterJni.sendSlotApdu(data, dataLength, response, responseLength, true);
    }

    @Override
    public void setApduSendMode(int apduSendMode) {
        LogUtil.d(TAG, String.format("apduMode: %d", apduSendMode));

        EsTransmitterJni.setApduSendMode(apduSendMode);
    }

    protected int setState(int state) {
        int pre = curState;
        curState = state;

        LogUtil.i(TAG,
                  toString() + " " + pre + " -> " + state + "|" + curState);

        // Setting the same value only logs and notifies nobody; the previous value is returned
        // either way, e.g. a change from 1 to 2 returns 1.
        if (state != pre) {
            dispatchState(state);
        }

        return pre;
    }

    @Override
    public String toString() {
        return "EsDevice["
                + "reference=" + super.toString()
                + ", type=" + getType()
                + ", id=" + getId()
                + ", curState=" + curState
                + ']';
    }

    public interface OnStateChangeListener {

        void onStateChange(int state, EsDevice device);

    }
}
