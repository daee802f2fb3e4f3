/*
 * Wraps the audio driver as a single, lazily created device that talks through AudioDriver.
 * Building the instance sets the driver's client id from configuration. It also registers its own
 * headset listener, which marks the device unconnected on removal, and posts a first connect to
 * the UI thread. connect picks connected or unconnected from the driver's reported connection
 * status. disconnect closes and releases the driver, and sendApdu forwards commands to it while
 * holding the instance lock.
 */
package com.mividex.transmit;

import com.mividex.driver.audio.AudioDriver;
import com.mividex.driver.audio.HeadsetPlug;
import com.mividex.transmit.config.EsConfig;
import com.mividex.transmit.util.LibUtil;
import com.mividex.transmit.util.LogUtil;
import com.mividex.transmit.util.ThreadUtil;

class EsAudioDevice extends EsDevice {
    static final String TAG = EsAudioDevice.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EsAudioDevice sAudioKey;
    private static final int DEFAULT_AUDIO_DEVICE_ID = 0x1000001;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getId() {
        // The id is the object's hashCode, so it stays stable only for the life of this one
        // instance.
        return hashCode();
    }

    static EsAudioDevice getInstance() {
        if (sAudioKey == null) {
            synchronized (EsAudioDevice.class) {
                if (sAudioKey == null) {
                    sAudioKey = new EsAudioDevice();
                }
            }
        }
        return sAudioKey;
    }

    protected EsAudioDevice() {
        EsConfig esConfig = EsConfig.createInstance(LibUtil.getApplicationContext());
        LogUtil.d(TAG, "ClientId: " + esConfig.getClientId(getType()));
        AudioDriver.getInstance().setClientId(esConfig.getClientId(getType()));

        // for unplug event
        HeadsetPlug headsetPlug = new HeadsetPlug();
        // This listener is separate from the connector's, which registers only in start.
        // Unplugging therefore resets the state even when no connector has been started.
        headsetPlug.setOnHeadsetChangeListener(new HeadsetPlug.OnHeadsetChangeListener() {
            @Override
            public void onHeadsetInsert(HeadsetPlug.HeadsetInfo headsetInfo) {
            }

            @Override
            public void onHeadsetInsertTypeCHeadphone(HeadsetPlug.HeadsetInfo headsetInfo) {
            }

            @Override
            public void onHeadsetRemove(HeadsetPlug.HeadsetInfo headsetInfo) {
                EsAudioDevice.this.fastDisconnect();
            }

            @Override
            public void onHeadsetRemoveTypeCHeadphone(HeadsetPlug.HeadsetInfo headsetInfo) {
                EsAudioDevice.this.fastDisconnect();
            }
        });
        headsetPlug.registerReceiver(LibUtil.getApplicationContext());
        // The first connect runs later on the UI thread, after the constructor has returned.
        ThreadUtil.UI_THREAD_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
    }

    @Override
    public synchronized boolean connect() {
        AudioDriver.getInstance().init(LibUtil.getApplicationContext());
        int connectionStat = AudioDriver.getInstance().getConnectionStatus();

        // A status of 0 gives state 0 and false. Any other status gives state 2 and true.
        if (connectionStat == 0) {
            setState(0);
            return false;
        }

        setState(2);

        return true;
    }

    @Override
    public synchronized void disconnect() {
        AudioDriver.getInstance().close();
        AudioDriver.getInstance().release();
        setState(0);
    }

    /**
     * Only resets the state to 0; unlike disconnect it leaves the driver open.
     */
    public void fastDisconnect() {
        setState(0);
    }

    @Override
    public int getCommunicatorType() {
        return 1;
    }

    @Override
    public synchronized int sendApdu(byte[] cmdApdu, int cmdApduLen, byte[] rspApdu, int[] ioRspLen) {
        return AudioDriver.getInstance().sendApdu(cmdApdu, cmdApduLen, rspApdu, ioRspLen);
    }
}
