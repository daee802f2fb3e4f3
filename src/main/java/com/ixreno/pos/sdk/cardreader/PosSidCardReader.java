/*
 * Fronts a card reader with open, detect, info query, command and raw-command transmission, card
 * removal and close. Each public method throws NullPointerException if mCardReader is null, and
 * uses mDeviceOpened as its gate. open() returns -1 when the flag is already set, while the other
 * methods log through PosLog and return -1, or null for getCardReaderInfo, when it is not. The
 * only delegating overload is removeCard(), which passes -1 for both flag and timeout.
 */
package com.ixreno.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;

import com.ixreno.pos.sdk.PosLog;
import com.ixreno.pos.sdk.utils.PosByteArray;

import java.util.Objects;

public class PosSidCardReader {
    private static final String TAG = "PosSidCardReader";

    /**
     * Created in the constructor; each public method checks it for null first.
     */
    private IPosSidCardReaderImpl mCardReader;
    private IBinder mCb;
    /**
     * Open-state flag: open() rejects the call while it is true, and every other method rejects
     * the call while it is false.
     */
    private boolean mDeviceOpened;

    /**
     * The binder argument is ignored; a local Binder is stored in mCb.
     */
    protected PosSidCardReader(IBinder binder){
        mCardReader = new IPosSidCardReaderImpl();
        mDeviceOpened = false;
        mCb = new Binder();
    }

    public int open() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        }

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

    public PosCardReaderInfo getCardReaderInfo() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        }
        return null;
    }

    /**
     * Shares the same open-state guard as transmitRawCmd and returns -1 when closed.
     */
    public int transmitCmd(byte[] com, PosByteArray res) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitCmd:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int transmitRawCmd(byte[] command, PosByteArray response) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitRawCmd:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int removeCard() {
        // There is no single-argument removeCard here, so callers wanting only a flag must pass
        // the timeout explicitly.
        return removeCard(-1, -1);
    }

    public int removeCard(int flag, int timeout) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "removeCard:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int close() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        // Closing a reader that is not open logs an error and returns -1.
        if (!mDeviceOpened) {
            PosLog.e(TAG, "close:: device is not opened!");
            return -1;
        }
        return -1;
    }
}
