// Stand-in for the key-device BLE driver: links through Android's Bluetooth classes to a simulated reader
// (cardsim.SimReader), whose link report comes back through GattCallback; APDUs go to the reader directly.
package com.mividex.driver.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.mividex.transmit.DriverError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;

import cardsim.SimReader;

public class BleDriver {
    public static final String TAG = "BleDriver";
    static final UUID cccdUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static UUID sUuidService2;
    private static UUID sUuidRead;
    private static UUID sUuidWrite;
    private static UUID sUuidIndication;

    public interface ConnectListener {
        void onConnect(BleCommunicator comm, String address);
    }

    final Context context;
    ConnectListener connectListener;
    DriverError.Listener errorListener;
    private volatile SimReader linked;

    String address;
    volatile BluetoothGatt gatt;
    volatile int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    Timer timer;
    final Object lock = new Object();
    final Object servicesLock = new Object();
    boolean stopConnect;
    boolean stopped;
    volatile boolean closed;
    boolean explicitDisconnect;
    boolean discoverFailed;
    boolean servicesDiscovered;
    int reconnectCount;
    int connectSuccessCount;

    UUID serviceUuid;
    UUID notifyUuidA, notifyUuidB, notifyUuidC, notifyUuidD;
    UUID dataUuidA, dataUuidB, dataUuidC;
    UUID replyUuidA, replyUuidB, replyUuidC;
    UUID rxReadUuidA, rxReadUuidB, rxReadUuidC, rxWriteUuid;
    UUID firmwareUuid = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    UUID softwareUuid = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    final byte[] notifyBuffer = new byte[20];
    int notifyLength;
    final byte[] replyBuffer = new byte[20];
    volatile boolean replyValid;
    boolean rxReadFailed;
    boolean rxReadOk;
    int rxReadStatus;
    int rxWriteCount;
    int replyWriteCount;
    String firmwareVersion = "SIM-1.0";
    String softwareVersion = "SIM-1.0";

    BleDriver(Context context) {
        this.context = context;
        serviceUuid = sUuidService2;
        notifyUuidA = sUuidIndication;
        replyUuidA = sUuidRead;
        dataUuidA = sUuidWrite;
    }

    /** The simulated reader keeps no bond, so there is nothing to hand it. */
    public static void setBondData(byte[] bondData) {
    }

    public static void setUuidService2(String uuid) {
        sUuidService2 = UUID.fromString(uuid);
    }

    public static void setUuidRead(String uuid) {
        sUuidRead = UUID.fromString(uuid);
    }

    public static void setUuidWrite(String uuid) {
        sUuidWrite = UUID.fromString(uuid);
    }

    public static void setUuidIndication(String uuid) {
        sUuidIndication = UUID.fromString(uuid);
    }

    static String currentTime() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /**
     * Opens a GATT link; a reader in range reports connected a moment later, else the connect
     * timeout reports the failure. False when Bluetooth is off.
     */
    boolean connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        this.address = address;
        synchronized (lock) {
            stopped = false;
            stopConnect = false;
            closed = false;
            explicitDisconnect = false;
        }
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        final GattCallback callback = new GattCallback(this);
        final BluetoothGatt g = adapter.getRemoteDevice(address).connectGatt(context, false, callback);
        gatt = g;
        new Thread(new ConnectTimeoutTask(this)).start();
        if (SimReader.find(address) != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                    callback.onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                }
            }).start();
        }
        return true;
    }

    /** The connect callback came: the timeout task stops waiting. */
    void markConnectCallback() {
        stopped = true;
    }

    void releaseTimer() {
        timer = null;
    }

    void afterConnected() {
        linked = SimReader.find(address);
        ConnectListener l = connectListener;
        if (l != null) {
            l.onConnect(new BleCommunicator(this), address);
        }
    }

    /** A late link report after the timeout is ignored. */
    void breakTimeout() {
        stopConnect = true;
    }

    void afterConnectTimeout() {
        DriverError.Listener l = errorListener;
        if (l != null) {
            l.onConnectInException("0x0100", "BLE connect timeout: " + address);
        }
    }

    void disconnect() {
        linked = null;
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
    }

    boolean isLinked() {
        return linked != null;
    }

    byte[] transceive(byte[] apdu) {
        SimReader reader = linked;
        return reader == null ? null : reader.transmit(apdu);
    }

    List<BluetoothGattService> getServices() {
        BluetoothGatt g = gatt;
        return g == null ? null : g.getServices();
    }

    boolean hasEsService() {
        BluetoothGatt g = gatt;
        return g != null && serviceUuid != null && g.getService(serviceUuid) != null;
    }

    boolean hasIsscService() {
        return false;
    }

    /** The simulated reader offers no GATT table, so discovery and characteristic setup have nothing to do. */
    void prepareServices() {
    }

    void afterServicesFound() {
    }

    void afterDiscover() {
    }

    void esSetup() {
    }

    void isscSetup() {
    }

    void startIsscSetup() {
    }

    void setupCharacteristic(BluetoothGattCharacteristic characteristic) {
    }

    void enableReplyNotify() {
    }

    void readFirmwareVersion() {
    }

    void versionFlag() {
    }

    void softwareVersionFlag() {
    }

    void keepLinkTask() {
    }

    void completeReply() {
    }

    void onData(byte[] data) {
    }
}
