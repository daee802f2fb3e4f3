// Stand-in for the BLE card-reader driver: scans and links through Android's Bluetooth classes, and the
// card commands go to the card in the simulated reader (cardsim.SimReader).
package com.ixreno.pos.sdk.blereader;

import android.app.ActivityThread;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import java.util.ArrayList;
import java.util.List;

import cardsim.At88sc102Card;
import cardsim.SimCard;
import cardsim.SimReader;
import cardsim.Sle4442Card;

public class BLEReader {
    /** no reader linked */
    static final int NO_READER = -101;
    /** no card in the reader */
    static final int NO_CARD = -100;
    /** the card in the reader is of another type, or refused the command */
    static final int CARD_ERROR = -1;

    private static BLEReader sInstance;

    private IBLEReader_Callback callback;
    private final List<WDBluetoothDevice> deviceList = new ArrayList<>();
    private boolean scanning;
    private BluetoothGatt gatt;
    private SimReader reader;

    public static synchronized BLEReader getInstance() {
        if (sInstance == null) {
            sInstance = new BLEReader();
        }
        return sInstance;
    }

    public void set_callback(IBLEReader_Callback cb) {
        callback = cb;
    }

    public void setReaderCommunicationMode(int mode) {
    }

    public void setDeviceModel(int model) {
    }

    public boolean isBLEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public synchronized boolean inScanning() {
        return scanning;
    }

