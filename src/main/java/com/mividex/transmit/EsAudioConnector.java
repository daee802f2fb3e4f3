/*
 * Turns headset plug and unplug broadcasts into connect and disconnect work for the one shared
 * audio device. The work runs in order on a single background HandlerThread. Insert callbacks post
 * connectRunnable and remove callbacks post disconnectRunnable, so the device's state changes and
 * listener events happen off the broadcast thread. start registers the headset receiver once; stop
 * unregisters it and queues a final disconnect. Repeated start or stop calls are ignored through
 * isStart.
 */
package com.mividex.transmit;

import android.os.Handler;
import android.os.HandlerThread;

import com.mividex.driver.audio.HeadsetPlug;
import com.mividex.transmit.util.LibUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class EsAudioConnector extends EsBaseDeviceConnector {
    private static final String TAG = EsAudioConnector.class.getSimpleName();
    EsAudioDevice esAudioDevice = null;
    private boolean isStart = false;
    private HeadsetPlug headsetPlug;
    Handler workerHandler;

    /**
     * Holds the type of the last event passed to notifyListener, and each new event is built with
     * it. So a connected event carries the type of whatever event came before it.
     */
    int preEventId = 0;

    public EsAudioConnector() {
        // Every connect and disconnect runnable goes through this one looper, so they run one at a
        // time in posting order.
        HandlerThread handlerThread = new HandlerThread("EsAudioConnector_worker_thread");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());

        headsetPlug = new HeadsetPlug();

        headsetPlug.setOnHeadsetChangeListener(new HeadsetPlug.OnHeadsetChangeListener() {
            @Override
            public void onHeadsetInsert(HeadsetPlug.HeadsetInfo headsetInfo) {
                workerHandler.post(connectRunnable);
            }

            @Override
            public void onHeadsetInsertTypeCHeadphone(HeadsetPlug.HeadsetInfo headsetInfo) {
                workerHandler.post(connectRunnable);
            }

            @Override
            public void onHeadsetRemove(HeadsetPlug.HeadsetInfo headsetInfo) {
                workerHandler.post(disconnectRunnable);
            }

            @Override
            public void onHeadsetRemoveTypeCHeadphone(HeadsetPlug.HeadsetInfo headsetInfo) {
                workerHandler.post(disconnectRunnable);
            }
        });

        // The device is a process-wide singleton, so every connector shares one instance and its
        // state.
        esAudioDevice = EsAudioDevice.getInstance();
    }

    Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            // An already connected device is not reconnected. The connected event is sent only
            // when the device ends up connected.
            if (esAudioDevice.getState() != EsDevice.STATE_CONNECTED) {
                if (esAudioDevice.connect()) {
                    esAudioDevice.setState(EsDevice.STATE_CONNECTED);
                } else {
                    esAudioDevice.setState(EsDevice.STATE_UNCONNECTED);
                }
            }

            if (esAudioDevice.getState() == EsDevice.STATE_CONNECTED) {
                notifyListener(new EsEvent(preEventId, EsEvent.DEVICE_EVENT_ON_CONNECTED, esAudioDevice));
            }
        }
    };

    /**
     * Listeners hear the disconnect before the state is reset. fastDisconnect only marks the state
     * and does not close the driver.
     */
    Runnable disconnectRunnable = new Runnable() {
        @Override
        public void run() {
            notifyListener(new EsEvent(preEventId, EsEvent.DEVICE_EVENT_DISCONNECTED, esAudioDevice));
            esAudioDevice.fastDisconnect();
        }
    };

    @Override
    public EsDevice createDevice() {
        return esAudioDevice;
    }

    @Override
    public EsDevice getDevice(int id) {
        // Matches against the singleton's id, which is its hashCode; any other id gives null.
        return (esAudioDevice.getId() == id) ? esAudioDevice : null;
    }

    @Override
    public List getDeviceList() {
        List deviceList = new ArrayList<EsAudioDevice>();
        // Only a connected device is listed; otherwise the result is an empty read-only list.
        if (esAudioDevice.isConnected()) {
            deviceList.add(esAudioDevice);
        }
        return Collections.unmodifiableList(deviceList);
    }

    @Override
    protected void notifyListener(EsEvent event) {
        preEventId = event.getType();
        super.notifyListener(event);
    }

    @Override
    public synchronized void start(int connectType) {
        if (isStart) {
            return;
        }
        headsetPlug.registerReceiver(LibUtil.getApplicationContext());
        isStart = true;
    }

    @Override
    public synchronized void stop() {
        if (!isStart) {
            return;
        }
        headsetPlug.unregisterReceiver();
        // Queued after unregistering, so it runs after any runnables already posted. Listeners
        // always get a disconnected event, even if the device never connected.
        workerHandler.post(disconnectRunnable);
        isStart = false;
    }

}
