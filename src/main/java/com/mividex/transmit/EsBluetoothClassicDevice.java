/*
 * Connects to a classic Bluetooth key through ApduCommunicator and blocks connect until the
 * outcome is known. connect installs driverListener, marks state 1, starts the driver connect and
 * waits on connectionLock. The listener ignores events for other addresses. Failure or loss sets
 * state 0 and unlocks. A successful link runs doAuth on a new thread, which notifies listeners,
 * sets the final state and unlocks. disconnect and sendApdu go straight to the same communicator.
 */
package com.mividex.transmit;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.mividex.driver.classic.apdu.ApduCommunicator;
import com.mividex.driver.classic.apdu.ApduListener;
import com.mividex.transmit.util.LibUtil;
import com.mividex.transmit.util.LogUtil;

class EsBluetoothClassicDevice extends EsBluetoothDevice {
    static final String TAG = EsBluetoothClassicDevice.class.getSimpleName();
    final EsLock connectionLock = new EsLock();

    EsBluetoothClassicDevice(EsDeviceInfo info) {
        super(info);
    }

    /**
     * 经典蓝牙的connect是同步的
     */
    @Override
    public boolean connect() {
        boolean isSuccess = false;

        synchronized (this) {
            // The base connect may change connectionType to 3 for SPP keys, and the driver connect
            // call below reads that value.
            super.connect();

            if (null == getDeviceInfo().address) {
                setState(0);
                return false;
            }

            // Installed before the connect starts, so no callback for this address arrives without
            // a listener.
            getCommunicator().setListener(driverListener);


            LogUtil.i(TAG, "***~~~ classic connecting setState:1");
            LogUtil.i(TAG, "device address:" + getDeviceInfo().getAddress());
            setState(1);

            LogUtil.d(TAG, "start connect");
            // The second argument is false only for connectionType 3, the value the base connect
            // sets for SPP keys.
            getCommunicator().connect(getDeviceInfo().getAddress(), getDeviceInfo().connectionType != 3);

            // Unlike the BLE path, this waits in every case. connect returns only after one of
            // driverListener's callbacks for this address unlocks.
            connectionLock.lock();
            int state = getState();
            // State 2 is success. A failed link, a lost link or failed auth each leave a different
            // state and give false.
            isSuccess = state == 2;
        }
        return isSuccess;
    }

    protected ApduCommunicator getCommunicator() {
        return ApduCommunicator.getInstance(LibUtil.getApplicationContext());
    }


    @Override
    public synchronized void disconnect() {
        getCommunicator().disconnect();
        LogUtil.i(TAG, "***~~~ classic invoke disconnect setState:0");
        // State is reset here directly, and no disconnect event is sent to listeners.
        setState(0);
    }

    @Override
    public synchronized int sendApdu(byte[] cmdApdu, int cmdApduLen, byte[] rspApdu, int[] ioRspLen) {

        return getCommunicator().sendApdu(cmdApdu, cmdApduLen, rspApdu, ioRspLen);
    }

    @Override
    public int getCommunicatorType() {
        return 8;
    }

    /**
     * Every callback compares the reported name with this device's address. Events meant for other
     * devices leave this one's lock and state alone.
     */
    private final ApduListener driverListener = new ApduListener() {
        @Override
        public void OnConnectFailed(String name) {
            if (name.equals(EsBluetoothClassicDevice.this.getDeviceInfo().getAddress())) {

                LogUtil.i(TAG, "***~~~ classic connect fail setState:0");
                setState(0);
                connectionLock.unlock();
            }
        }

        @Override
        public void OnConnectLost(String name) {
            // A lost link also unlocks, so a connect still waiting ends with state 0 and returns
            // false.
            if (name.equals(EsBluetoothClassicDevice.this.getDeviceInfo().getAddress())) {
                LogUtil.i(TAG, "***~~~ classic connect lost setState:0");
                setState(0);
                connectionLock.unlock();
            }
        }

        @Override
        public void OnConnected(String name) {
            if (name.equals(EsBluetoothClassicDevice.this.getDeviceInfo().getAddress())) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The auth result picks the event and the state before the waiting connect
                        // is released.
                        boolean isSuccess = doAuth();
                        if (isSuccess) {
                            notifyListener(new EsEvent(EsEvent.DEVICE_EVENT_ON_CONNECTED, EsBluetoothClassicDevice.this));
                            LogUtil.i(TAG, "***~~~ classic connect auth finish success setState:" + EsDevice.STATE_CONNECTED);
                            setState(EsDevice.STATE_CONNECTED);
                        } else {
                            notifyListener(new EsEvent(EsEvent.DEVICE_EVENT_CONNECT_FAILED, EsBluetoothClassicDevice.this));
                            LogUtil.i(TAG, "***~~~ classic connect auth finish fail setState:" + EsDevice.STATE_UNCONNECTED);
                            setState(EsDevice.STATE_UNCONNECTED);
                        }
                        connectionLock.unlock();
                    }
                });

                AsynchronousInstrumentation.threadStart(thread);
            }
        }
    };
}