    /** Lists the simulated readers in range as found devices and reports them to the callback set when they come in. */
    public void startLeScan() {
        List<WDBluetoothDevice> found;
        synchronized (this) {
            scanning = true;
            deviceList.clear();
            if (isBLEnabled()) {
                for (SimReader r : SimReader.inRange()) {
                    BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(r.address);
                    deviceList.add(new WDBluetoothDevice(device, -60, r.name.getBytes()));
                }
            }
            found = new ArrayList<>(deviceList);
        }
        // found devices come in after the scan has started, as over the air (on the main thread here)
        if (!found.isEmpty()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (callback != null && inScanning()) {
                    callback.onLeScan(found);
                }
            });
        }
    }

    public synchronized void stopLeScan() {
        scanning = false;
    }

    public synchronized List<WDBluetoothDevice> getDeviceLists() {
        return new ArrayList<>(deviceList);
    }

    /** 0 when the link is up; -1 with Bluetooth off or no reader at that address. */
    public int connectGatt(String address) {
        SimReader r = isBLEnabled() ? SimReader.find(address) : null;
        if (r == null) {
            if (callback != null) {
                callback.onConnectGatt(2, null);
            }
            return -1;
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(r.address);
        BluetoothGatt g = device.connectGatt(ActivityThread.currentApplication(), false, new BluetoothGattCallback() {
        });
        synchronized (this) {
            gatt = g;
            reader = r;
        }
        if (callback != null) {
            callback.onConnectGatt(0, null);
            callback.onServicesDiscovered(30, Boolean.TRUE);
        }
        return 0;
    }

    public void disconnectGatt() {
        BluetoothGatt g;
        synchronized (this) {
            g = gatt;
            gatt = null;
            reader = null;
        }
        if (g != null) {
            g.disconnect();
            g.close();
            if (callback != null) {
                callback.onConnectGatt(1, null);
            }
        }
    }

    public synchronized boolean isServiceConnected() {
        return reader != null;
    }

    public int getFirmwareVersion() {
        return isServiceConnected() ? 100 : -1;
    }

    private synchronized SimCard card() {
        return reader == null ? null : reader.card();
    }

    /** Card type after a reset: 1 SLE4442, 4 AT88SC102; -100 no card, -101 no reader. */
    public int ICC_GetCardType() {
        if (!isServiceConnected()) {
            return NO_READER;
        }
        SimCard c = card();
        return c == null ? NO_CARD : c.resetType();
    }

    public int ICC_Reset(byte[] atr, int[] atrLen) {
        if (!isServiceConnected()) {
            return NO_READER;
        }
        SimCard c = card();
        if (c == null) {
            return NO_CARD;
        }
        c.reset();
        byte[] a = c.atr();
        if (atr != null && atrLen != null) {
            System.arraycopy(a, 0, atr, 0, a.length);
            atrLen[0] = a.length;
        }
        return c.resetType();
    }

    /** No CPU card is simulated: every APDU finds no such card. */
    public int ICC_transmitApdu(byte[] cmd, byte[] response) {
        return isServiceConnected() ? NO_CARD : NO_READER;
    }

    private Sle4442Card sle4442() {
        SimCard c = card();
        return c instanceof Sle4442Card ? (Sle4442Card) c : null;
    }

    private At88sc102Card at102() {
        SimCard c = card();
        return c instanceof At88sc102Card ? (At88sc102Card) c : null;
    }

    private int absent() {
        return !isServiceConnected() ? NO_READER : card() == null ? NO_CARD : CARD_ERROR;
    }

    /** zone 0 main memory, 1 security memory, 2 protection memory; returns the bytes read. */
    public int MC_Read_SLE4442(int zone, int offset, int len, byte[] out) {
        Sle4442Card c = sle4442();
        if (c == null) {
            return absent();
        }
        byte[] data = zone == 1 ? c.securityMemory() : zone == 2 ? c.protectionMemory() : c.read(offset, len);
        if (zone != 0 && data != null) {
            data = offset + len <= data.length ? java.util.Arrays.copyOfRange(data, offset, offset + len) : null;
        }
        if (data == null) {
            return CARD_ERROR;
        }
        System.arraycopy(data, 0, out, 0, len);
        return len;
    }

    public int MC_Write_SLE4442(int zone, int offset, byte[] data, int from, int len) {
        Sle4442Card c = sle4442();
        if (c == null) {
            return absent();
        }
        return zone == 0 && c.write(offset, data, from, len) ? 0 : CARD_ERROR;
    }

    /** 0 when the PSC is right; remainCount gets the tries left. */
    public int MC_VerifyPIN_SLE4442(byte[] psc, int[] remainCount) {
        Sle4442Card c = sle4442();
        if (c == null) {
            return absent();
        }
        remainCount[0] = c.verify(psc);
        return c.isVerified() ? 0 : CARD_ERROR;
    }

    public int MC_UpdatePIN_SLE4442(byte[] psc) {
        Sle4442Card c = sle4442();
        if (c == null) {
            return absent();
        }
        return c.changePsc(psc) ? 0 : CARD_ERROR;
    }

    /** Error counter: tries left, 0..3. */
    public int MC_PAC_SLE4442() {
        Sle4442Card c = sle4442();
        return c == null ? absent() : c.errorCounter();
    }

    public int MC_Read_AT88SC102(int zone, int offset, int len, byte[] out) {
        At88sc102Card c = at102();
        if (c == null) {
            return absent();
        }
        byte[] data = c.read(zone, offset, len);
        if (data == null) {
            return CARD_ERROR;
        }
        System.arraycopy(data, 0, out, 0, len);
        return len;
    }

    public int MC_Write_AT88SC102(int zone, int offset, byte[] data, int from, int len) {
        At88sc102Card c = at102();
        if (c == null) {
            return absent();
        }
        return c.write(zone, offset, data, from, len) ? 0 : CARD_ERROR;
    }

    public int MC_VerifyPIN_AT88SC102(int zone, byte[] code, int[] remainCount) {
        At88sc102Card c = at102();
        if (c == null) {
            return absent();
        }
        remainCount[0] = c.verify(code);
        return c.isVerified() ? 0 : CARD_ERROR;
    }

    public int MC_UpdatePIN_AT88SC102(int zone, byte[] code) {
        At88sc102Card c = at102();
        if (c == null) {
            return absent();
        }
        return c.changeCode(code) ? 0 : CARD_ERROR;
    }

    /** Attempt counter: tries left, 0..4. */
    public int MC_PAC_AT88SC102(int zone) {
        At88sc102Card c = at102();
        return c == null ? absent() : c.attempts();
    }

    /** No AT88SC1608 or AT24C02 card is simulated. */
    public int MC_Read_AT88SC1608(int zone, int offset, int len, byte[] out) {
        return absent();
    }

    public int MC_Write_AT88SC1608(int zone, int offset, byte[] data, int from, int len) {
        return absent();
    }

    public int MC_VerifyPIN_AT88SC1608(int zone, int option, byte[] code, int[] remainCount) {
        return absent();
    }

    public int MC_UpdatePIN_AT88SC1608(int zone, int option, byte[] code) {
        return absent();
    }

    public int MC_PAC_AT88SC1608(int zone, int option) {
        return absent();
    }

    public int MC_Read_AT24C02(int offset, int len, byte[] out) {
        return absent();
    }

    public int MC_Write_AT24C02(int offset, byte[] data, int from, int len) {
        return absent();
    }
}
