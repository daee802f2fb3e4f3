/*
 * Fronts a Mifare card reader with open, detect, auth, read, write, value-operate, remove and
 * close calls, all gated by one open-state flag. Every public method first throws
 * NullPointerException if mCardReader is null, then checks mDeviceOpened. open() refuses with -1
 * when the flag is already true, and all other methods log through PosLog and return -1
 * (getCardReaderInfo returns null) when it is false. Short overloads only fill in defaults such as
 * sector 0, a 16-byte length or -1 flags, then delegate to the full form, so open() has to come
 * before the other calls.
 */
package com.ixreno.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;

import com.ixreno.pos.sdk.PosLog;
import com.ixreno.pos.sdk.utils.PosByteArray;
import com.ixreno.pos.sdk.utils.PosUtils;

import java.util.Objects;

public class PosMifareCardReader {
    private static final String TAG = "PosMifareCardReader";

    /**
     * Card-type codes are distinct single bits (1, 2, 4, 8); the no-argument open() picks
     * CARD_TYPE_MIFARE_CLASSIC.
     */
    public static final int CARD_TYPE_MIFARE_ULTRALIGHT = 0x01;
    public static final int CARD_TYPE_MIFARE_CLASSIC = 0x02;
    public static final int CARD_TYPE_MIFARE_PLUS = 0x04;
    public static final int CARD_TYPE_MIFARE_DESFIRE = 0x08;

    /**
     * Codes accepted as the authKeyType argument of auth.
     */
    public static final int AUTH_KEY_TYPE_CLASSIC_A = 0x41;
    public static final int AUTH_KEY_TYPE_CLASSIC_B= 0x42;
    public static final int AUTH_KEY_TYPE_AES = 0x53;
    public static final int AUTH_KEY_TYPE_TDES = 0x54;

    /**
     * Codes accepted as the operateBlkType argument of operate.
     */
    public static final int OPERATE_BLK_TYPE_ADD = 0x2b;
    public static final int OPERATE_BLK_TYPE_SUBSTRACT = 0x2d;
    public static final int OPERATE_BLK_TYPE_TRANSFER = 0x3e;

    /**
     * Created once in the constructor; each public method throws NullPointerException with
     * "mCardReader is null!!" if it is null.
     */
    private IPosMifareCardReaderImpl mCardReader;
    /**
     * Open-state flag: open() rejects the call while it is true, and every other method rejects
     * the call while it is false.
     */
    private boolean mDeviceOpened;
    /**
     * Local Binder token built in the constructor, not the binder handed in by the caller.
     */
    private IBinder mCb;

    /**
     * The binder argument is not stored; the reader starts closed.
     */
    protected PosMifareCardReader(IBinder binder) {
        mCardReader = new IPosMifareCardReaderImpl();
        mDeviceOpened = false;
        mCb = new Binder();
    }

    public int open() {
        return open(CARD_TYPE_MIFARE_CLASSIC);
    }

    public int open(int cardType) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        // A second open() while the flag is set logs an error and returns -1 instead of reopening.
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

        // Unlike the int-returning methods, the failure value here is null, so callers must
        // null-check the result.
        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        }
        return null;
    }

    public int transmitApdu(byte[] cmd, PosByteArray data) {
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

    public int auth(int blk, int authKeyType, byte[] authKey) {
        // Delegates with a null serialNo.
        return auth(blk, authKeyType, authKey, null);
    }

    public int auth(int blk, int authKeyType, byte[] authKey, byte[] serialNo) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "auth:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int read(int blk, PosByteArray data) {
        // Defaults to sector 0 and 16 bytes, e.g. read(4, data) becomes read(0, 4, 16, data).
        return read(0, blk, 16, data);
    }

    public int read(int blk, int len, PosByteArray data) {
        return read(0, blk, len, data);
    }

    public int read(int sector, int blk, int len, PosByteArray data) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "read:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int write(int blk, byte[] data) {
        return write(0, blk, data);
    }

    public int write(int sector, int blk, byte[] data) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "write:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int operate(int destBlk, int operateBlkType, int srcBlk, int value) {
        // The int value is turned into bytes by PosUtils.intToBytesBe, and sector 0 is used.
        return operate(destBlk, 0, operateBlkType, srcBlk, PosUtils.intToBytesBe(value));
    }

    public int operate(int destBlk, int operateBlkType, int srcBlk, byte[] value) {
        return operate(destBlk, 0, operateBlkType, srcBlk, value);
    }

    /**
     * destSector comes second, after destBlk, which is a different order from read and write,
     * where sector is the first argument.
     */
    public int operate(int destBlk, int destSector, int operateBlkType, int srcBlk, byte[] value) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "operate:: device is not opened!");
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
