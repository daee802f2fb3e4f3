/*
 * Connects to a Bluetooth Low Energy key and blocks the caller until the connection and
 * authentication finish. The constructor starts a thread that hands the bond data and the service,
 * read, write and indication UUIDs to BleDriver. connect marks state 1, asks DeviceHelper to open
 * the link and waits on connectionLock. On connect, the callback stores the communicator, installs
 * it in BleApduSender and runs doAuth on a new thread. That thread sets the final state, notifies
 * listeners and unlocks. Later sendApdu calls go through BleApduSender to that communicator.
 */
package com.mividex.transmit;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.mividex.driver.ble.BleApduSender;
import com.mividex.driver.ble.BleCommunicator;
import com.mividex.driver.ble.BleDriver;
import com.mividex.driver.ble.DeviceHelper;
import com.mividex.transmit.util.LibUtil;
import com.mividex.transmit.util.LogUtil;

class EsBleDevice extends EsBluetoothDevice {
    static final String TAG = EsBleDevice.class.getSimpleName();
    /**
     * Set by the connect callback and null until a link is made; the getters below fall back to 0
     * or null while it is null.
     */
    BleCommunicator mBleComm = null;

    final EsLock connectionLock = new EsLock();

    public EsBleDevice(EsDeviceInfo info) {
        super(info);
        setBleParam();
    }

    private void setBleParam() {
        final int length = 8;
        byte[] bondData = new byte[length];
        final String uuidService2 = "d660e38c-7bbe-444b-97f7-7342c89c9104";
        final String uuidRead = "d660e38c-7bbe-444b-97f7-7342c89c9105";
        final String uuidWrite = "d660e38c-7bbe-444b-97f7-7342c89c9106";
        final String uuidIndication = "d660e38c-7bbe-444b-97f7-7342c89c9107";

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BleDriver.setBondData(bondData);
                BleDriver.setUuidService2(uuidService2);
                BleDriver.setUuidRead(uuidRead);
                BleDriver.setUuidWrite(uuidWrite);
                BleDriver.setUuidIndication(uuidIndication);
            }
        });
        AsynchronousInstrumentation.threadStart(thread);
    }

    @Override
    public int getCommunicatorType() {
        return 16;
    }

    @Override
    public synchronized int sendApdu(byte[] cmdApdu, int cmdApduLen, byte[] rspApdu, int[] ioRspLen) {
        return BleApduSender.send(cmdApdu, cmdApduLen, rspApdu, ioRspLen);
    }

    /**
     * 因为蓝牙连接是异步的，所以这里需要锁住，等connection回调后才返回
     */
    @Override
    public boolean connect() {
        boolean isSuccess = false;

        synchronized (this) {
            // The base connect posts an auto-pair attempt and may switch connectionType to 3 for
            // SPP keys. Its return value is ignored.
            super.connect();
            LogUtil.i(this.getClass().getSimpleName(), "** le connect start, address: " + getDeviceInfo().address);
            if (null == getDeviceInfo().address) {
                LogUtil.i(TAG, "** le connect fail for empty address");
                setState(0);
                return false;
            }

            LogUtil.i(TAG, "***~~~ le conncting setState:1");
            // State 1 marks the attempt in progress until a callback replaces it.
            setState(1);

            // Each listener path below ends by unlocking connectionLock, which releases the wait
            // further down.
            boolean connectBegin = DeviceHelper.getInstance(LibUtil.getApplicationContext()).connect(getDeviceInfo().getAddress(), new BleDriver.ConnectListener() {
                @Override
                public void onConnect(final BleCommunicator comm, String address) {
                    LogUtil.i(TAG, "connected");
                    mBleComm = comm;
                    byte bondStatus = mBleComm.getBondStatus();
                    LogUtil.i(TAG, "GetPairingOperation() bond status: " + bondStatus);
                    // Installed before the auth thread starts, so sendApdu calls made from then on
                    // reach this link.
                    BleApduSender.setCommunicator(comm);

                    // Authentication runs on a new thread, off the driver's callback, while
                    // connect stays blocked.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean authResult = doAuth();

                            LogUtil.i(TAG, "ble connect finish: " + authResult);
                            if (authResult) {
                                // Listeners hear the connected event before the state becomes
                                // connected. A listener reading getState at that moment still sees
                                // an earlier state.
                                notifyListener(new EsEvent(EsEvent.DEVICE_EVENT_ON_CONNECTED, EsBleDevice.this));
                                LogUtil.i(TAG, "***~~~ le connect auth finish setState:" + EsDevice.STATE_CONNECTED);
                                setState(EsDevice.STATE_CONNECTED);
                            } else {
                                notifyListener(new EsEvent(EsEvent.DEVICE_EVENT_CONNECT_FAILED, EsBleDevice.this));
                                LogUtil.i(TAG, "***~~~ le connect auth finish setState:" + EsDevice.STATE_UNCONNECTED);
                                setState(EsDevice.STATE_UNCONNECTED);
                            }

                            connectionLock.unlock();
                        }

                    });
                    AsynchronousInstrumentation.threadStart(thread);
                }
            }, new DriverError.Listener() {
                @Override
                public void onConnectInException(String driverErrorCode, String error) {
                    LogUtil.i(TAG, error);
                    EsException driverException = new EsException(EsTransmitterFactory.TRANSMIT_ERROR_CODE_DRIVER_ERROR, driverErrorCode);
                    // The driver's code travels inside the exception. State is set back to
                    // unconnected, so connect returns false.
                    notifyListener(new EsEvent(EsEvent.DEVICE_EVENT_CONNECT_FAILED, EsBleDevice.this).setEsException(driverException));
                    setState(EsDevice.STATE_UNCONNECTED);
                    connectionLock.unlock();
                }
            });
            // If the driver did not begin connecting, connect does not wait and returns whatever
            // state is set at that point.
            if (connectBegin) {
                LogUtil.i(TAG, "connectionLock.lock()");
                connectionLock.lock();
            }
            LogUtil.i(TAG, "connection will return");
            int state = getState();
            // Only state 2 counts as success. For example, failed auth leaves STATE_UNCONNECTED
            // and connect returns false.
            isSuccess = state == 2;
        }
        return isSuccess;
    }

    @Override
    public synchronized void disconnect() {
        // Closes the link only; the state is not changed here.
        if (null != mBleComm) {
            LogUtil.i(TAG, "mBleComm.Disconnect()");
            mBleComm.disconnect();
        }
    }

    /**
     * Gives 0 when no link exists. doAuth treats status 2 as a missing bond record.
     */
    protected int getBondStatus() {
        if (null != mBleComm) {
            return mBleComm.getBondStatus();
        } else {
            return 0;
        }
    }

    public String getSoftwareVersion() {
        if (null != mBleComm) {
            return mBleComm.getSoftwareVersion();
        }
        return null;
    }

    public String getFirmwareVersion() {
        if (null != mBleComm) {
            return mBleComm.getFirmwareVersion();
        }
        return null;
    }

    public int getKeyType() {
        if (null != mBleComm) {
            return mBleComm.getKeyType();
        }
        return 0;
    }
}
