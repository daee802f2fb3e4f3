/*
 * Fronts a PSAM card reader with slots, covering open, detect, reset, APDU transmission with
 * timeout and response-type settings, slot switching and close. Each public method except
 * getNumberOfSlots throws NullPointerException if mCardReader is null. open() rejects the call
 * while mDeviceOpened is true, and the other methods log and return -1 (or null, or nothing for
 * the void setters) while it is false. The open overloads default to DEFAULT_SLOT and mode 17, and
 * getNumberOfSlots needs neither the reader nor the open state.
 */
package com.ixreno.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;

import com.ixreno.pos.sdk.PosLog;
import com.ixreno.pos.sdk.utils.PosByteArray;

import java.util.Objects;

public class PosPsamCardReader {
    private static final String TAG = "PosPsamCardReader";

    /**
     * Slot used by the no-argument open().
     */
    public static final int DEFAULT_SLOT = 1;

    /**
     * Fields are initialised inline and assigned again in the constructor.
     */
    private IPosPsamCardReaderImpl mCardReader = null;
    private IBinder mCb = null;
    private boolean mDeviceOpened = false;

    /**
     * The binder argument is not stored; a fresh reader impl and a local Binder are created.
     */
    protected PosPsamCardReader(IBinder binder){
        mCardReader  = new IPosPsamCardReaderImpl();
        mDeviceOpened = false;
        mCb = new Binder();
    }

    /**
     * The mode defaults to 17 in both short overloads, e.g. open(2) becomes open(2, 17).
     */
    public int open() { return open(DEFAULT_SLOT, 17); }
    public int open(int slot) { return open(slot, 17); }
    public int open(int slot, int mode) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        // A second open while the flag is set logs an error and returns -1.
        if (mDeviceOpened) {
             PosLog.e(TAG, "open:: device is already opened!");
             return -1;
        }
        mDeviceOpened = false;

        return -1;
    }

    public int detect() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "detect:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int reset() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "mIsOpened:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public PosCardReaderInfo getCardReaderInfo() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        }
        return null;
    }

    /**
     * Void setter: when the reader is closed it only logs, so the caller gets no error code and
     * must check the open state itself.
     */
    public void setTransmitApduTimeout(long timeout) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "setTransmitApduTimeout:: device is not opened!");
            return;
        }
    }

    /**
     * Same silent log-and-return behaviour as setTransmitApduTimeout when the reader is closed.
     */
    public void setTransmitApduGetRspType(int type) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "setTransmitApduGetRspType:: device is not opened!");
            return;
        }
    }

    public int transmitApdu(byte[] apdu, PosByteArray rsp, PosByteArray ac) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitApdu:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int close() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "close:: device is not opened!");
            return -1;
        }

        return -1;
    }

    /**
     * Requires an open reader; slot and mode take the same roles as in open(slot, mode).
     */
    public int switchSlot(int slot, int mode) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "switchSlot:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Performs no null or open-state check and returns -1.
     */
    public int getNumberOfSlots() {
        return -1;
    }

}
