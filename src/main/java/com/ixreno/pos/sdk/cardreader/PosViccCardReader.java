/*
 * Fronts a vicinity-card reader with inventory, quiet, select, reset, block read, write and lock,
 * AFI and DSFID handling, system-info and security-status queries, raw commands and close. Each
 * public method throws NullPointerException if mCardReader is null, and all except open() log and
 * return -1 when mDeviceOpened is false. inventory, once past the open check, packs its flags and
 * protocol type into the shared mMode field. Every overload without an explicit mode reads mMode,
 * so calling inventory first determines the mode those later calls use. Overloads without a uid
 * pass null.
 */
package com.ixreno.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;

import com.ixreno.pos.sdk.PosLog;
import com.ixreno.pos.sdk.utils.PosByteArray;

import java.util.Objects;

public class PosViccCardReader {
    private static final String TAG = "PosViccCardReader";

    /**
     * Evaluates to 5; used as the protocol type by the inventory overloads that omit it.
     */
    public static final int DEFAULT_PROTOCAL_TYPE = 1 + 4;

    /**
     * Created in the constructor; each public method checks it for null first.
     */
    private IPosViccCardReaderImpl mCardReader;
    /**
     * Open-state flag: open() rejects the call while it is true, and every other method rejects
     * the call while it is false.
     */
    private boolean mDeviceOpened;
    /**
     * Holds 0 until the four-argument inventory runs on an opened reader; only that method writes
     * it, so passing an explicit mode to other methods does not change it.
     */
    private int mMode; // mode: flags (4bits) + protocolType(4 bits)
    private IBinder mCb;

    /**
     * The binder argument is ignored, and mMode is left at its default of 0.
     */
    protected PosViccCardReader(IBinder binder){
        mCardReader = new IPosViccCardReaderImpl();
        mDeviceOpened = false;
        mCb = new Binder();
    }

