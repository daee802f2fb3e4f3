/*
 * Fronts a contactless (PICC) card reader with open, detect, APDU and raw-command transmission,
 * operation query, card removal and close. Each public method throws NullPointerException if
 * mCardReader is null. open() returns -1 when mDeviceOpened is already true, and every other
 * method logs through PosLog and returns -1, or null for getCardReaderInfo, when it is false. The
 * no-argument detect and removeCard overloads only supply defaults (a null amount, -1 flag and
 * timeout) and delegate, so every path shares the same checks.
 */
package com.ixreno.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;

import com.ixreno.pos.sdk.PosLog;
import com.ixreno.pos.sdk.utils.PosByteArray;

import java.util.Objects;

public class PosPiccCardReader {
    private static final String TAG = "PosPiccCardReader";

    public static final int CARDREADER_DETECT_MODE_ISO14443 = 0x00;
    public static final int CARDREADER_DETECT_MODE_EMV = 0x01;
    public static final int CARDREADER_DETECT_MODE_A = 0x41;
    public static final int CARDREADER_DETECT_MODE_B = 0x42;

    /**
     * Created in the constructor; its null check guards every public method.
     */
    private IPosPiccCardReaderImpl mCardReader;
    /**
     * Open-state flag: open() rejects the call while it is true, and every other method rejects
     * the call while it is false.
     */
    private boolean mDeviceOpened;
    private IBinder mCb;

    /**
     * The binder argument is ignored; a local Binder becomes mCb and the reader starts closed.
     */
    protected PosPiccCardReader(IBinder binder) {
        mCardReader = new IPosPiccCardReaderImpl();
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
        // Delegates with a null amount.
        return detect(null);
    }

    public int detect(String amount) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "detect:: device is not opened!");
            return -1;
        }

        return -1;
    }

    public PosCardReaderInfo getCardReaderInfo() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        // Returns null rather than -1 when the reader is not open.
        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        }
        return null;
    }

    /**
     * Two output holders are passed: rsp and ac.
     */
    public int transmitApdu(byte[] apdu, PosByteArray rsp, PosByteArray ac) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitApdu:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int transmitRawCmd(byte[] cmd, PosByteArray data) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitRawCmd:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int getCurrentOperation() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        // Like every other method, this reports -1 when the reader is not open.
        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCurrentOperation:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int removeCard() {
        // Both flag and timeout default to -1.
        return removeCard(-1, -1);
    }

    public int removeCard(int flag) {
        return removeCard(flag, -1);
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
