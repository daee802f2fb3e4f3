/*
 * Process-wide singleton that creates EsDevice objects from descriptors, remembers them by id, and
 * hands out one lazily created connector per listener type, audio or passive Bluetooth.
 * getInstance stores the given context through LibUtil on every call, and other classes read it
 * back via LibUtil.getApplicationContext. The listener-type methods treat their argument as a bit
 * mask but act on one connector only, checking the audio bit first.
 */
package com.mividex.transmit;

import android.content.Context;
import android.util.SparseArray;

import com.mividex.transmit.util.LibUtil;
import com.mividex.transmit.util.LogUtil;

/**
 * 该类负责管理与key通信的所有通道，并负责创建 {@link EsDevice}
 */
@SuppressWarnings("unused")
public class EsDeviceManager {

    private static final String TAG = EsDeviceManager.class.getSimpleName();
    private static EsDeviceManager bthManager;
    /**
     * Maps each device id to the last EsDevice created with that id; a new device with an existing
     * id replaces the old entry.
     */
    private SparseArray deviceList;
    private EsConnector esAudioConnector = null;
    private EsConnector esBluetoothConnector = null;

    private EsDeviceManager(Context context) {
        deviceList = new SparseArray();
    }

    private void enqueueDevice(EsDevice device) {
        if (device != null) {
            deviceList.put(device.getId(), device);
        }
    }

    // listener type 1: audio, 2: bluetooth
    private synchronized EsConnector getConnector(int listenerType) {
        switch (listenerType) {
            case 1:
                if (esAudioConnector == null) {
                    esAudioConnector = new EsAudioConnector();
                }

                return esAudioConnector;
            case 2:
                if (esBluetoothConnector == null) {
                    esBluetoothConnector = new EsBluetoothPassiveConnector();
                }

                return esBluetoothConnector;
            // Any type other than 2 gets the audio connector, so 0 or 5 behave like 1.
            default:
                if (esAudioConnector == null) {
                    esAudioConnector = new EsAudioConnector();
                }

                return esAudioConnector;
        }
    }

    private SparseArray getDeviceList() {
        return deviceList;
    }

    public static synchronized EsDeviceManager getInstance(Context context) {
        if (bthManager == null) {
            bthManager = new EsDeviceManager(context);
        }

        // Runs even when the instance already exists, so the latest caller's context replaces the
        // stored one.
        LibUtil.setApplicationContext(context);

        return bthManager;
    }

    public EsDevice createDevice(EsDeviceDescriptor descriptor) {
        EsDevice device = null;

        // A builder makes the device itself; the descriptor's type and info are not read in that
        // case.
        if (descriptor instanceof EsDeviceBuilder) {
            device = ((EsDeviceBuilder) descriptor).build();
        } else {
            switch (descriptor.getType()) {
                case 1: // audio
                    device = EsAudioDevice.getInstance();
                    break;
                case 2: // bluetooth
                    // The cast requires type-2 descriptors to carry an EsDeviceInfo; the BLE
                    // branch covers every communicator type other than classic.
                    EsDeviceInfo deviceInfo = (EsDeviceInfo) descriptor.getInfo();

                    if (deviceInfo.communicatorType == EsDeviceInfo.TYPE_BLUETOOTH_CLASSIC) {
                        LogUtil.i(TAG, "work as classic bluetooth mode");
                        device = new EsBluetoothClassicDevice(deviceInfo);
                    } else {
                        LogUtil.i(TAG, "work as ble mode");
                        device = new EsBleDevice(deviceInfo);
                    }
                    // A type other than 1 or 2 leaves device null, which enqueueDevice skips and
                    // the caller receives.
                    break;
            }
        }

        enqueueDevice(device);

        return device;
    }

    protected Context getApplicationContext() {
        return LibUtil.getApplicationContext();
    }

    public EsDevice getDevice(int id) {
        return (EsDevice) deviceList.get(id);
    }

    public void setListener(int listenerType, final EsEventListener listener) {
        // Replaces every listener of the chosen connector with the single given one; for type 3
        // both bits are set but only the audio connector changes, and type 0 changes nothing.
        if ((listenerType & 1) == 1) {
            getConnector(1).removeAllListeners();
            getConnector(1).addListener(listener);
        } else if ((listenerType & 2) == 2) {
            getConnector(2).removeAllListeners();
            getConnector(2).addListener(listener);
        }
    }

    public void start(int listenerType) {
        if ((listenerType & 1) == 1) {
            getConnector(1).start();
        } else if ((listenerType & 2) == 2) {
            getConnector(2).start();
        }
    }

    public void start(int listenerType, int blockTime) {
        if ((listenerType & 1) == 1) {
            getConnector(1).start(blockTime);
        } else if ((listenerType & 2) == 2) {
            getConnector(2).start(blockTime);
        }
    }

    public void stop(int listenerType) {
        if ((listenerType & 1) == 1) {
            getConnector(1).stop();
        } else if ((listenerType & 2) == 2) {
            getConnector(2).stop();
        }
    }
}