    public int open() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        // A second open while the flag is set logs an error and returns -1.
        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        }
        return -1;
    }

    public int inventory(PosByteArray uids) {
        // Uses flags 0, protocol type 5 and a mask length of -1.
        return inventory(0, DEFAULT_PROTOCAL_TYPE, -1, uids);
    }

    /**
     * Keeps flags 0 and protocol type 5 and only supplies the mask length.
     */
    public int inventory(int maskLength, PosByteArray uis) {
        return inventory(0, DEFAULT_PROTOCAL_TYPE, maskLength, uis);
    }

    public int inventory(int protocolType, int maskLength, PosByteArray uids) {
        return inventory(0, protocolType, maskLength, uids);
    }

    /**
     * mMode is updated only after the open check passes, so a rejected call leaves the previous
     * mode in place.
     */
    public int inventory(int flags, int protocolType, int maskLength, PosByteArray uids) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "inventory:: device is not opened!");
            return -1;
        }

        // Flags occupy the high nibble: flags 2 with protocol type 5 gives (2 << 4) | 5 = 0x25 =
        // 37, and flags 0 gives 5. protocolType is not masked, so values above 15 overlap the flag
        // bits.
        mMode = flags << 4 | protocolType;
        return -1;
    }

    public int quiet(byte[] uid) {
        // Uses the mode stored by the last accepted inventory call.
        return quiet(mMode, uid);
    }

    public int quiet(int mode, byte[]uid) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "quiet:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int readBlock(int blockNo, PosByteArray data) {
        // Uses mMode, a null uid and needLockStatus false.
        return readBlock(mMode, null, blockNo, false,  data);
    }

    public int readBlock(byte[] uid, int blockNo, PosByteArray data) {
        return readBlock(mMode, uid, blockNo, false, data);
    }

    public int readBlock(int blockNo, boolean needLockStatus, PosByteArray data) {
        return readBlock(mMode, null, blockNo, needLockStatus,data);
    }

    public int readBlock(byte[] uid, int blockNo, boolean needLockStatus, PosByteArray data) {
        return readBlock(mMode, uid, blockNo, needLockStatus, data);
    }

    /**
     * Full form that every readBlock overload reaches; the mode passed here is not saved to mMode.
     */
    public int readBlock(int mode, byte[] uid, int blockNo, boolean needLockStatus, PosByteArray data) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "readBlock:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int writeBlock(int blockNo, byte[] data) {
        return writeBlock(mMode, null, blockNo, data);
    }

    public int writeBlock(byte[] uid, int blockNo, byte[] data) {
        return writeBlock(mMode, uid, blockNo, data);
    }

    public int writeBlock(int mode, byte[] uid, int blockNo, byte[] data) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "writeBlock:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int lockBlock(int blockNo) {
        return lockBlock(mMode, null, blockNo);
    }

    public int lockBlock(byte[] uid, int blockNo) {
        return lockBlock(mMode, uid, blockNo);
    }

    public int lockBlock(int mode, byte[] uid, int blockNo) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "lockBlock:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode, a null uid and needLockStatus false; number is the count of blocks starting at
     * blockNo.
     */
    public int readMultiBlock(int blockNo, int number, PosByteArray data) {
        return readMultiBlock(mMode, null, blockNo, number, false, data);
    }

    public int readMultiBlock(int blockNo, int number, boolean needLockStatus, PosByteArray data) {
        return readMultiBlock(mMode, null, blockNo, number, needLockStatus, data);
    }

    public int readMultiBlock(byte[] uid, int blockNo, int number, boolean needLockStatus, PosByteArray data) {
        return readMultiBlock(mMode, uid, blockNo, number, needLockStatus, data);
    }

    public int readMultiBlock(int mode, byte[] uid, int blockNo, int number, boolean needLockStatus, PosByteArray data) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "readMultiBlock:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int writeMultiBlock(int blockNo, int number, byte[] data) {
        return writeMultiBlock(mMode, null, blockNo, number, data);
    }

    public int writeMultiBlock(byte[] uid, int blockNo, int number, byte[] data) {
        return writeMultiBlock(mMode, uid, blockNo, number, data);
    }

    public int writeMultiBlock(int mode, byte[] uid, int blockNo, int number, byte[] data) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "writeMultiBlock:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses the mode stored by the last accepted inventory call.
     */
    public int select(byte[] uid) {
        return select(mMode, uid);
    }

    public int select(int mode, byte[] uid) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "select:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int reset() {
        return reset(mMode, null);
    }

    public int reset(byte[] uid) {
        return reset(mMode, uid);
    }

    public int reset(int mode, byte[] uid) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "reset:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int writeAFI(int afi) {
        return writeAFI(mMode, null, afi);
    }

    public int writeAFI(byte[] uid, int afi) {
        return writeAFI(mMode, uid, afi);
    }

    public int writeAFI(int mode, byte[] uid, int afi) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "writeAFI:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int lockAFI() {
        return lockAFI(mMode, null);
    }

    public int lockAFI(byte[] uid) {
        return lockAFI(mMode, uid);
    }

    public int lockAFI(int mode, byte[] uid) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "lockAFI:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int writeDSFID(int dsfid) {
        return writeDSFID(mMode, null, dsfid);
    }

    public int writeDSFID(byte[] uid, int dsfid) {
        return writeDSFID(mMode, uid, dsfid);
    }

    public int writeDSFID(int mode, byte[] uid, int dsfid) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "writeDSFID:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int lockDSFID() {
        return lockDSFID(mMode, null);
    }

    public int lockDSFID(byte[] uid) {
        return lockDSFID(mMode, uid);
    }

    public int lockDSFID(int mode, byte[] uid) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "lockDSFID:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int getSystemInfo(PosByteArray info) {
        return getSystemInfo(mMode, null, info);
    }

    public int getSystemInfo(byte[] uid, PosByteArray info) {
        return getSystemInfo(mMode, uid, info);
    }

    public int getSystemInfo(int mode, byte[] uid, PosByteArray info) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getSystemInfo:: device is not opened!");
            return -1;
        }
        return -1;
    }

    /**
     * Uses mMode and a null uid.
     */
    public int getMultiBlockSecurityStatus(int blockNo, int number, PosByteArray secStatus) {
        return getMultiBlockSecurityStatus(mMode, null, blockNo, number, secStatus);
    }

    public int getMultiBlockSecurityStatus(byte[] uid, int blockNo, int number, PosByteArray secStatus) {
        return getMultiBlockSecurityStatus(mMode, uid, blockNo, number, secStatus);
    }

    public int getMultiBlockSecurityStatus(int mode, byte[] uid, int blockNo, int number, PosByteArray secStatus) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getMultiBlockSecurityStatus:: device is not opened!");
            return -1;
        }
        return -1;
    }

    public int transmitRawCmd(byte[] cmd, PosByteArray data) {
        // Raw commands also take the mode from mMode unless one is passed explicitly.
        return transmitRawCmd(mMode, cmd, data);
    }

    public int transmitRawCmd(int mode, byte[] cmd, PosByteArray data) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitRawCmd:: device is not opened!");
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
