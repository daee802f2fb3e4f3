// Stand-in for the Bluetooth-card SDK's GATT service: links through Android's Bluetooth classes to a
// simulated Bluetooth card (cardsim.SimBlueCard) and broadcasts its answers as the SDK's actions.
package com.ralrovel.bluetoothcardsdk;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;

import cardsim.SimBlueCard;

public class BluetoothSDKService extends Service {

    public class LocalBinder extends Binder {
        public BluetoothSDKService getService() {
            return BluetoothSDKService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private SimBlueCard card;
    private BluetoothGattService service;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean initialize() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** False with no adapter; a card out of range never answers, as over the air (the caller's timer ends the wait). */
    public boolean connect(String address) {
        if (adapter == null || address == null) {
            return false;
        }
        gatt = adapter.getRemoteDevice(address).connectGatt(this, false, new BluetoothGattCallback() {
        });
        card = SimBlueCard.find(address);
        if (card == null) {
            return true;
        }
        card.link = this::deliver;
        service = new BluetoothGattService(BlueTools.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BlueTools.UUID_SEND,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(BlueTools.UUID_RESERVE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        sendBroadcast(new Intent(BlueTools.ACTION_GATT_CONNECTED));
        sendBroadcast(new Intent(BlueTools.ACTION_GATT_SERVICES_DISCOVERED));
        return true;
    }

    public BluetoothGattService getGattServices() {
        return service;
    }

    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        return characteristic != null;
    }

    /** Collects the packets of one frame; once its end byte came, the card's answer is broadcast. */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        SimBlueCard c = card;
        byte[] value = characteristic.getValue();
        if (c == null || value == null) {
            return false;
        }
        pending.write(value, 0, value.length);
        byte[] frame = pending.toByteArray();
        if (frame.length >= 14 && frame.length >= 14 + (frame[11] & 0xFF) && frame[frame.length - 1] == 0x16) {
            pending.reset();
            deliver(c.answer(frame));
        }
        return true;
    }

    /** A frame of the card reaches the app as the SDK broadcasts it. */
    private void deliver(byte[] answer) {
        Intent intent = new Intent(answer == null ? BlueTools.ACTION_GATT_GETDATA_ERROR : BlueTools.ACTION_DATA_AVAILABLE);
        intent.putExtra(BlueTools.EXTRA_DATA, BlueTools.bytesToHexString(answer));
        sendBroadcast(intent);
    }

    public void disconnect() {
        if (card != null) {
            card.link = null;
        }
        card = null;
        service = null;
        pending.reset();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }
}
