/*
 * Stands in for a badge over Robolectric's Bluetooth shadows. The constructor makes the device
 * findable by a scan, and connect() takes over the GATT the app opens; from then on every callback
 * passes through this class to the app's own callback. Each written command is parsed and answered
 * at once on the notify characteristic. The answers read and change the public fields (files,
 * recording, wifi, password), which tests can set before or check after. connect() has to follow
 * the app's own connect call, since it waits for that GATT to exist.
 */
package com.pridezo.emp.ui.workbench.badge;

import static com.pridezo.emp.AppSession.until;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A smart badge in range: a Bluetooth LE device whose GATT service takes BadgeControl's JSON commands on its
 * write characteristic and answers each on its notify characteristic, ended by a NUL, from what it holds.
 */
public final class SimBadge extends BluetoothGattCallback {
    static final UUID SERVICE = UUID.fromString("801120A0-2233-4455-6677-889912345678");
    static final UUID WRITE = UUID.fromString("801120A2-2233-4455-6677-889912345678");
    static final UUID RECEIVE = UUID.fromString("801120A3-2233-4455-6677-889912345678");
    public final BluetoothDevice device;
    final String sn;
    /**
     * The names the file-list command reports; starting a recording appends one.
     */
    public final List<String> files = new ArrayList<>();
    public boolean recording;
    /**
     * Set only by command 82022, from its name and pswd.
     */
    public String wifi;
    public String password;
    /**
     * The app's own callback, saved in connect(). Every override forwards to it, so connect() must
     * run before any callback arrives.
     */
    private BluetoothGattCallback app;
    private BluetoothGatt gatt;
    /**
     * Answers are set on this notify characteristic, the same one connect() adds to the service.
     */
    private final BluetoothGattCharacteristic receive = new BluetoothGattCharacteristic(RECEIVE,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);

    public SimBadge(BluetoothDevice device, String name, String sn, String... files) {
        this.device = device;
        this.sn = sn;
        this.files.addAll(java.util.Arrays.asList(files));
        // The shadow device carries the given name, which the status answer reports as bleName.
        shadowOf(device).setName(name);
        // in range: a scan finds it
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** Accepts the connection the app opened: its service is found and its answers notified. */
    public void connect() throws InterruptedException {
        // Waits for the app to open a GATT on this device, then takes the first one.
        until(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        app = shadowOf(gatt).getGattCallback();
        // Puts itself in front of the app's callback so that writes can be answered.
        shadowOf(gatt).setGattCallback(this);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(receive);
        shadowOf(gatt).addDiscoverableService(service);
        // Lets the app enable notifications on the receive characteristic.
        shadowOf(gatt).allowCharacteristicNotification(receive);
        shadowOf(gatt).notifyConnection(device.getAddress());
        // Advances the main looper by 300 ms, so what the app posts in reaction to the connection
        // runs before connect() returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (newState == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED) {
            // as on a device: the link-down report comes later, and none after close()
            new android.os.Handler(Looper.getMainLooper()).post(() -> {
                if (!shadowOf(g).isClosed()) {
                    app.onConnectionStateChange(g, status, newState);
                }
            });
            return;
        }
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, android.bluetooth.BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(g, descriptor, status);
    }

    /** A command written by the app: answered at once. */
    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
        // The write is acknowledged to the app before the answer is notified.
        app.onCharacteristicWrite(g, written, status);
        try {
            // The value is decoded as UTF-8 and trimmed. Invalid JSON or a missing opt ends in the
            // AssertionError below.
            org.json.JSONObject command = new org.json.JSONObject(new String(written.getValue(), java.nio.charset.StandardCharsets.UTF_8).trim());
            org.json.JSONObject answer = new org.json.JSONObject();
            int opt = command.getInt("opt");
            answer.put("opt", opt);
            // optNum is echoed back, or 0 when the command has none.
            answer.put("optNum", command.optInt("optNum"));
            if (opt == 82002) {
                // Status answer: fixed battery and disk figures, the serial, whether a recording
                // runs, and the device name.
                answer.put("sn", sn).put("batLevel", "80").put("diskTotal", "8192").put("diskFree", "4096000000")
                        .put("recSta", recording ? "1" : "0").put("bleName", device.getName());
            } else if (opt == 82004) {
                org.json.JSONArray list = new org.json.JSONArray();
                for (String f : files) {
                    list.put(new org.json.JSONObject().put("fileName", f));
                }
                answer.put("list", list);
            } else if (opt == 82003) {
                // A ctrl of 1 starts a recording and adds a file numbered after the list, so two
                // files lead to rec3.wav; any other ctrl stops it. The answer names the newest
                // file, or is empty if the list is empty.
                recording = command.getInt("ctrl") == 1;
                if (recording) {
                    files.add("rec" + (files.size() + 1) + ".wav");
                }
                answer.put("fileName", files.isEmpty() ? "" : files.get(files.size() - 1));
            } else if (opt == 82022) {
                wifi = command.getString("name");
                password = command.getString("pswd");
            }
            // Any other opt is answered with only opt and optNum. A NUL ends each answer, and it
            // reaches the app's callback synchronously, inside this write.
            receive.setValue((answer + "\0").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            app.onCharacteristicChanged(g, receive);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
