/*
 * Wraps a Bluetooth memory-card reader singleton for several contact memory card families, turning
 * each high-level call into the matching BLEReader driver call for the card type in use. open
 * resets the card, checks that the reset result agrees with the requested card type, keeps the
 * answer bytes and marks the reader opened. read, write, verify, update and pac refuse to run
 * until then, and close only clears that flag. Each operation has shorter overloads that fill in
 * the stored card type and zero defaults, while the full overload dispatches on the card type
 * stored by open. Results come back as int codes, with data returned through a PosByteArray whose
 * len and buffer are replaced.
 */
package com.ixreno.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.ixreno.pos.sdk.PosLog;
import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.utils.ConvertHelper;
import com.ixreno.pos.sdk.utils.PosByteArray;
import com.ixreno.pos.sdk.utils.PosUtils;

import java.util.Arrays;
import java.util.Objects;

public class PosMemoryCardReaderBLE {

    private static final String TAG = "SDK";
    /**
     * __PREFIX__ starts the log line naming each entry point and __PREFIX_NEWLINE_ indents the
     * parameter lines logged after it, so one call reads as a block under the SDK tag.
     */
    private static final String __PREFIX__ = ">> PosMemoryCardReader::";
    private static final String __PREFIX_LOW__ = "   ++ drv::";
    private static final String __PREFIX_NEWLINE_ = "      ";

    /*
     *************************************
     *     AT88SC102 zone type
     *************************************
     */
    public static final int AT88SC102_ZONE_TYPE_FZ = 0;     /**< Firewall zone */
    public static final int AT88SC102_ZONE_TYPE_IZ = 1;     /**< Issue zone */
    public static final int AT88SC102_ZONE_TYPE_SC = 2;     /**< Security code */
    public static final int AT88SC102_ZONE_TYPE_SCAC = 3;   /**< Security code access counter */
    public static final int AT88SC102_ZONE_TYPE_CPZ = 4;    /**< Card personalization zone */
    public static final int AT88SC102_ZONE_TYPE_AZ1 = 5;    /**< Application zone 1 */
    public static final int AT88SC102_ZONE_TYPE_EZ1 = 6;    /**< Encryption zone 1 */
    public static final int AT88SC102_ZONE_TYPE_AZ2 = 7;    /**< Application zone 2 */
    public static final int AT88SC102_ZONE_TYPE_EZ2 = 8;    /**< Encryption zone 2 */
    public static final int AT88SC102_ZONE_TYPE_EC = 9;     /**< Encryption counter */
    public static final int AT88SC102_ZONE_TYPE_MTZ = 10;   /**< Manufacturer test zone */
    public static final int AT88SC102_ZONE_TYPE_FUSE = 11;  /**< Fuse */

    /*
     *************************************
     *     AT88SC1608 zone type
     *************************************
     */
    public static final int AT88SC1608_ZONE_TYPE_UZ0 = 0;   /**< User Zone0 */
    public static final int AT88SC1608_ZONE_TYPE_UZ1 = 1;   /**< User Zone1 */
    public static final int AT88SC1608_ZONE_TYPE_UZ2 = 2;   /**< User Zone2 */
    public static final int AT88SC1608_ZONE_TYPE_UZ3 = 3;   /**< User Zone3 */
    public static final int AT88SC1608_ZONE_TYPE_UZ4 = 4;   /**< User Zone4 */
    public static final int AT88SC1608_ZONE_TYPE_UZ5 = 5;   /**< User Zone5 */
    public static final int AT88SC1608_ZONE_TYPE_UZ6 = 6;   /**< User Zone6 */
    public static final int AT88SC1608_ZONE_TYPE_UZ7 = 7;   /**< User Zone7 */
    public static final int AT88SC1608_ZONE_TYPE_CZ = 8;    /**< Configuration Zone */
    public static final int AT88SC1608_ZONE_TYPE_FZ = 10;    /**< Fuse Zone */

    /*
     *************************************
     *     SLE4442 zone type
     *************************************
     */
    public static final int SLE4442_ZONE_TYPE_MZ = 0;       /**< Main zone */
    public static final int SLE4442_ZONE_TYPE_PZ = 1;       /**< Security code zone(Password Zone) */
    public static final int SLE4442_ZONE_TYPE_SZ = 2;       /**< Protected zone */

    /*
     *************************************
     *     memory card type
     *************************************
     */
    public static final int MEMORY_CARD_TYPE_UNKNOW = 0x00; /**< invalid card type */
    /**
     * These values are what mCardType holds and what the dispatch switches compare against; open
     * accepts one only when it fits the reset result, e.g. a reset result of 2 allows AT24C01 or
     * AT24C02.
     */
    public static final int MEMORY_CARD_TYPE_AT88SC102 = 0x02;  /**< AT88SC102 */
    public static final int MEMORY_CARD_TYPE_AT88SC1608 = 0x05;  /**< AT88SC1608 */
    public static final int MEMORY_CARD_TYPE_AT24C01 = 0x10;  /**< AT24C01 */
    public static final int MEMORY_CARD_TYPE_AT24C02 = 0x11;  /**< AT24C02 */
    public static final int MEMORY_CARD_TYPE_SLE4442 = 0x07;  /**< SLE4442 */

    /**
     * Created in the constructor and only null-checked by the public methods; every card operation
     * goes through BLEReader.getInstance() instead.
     */
    private IPosMemoryCardReaderImpl mCardReader;
    /**
     * Length-prefixed copy of the last reset answer: byte 0 holds the length and the answer bytes
     * follow from index 1, so at most 99 answer bytes fit. open and status clear it first.
     */
    private byte[] ATR = new byte[100];
    byte slot = 0;
    /**
     * Defaults to 7, MEMORY_CARD_TYPE_SLE4442, until setCardType or a successful open changes it;
     * the no-cardType overloads and every dispatch switch read it.
     */
    private int mCardType = 7;
    /**
     * Set only by a successful open and cleared only by close; read, write, verify, update and pac
     * return -1 while it is false, and open returns -1 while it is true.
     */
    private boolean mDeviceOpened = false;
    private IBinder mCb = new Binder();

    /**
     * Only creates the implementation object; the card itself is not touched until open.
     */
    protected PosMemoryCardReaderBLE(IBinder cb) {
        Log.d(TAG, __PREFIX__ + "new, sdk=1.0.8.20200323.1");

        mCardReader = new IPosMemoryCardReaderImpl();
    }

    /**
     * Always returns -1 once the null check passes, logging the call as unsupported.
     */
    public int getSupportCardType() {
        Log.d(TAG, __PREFIX__ + "getSupportCardType");

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        PosLog.e(TAG, "getSupportCardType: unsupported");
        return -1;
    }

    /**
     * Returns true for any cardType, including values with no matching constant; whether the
     * inserted card really fits is only checked by open.
     */
    public boolean isSupportCardType(int cardType) {
        Log.d(TAG, __PREFIX__ + "isSupportCardType");
        Log.d(TAG, __PREFIX_NEWLINE_ + "cardType=" + cardType);

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        return true;
    }

    /**
     * Only stores the value; it does not reset or reopen the card, and a later successful
     * open(int, PosByteArray) overwrites it.
     */
    public synchronized void setCardType(int cardType) {
        Log.d(TAG, __PREFIX__ + "setCardType");
        Log.d(TAG, __PREFIX_NEWLINE_ + "cardType=" + cardType);

        mCardType = cardType;
    }

    /**
     * Both short overloads open with whatever type setCardType stored, or 7 (SLE4442) if it was
     * never called.
     */
    public int open() {
        return open(mCardType, null);
    }

    public int open(PosByteArray rspBuf) {
        return open(mCardType, rspBuf);
    }

    /**
     * Returns 0 on success; -1 if already opened, -1020 when the reset result does not fit
     * cardType, -1010 for an unrecognized reset result and -1021 when the answer cannot be copied.
     * On every failure mDeviceOpened and mCardType stay unchanged.
     */
    public int open(int cardType, PosByteArray rspBuf) {
        Log.d(TAG, __PREFIX__ + "open");
        Log.d(TAG, __PREFIX_NEWLINE_ + "cardType=" + cardType);

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        // A second open without close is refused rather than resetting the card again.
        if (mDeviceOpened) {
            PosLog.e("PosMemoryCardReader", "open:: device is already opened!");
            return -1;
        }

        // The ATR copy is wiped before the reset, so after a rejected reset result it holds only
        // zeros.
        Arrays.fill(ATR, (byte) 0x00);

        // atrLen is a one-element array so the driver can hand back the answer length alongside
        // its return value; atrBuf receives the raw answer.
        int[] atrLen = new int[1];
        byte[] atrBuf = new byte[100];
        // the reset result tells which kind of card is inserted
        int retProto = BLEReader.getInstance().ICC_Reset(atrBuf, atrLen);
        switch (retProto) {
            // -100 and 5 are rejected for every cardType with -1020, the same code as a type
            // mismatch; e.g. reset result 4 with cardType 0x07 also gives -1020.
            case -100:
                return -1020;
            case 1:
                if (cardType != MEMORY_CARD_TYPE_SLE4442) {
                    return -1020;
                }
                break;
            case 4:
                if (cardType != MEMORY_CARD_TYPE_AT88SC102) {
                    return -1020;
                }
                break;
            case 3:
                if (cardType != MEMORY_CARD_TYPE_AT88SC1608) {
                    return -1020;
                }
                break;
            case 2:
                if (cardType != MEMORY_CARD_TYPE_AT24C01 && cardType != MEMORY_CARD_TYPE_AT24C02) {
                    return -1020;
                }
                break;
            case 5:
                return -1020;
            // Any other reset result, including 0, gives -1010.
            default:
                return -1010;
        }

        // The length goes into ATR[0] through a byte cast and the answer is copied after it; a
        // length above 99 or below 0 makes arraycopy throw, which becomes -1021 with mDeviceOpened
        // still false. For example atrLen 12 stores 12 in ATR[0] and the bytes in ATR[1] to
        // ATR[12].
        try {
            ATR[0] = (byte) atrLen[0];
            System.arraycopy(atrBuf, 0, ATR, 1, atrLen[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return -1021;
        }

        // rspBuf is optional; when given, its buffer is replaced by a new array of exactly atrLen
        // bytes, without the length prefix.
        if (rspBuf != null) {
            rspBuf.len = atrLen[0];
            rspBuf.buffer = new byte[rspBuf.len];
            System.arraycopy(atrBuf, 0, rspBuf.buffer, 0, rspBuf.len);
        }

        // The type is recorded only after every check passed, so later dispatch uses the type the
        // reset confirmed.
        mDeviceOpened = true;
        mCardType = cardType;

        return 0;
    }

    /**
     * Only clears the opened flag and makes no driver call; returns -1 if the reader was not
     * opened.
     */
    public int close() {
        Log.d(TAG, __PREFIX__ + "close");

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e("PosMemoryCardReader", "close:: device is not opened!");
            return -1;
        }

        mDeviceOpened = false;

        return 0;
    }

    /**
     * Reads with zone 0, which is AT88SC102_ZONE_TYPE_FZ for that card; the SLE4442 and AT24C02
     * paths ignore the zone anyway.
     */
    public int read(int offset, int len, PosByteArray rspBuf) {
        return read(mCardType, AT88SC102_ZONE_TYPE_FZ, offset, len, 0, 0, rspBuf);
    }

    public int read(int zoneType, int offset, int len, PosByteArray rspBuf) {
        return read(mCardType, zoneType, offset, len, 0, 0, rspBuf);
    }

    public int read(int zoneType, int offset, int len, int option, int para1, PosByteArray rspBuf) {
        return read(mCardType, zoneType, offset, len, option, para1, rspBuf);
    }

    /**
     * Dispatches on mCardType, the type stored by open, so the cardType argument only appears in
     * the log. Returns 0 with rspBuf holding len bytes, -2 for len of 0 or less, -1 when not
     * opened or for a type with no read path (AT24C01 included), -1030 when the driver reports 0,
     * or the driver's own negative code.
     */
    public int read(int cardType, int zoneType, int offset, int len, int option, int para1,
                    PosByteArray rspBuf) {
        Log.d(TAG, __PREFIX__ + "read");
        Log.d(TAG, __PREFIX_NEWLINE_ + "cardType=" + cardType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "zone=" + zoneType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "address=" + offset);
        Log.d(TAG, __PREFIX_NEWLINE_ + "len=" + len);
        Log.d(TAG, __PREFIX_NEWLINE_ + "opFlag=" + option);
        Log.d(TAG, __PREFIX_NEWLINE_ + "specFlag=" + para1);

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e("PosMemoryCardReader", "read:: device is not opened!");
            return -1;
        }

        // A null rspBuf throws NullPointerException instead of returning a code, unlike the
        // not-opened case checked just above.
        Objects.requireNonNull(rspBuf, "rspBuf is null!!");

        if (len <= 0) {
            return -2;
        }

        int ret = -1030;

        switch (mCardType) {
            case MEMORY_CARD_TYPE_AT88SC102:
                rspBuf.len = len;
                rspBuf.buffer = new byte[rspBuf.len];
                // Any positive driver result counts only as success; rspBuf.len stays at the
                // requested len and is not set to the count returned.
                ret = BLEReader.getInstance().MC_Read_AT88SC102(zoneType, offset, rspBuf.len, rspBuf.buffer);
                // On 0 or a negative result the buffer is dropped so callers never see a partly
                // filled array; 0 becomes -1030 while negative driver codes pass through, e.g. a
                // driver result of -5 leaves rspBuf.len 0 and returns -5.
                if (ret <= 0) {
                    rspBuf.len = 0;
                    rspBuf.buffer = null;
                    if(ret == 0)
                        ret = -1030;
                }else{
                    // AT88SC102 data goes through ConvertHelper.lsbmsb in place before being
                    // logged and returned, the same conversion write, verify and update apply to
                    // their outgoing copies.
                    ConvertHelper.lsbmsb(rspBuf.buffer);
                    Log.d(TAG, __PREFIX_NEWLINE_ + "ret data=" + PosUtils.bcdToString(rspBuf.buffer));
                    ret = 0;
                }

                break;
            case MEMORY_CARD_TYPE_AT88SC1608:
                rspBuf.len = len;
                rspBuf.buffer = new byte[rspBuf.len];
                ret = BLEReader.getInstance().MC_Read_AT88SC1608(zoneType, offset, rspBuf.len, rspBuf.buffer);
                if (ret <= 0) {
                    rspBuf.len = 0;
                    rspBuf.buffer = null;
                    if(ret == 0)
                        ret = -1030;
                }else{
                    Log.d(TAG, __PREFIX_NEWLINE_ + "ret data=" + PosUtils.bcdToString(rspBuf.buffer));
                    ret = 0;
                }

                break;
            case MEMORY_CARD_TYPE_AT24C02:
                rspBuf.len = len;
                rspBuf.buffer = new byte[rspBuf.len];
                ret = BLEReader.getInstance().MC_Read_AT24C02(offset, rspBuf.len, rspBuf.buffer);
                if (ret <= 0) {
                    rspBuf.len = 0;
                    rspBuf.buffer = null;
                    if(ret == 0)
                        ret = -1030;
                }else{
                    Log.d(TAG, __PREFIX_NEWLINE_ + "ret data=" + PosUtils.bcdToString(rspBuf.buffer));
                    ret = 0;
                }
                break;
            case MEMORY_CARD_TYPE_SLE4442:
                rspBuf.len = len;
                rspBuf.buffer = new byte[rspBuf.len];
                // For SLE4442 the zoneType argument is not passed on; the driver always gets zone
                // 0.
                ret = BLEReader.getInstance().MC_Read_SLE4442(0,offset, rspBuf.len, rspBuf.buffer);
                if (ret <= 0) {
                    rspBuf.len = 0;
                    rspBuf.buffer = null;
                    if(ret == 0)
                        ret = -1030;
                }else{
                    Log.d(TAG, __PREFIX_NEWLINE_ + "ret data=" + PosUtils.bcdToString(rspBuf.buffer));
                    ret = 0;
                }
                break;
            default:
                return -1;
        }
        return ret;
    }

    /**
     * Writes to zone 0 with zero option and para1, mirroring read(int, int, PosByteArray).
     */
    public int write(int offset, byte[] reqBuf) {
        return write(mCardType, AT88SC102_ZONE_TYPE_FZ, offset, 0, 0, reqBuf);
    }

    public int write(int zoneType, int offset, byte[] reqBuf) {
        return write(mCardType, zoneType, offset, 0, 0, reqBuf);
    }

    public int write(int zoneType, int offset, int option, int para1, byte[] reqBuf) {
        return write(mCardType, zoneType, offset, option, para1, reqBuf);
    }

    /**
     * Like read, chooses the driver by mCardType and only logs cardType. The driver's return value
     * is passed back unchanged, so success and error codes come from BLEReader; -1 means not
     * opened or a type with no write path, AT24C01 included.
     */
    public int write(int cardType, int zoneType, int offset, int option, int para1, byte[] reqBuf) {
        Log.d(TAG, __PREFIX__ + "write");
        Log.d(TAG, __PREFIX_NEWLINE_ + "cardType=" + cardType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "zone=" + zoneType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "address=" + offset);
        Log.d(TAG, __PREFIX_NEWLINE_ + "opFlag=" + option);
        Log.d(TAG, __PREFIX_NEWLINE_ + "specFlag=" + para1);
        Log.d(TAG, __PREFIX_NEWLINE_ + "reqBuf=" + (reqBuf == null ? "null" : PosUtils.bcdToString(reqBuf)));

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e("PosMemoryCardReader", "write:: device is not opened!");
            return -1;
        }

        Objects.requireNonNull(reqBuf, "reqBuf is null!!");

        switch (mCardType) {
            case MEMORY_CARD_TYPE_AT88SC102:
                // The caller's reqBuf is copied before lsbmsb so the conversion does not alter the
                // caller's array.
                byte[] buf = new byte[reqBuf.length];
                System.arraycopy(reqBuf, 0, buf, 0, reqBuf.length);
                ConvertHelper.lsbmsb(buf);
                return BLEReader.getInstance().MC_Write_AT88SC102(zoneType, offset, buf, 0, buf.length);
            case MEMORY_CARD_TYPE_AT88SC1608:
                return BLEReader.getInstance().MC_Write_AT88SC1608(zoneType, offset, reqBuf, 0, reqBuf.length);
            case MEMORY_CARD_TYPE_SLE4442:
                return BLEReader.getInstance().MC_Write_SLE4442(0,offset, reqBuf, 0, reqBuf.length);
            case MEMORY_CARD_TYPE_AT24C02:
                return BLEReader.getInstance().MC_Write_AT24C02(offset, reqBuf, 0, reqBuf.length);
            default:
                return -1;
        }
    }

    /**
     * Passes mCardType into the zoneType position of verify(int, byte[]), so the zone used equals
     * the card type number: SLE4442 (7) ignores it, AT88SC102 (2) verifies zone SC and AT88SC1608
     * (5) verifies UZ5.
     */
    public int verify(byte[] reqBuf) {
        return verify(mCardType, reqBuf);
    }

    public int verify(int zoneType, byte[] reqBuf) {
        return verify(mCardType, zoneType, 0, 0, reqBuf);
    }

    public int verify(int zoneType, int option, int para1, byte[] reqBuf) {
        return verify(mCardType, zoneType, option, para1, reqBuf);
    }

    /**
     * Returns the driver's result, -1 when not opened or for AT24C01, AT24C02 and unknown types,
     * -100 for a disallowed AT88SC102 zone, -2 for an AT88SC1608 zone outside 0 to 7 and -3 for an
     * AT88SC1608 option other than 0 or 1. The count each driver writes into its remainCount array
     * is not passed back, and para1 is only logged.
     */
    public int verify(int cardType, int zoneType, int option, int para1, byte[] reqBuf) {
        Log.d(TAG, __PREFIX__ + "verify");
        Log.d(TAG, __PREFIX_NEWLINE_ + "cardType=" + cardType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "zone=" + zoneType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "opFlag=" + option);
        Log.d(TAG, __PREFIX_NEWLINE_ + "specFlag=" + para1);
        Log.d(TAG, __PREFIX_NEWLINE_ + "reqLen=" + (reqBuf == null ? "null" : String.valueOf(reqBuf.length)));

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e("PosMemoryCardReader", "verify:: device is not opened!");
            return -1;
        }

        Objects.requireNonNull(reqBuf, "reqBuf is null!!");

        int ret = 0;
        switch (mCardType) {
            case MEMORY_CARD_TYPE_AT88SC102:
                // 只能校验SC,EZ1,EZ2
                if (zoneType != AT88SC102_ZONE_TYPE_SC && zoneType != AT88SC102_ZONE_TYPE_EZ1
                        && zoneType != AT88SC102_ZONE_TYPE_EZ2) {
                    Log.e(TAG, __PREFIX_NEWLINE_ + "invalid zone=" + zoneType + " , only SC,EZ1,EZ2 supported");
                    return -100;
                }

                byte[] buf = new byte[reqBuf.length];
                System.arraycopy(reqBuf, 0, buf, 0, reqBuf.length);
                ConvertHelper.lsbmsb(buf);
                int[] remainCount1 = new int[1];
                ret = BLEReader.getInstance().MC_VerifyPIN_AT88SC102(zoneType, buf, remainCount1);
                break;
            case MEMORY_CARD_TYPE_AT88SC1608:
                // Only user zones 0 to 7 pass; CZ (8) and FZ (10) fall outside the range and
                // return -2.
                if (zoneType < AT88SC1608_ZONE_TYPE_UZ0 || zoneType > AT88SC1608_ZONE_TYPE_UZ7) {
                    PosLog.e(TAG, "invalid zone=" + zoneType);
                    return -2;
                }

                int[] remainCount2 = new int[1];
                // option is forwarded as 0 or 1, and any other value is refused before a driver
                // call.
                if (option == 1) {
                    ret = BLEReader.getInstance().MC_VerifyPIN_AT88SC1608(zoneType, 1, reqBuf, remainCount2);
                } else if (option == 0) {
                    ret = BLEReader.getInstance().MC_VerifyPIN_AT88SC1608(zoneType, 0, reqBuf, remainCount2);
                } else {
                    PosLog.e(TAG, "invalid opFlag=" + option);
                    return -3;
                }
                break;
            // SLE4442 has a single verify routine, so zoneType and option are ignored here.
            case MEMORY_CARD_TYPE_SLE4442:
                int[] remainCount3 = new int[1];
                ret = BLEReader.getInstance().MC_VerifyPIN_SLE4442(reqBuf, remainCount3);
                break;
            case MEMORY_CARD_TYPE_AT24C01:
            case MEMORY_CARD_TYPE_AT24C02:
            default:
                return -1;
        }
        return ret;
    }

    /**
     * As in verify(byte[]), the stored card type number is used as the zone, so AT88SC102 (2)
     * updates SC and AT88SC1608 (5) updates UZ5.
     */
    public int update(byte[] reqBuf) {
        return update(mCardType, reqBuf);
    }

    public int update(int zoneType, byte[] reqBuf) {
        return update(mCardType, zoneType, 0, 0, reqBuf);
    }

    public int update(int zoneType, int option, int para1, byte[] reqBuf) {
        return update(mCardType, zoneType, option, para1, reqBuf);
    }

    /**
     * Applies the same not-opened, zone and option checks with the same return codes as the full
     * verify, then passes reqBuf to the driver's update routine and returns its result unchanged;
     * there is no count output.
     */
    public int update(int cardType, int zoneType, int option, int para1, byte[] reqBuf) {
        Log.d(TAG, __PREFIX__ + "update");
        Log.d(TAG, __PREFIX_NEWLINE_ + "cardType=" + cardType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "zone=" + zoneType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "opFlag=" + option);
        Log.d(TAG, __PREFIX_NEWLINE_ + "specFlag=" + para1);
        Log.d(TAG, __PREFIX_NEWLINE_ + "reqLen=" + (reqBuf == null ? "null" : String.valueOf(reqBuf.length)));

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e("PosMemoryCardReader", "update:: device is not opened!");
            return -1;
        }

        Objects.requireNonNull(reqBuf, "reqBuf is null!!");

        int ret = 0;
        switch (mCardType) {
            case MEMORY_CARD_TYPE_AT88SC102:
                // 只能修改SC,EZ1,EZ2
                if (zoneType != AT88SC102_ZONE_TYPE_SC && zoneType != AT88SC102_ZONE_TYPE_EZ1
                        && zoneType != AT88SC102_ZONE_TYPE_EZ2) {
                    Log.e(TAG, __PREFIX_NEWLINE_ + "invalid zone=" + zoneType + " , only SC,EZ1,EZ2 supported");
                    return -100;
                }

                // Converted on a copy, as in verify, so the caller's array keeps its original
                // contents.
                byte[] buf = new byte[reqBuf.length];
                System.arraycopy(reqBuf, 0, buf, 0, reqBuf.length);
                ConvertHelper.lsbmsb(buf);
                ret = BLEReader.getInstance().MC_UpdatePIN_AT88SC102(zoneType, buf);
                break;
            case MEMORY_CARD_TYPE_AT88SC1608:
                if (zoneType < AT88SC1608_ZONE_TYPE_UZ0 || zoneType > AT88SC1608_ZONE_TYPE_UZ7) {
                    PosLog.e(TAG, "invalid zone=" + zoneType);
                    return -2;
                }

                // option selects 0 or 1 for the driver; other values give -3 before the card is
                // touched.
                if (option == 1) {
                    ret = BLEReader.getInstance().MC_UpdatePIN_AT88SC1608(zoneType, 1, reqBuf);
                } else if (option == 0) {
                    ret = BLEReader.getInstance().MC_UpdatePIN_AT88SC1608(zoneType, 0, reqBuf);
                } else {
                    PosLog.e(TAG, "invalid opFlag=" + option);
                    return -3;
                }
                break;
            case MEMORY_CARD_TYPE_SLE4442:
                ret = BLEReader.getInstance().MC_UpdatePIN_SLE4442(reqBuf);
                break;
            case MEMORY_CARD_TYPE_AT24C01:
            case MEMORY_CARD_TYPE_AT24C02:
            default:
                return -1;
        }
        return ret;
    }

    /*
     * On success returns 0 and rspBuf holds the single counter byte reported by the card;
     * otherwise returns the error code.
     */
    public int pac(PosByteArray rspBuf) {
        // Uses zone 0 (FZ), so on an AT88SC102 this overload always returns -100 because only SCAC
        // is allowed; on an AT88SC1608 it queries UZ0 with option 0, and SLE4442 ignores the zone.
        return pac(mCardType, AT88SC102_ZONE_TYPE_FZ, 0, 0, rspBuf);
    }

    public int pac(int zoneType, PosByteArray rspBuf) {
        return pac(mCardType, zoneType, 0, 0, rspBuf);
    }

    public int pac(int zoneType, int option, int para1, PosByteArray rspBuf) {
        return pac(mCardType, zoneType, option, para1, rspBuf);
    }

    /**
     * Returns -1 when not opened or for AT24C01 and AT24C02, -100, -2 or -3 for the same zone and
     * option checks as verify, 0 with one byte in rspBuf when the driver result is in range, or
     * otherwise the driver's value unchanged with rspBuf left as it was.
     */
    public int pac(int cardType, int zoneType, int option, int para1, PosByteArray rspBuf) {
        Log.d(TAG, __PREFIX__ + "pac");
        Log.d(TAG, __PREFIX_NEWLINE_ + "cardType=" + cardType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "zone=" + zoneType);
        Log.d(TAG, __PREFIX_NEWLINE_ + "opFlag=" + option);
        Log.d(TAG, __PREFIX_NEWLINE_ + "specFlag=" + para1);

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        if (!mDeviceOpened) {
            PosLog.e("PosMemoryCardReader", "pac:: device is not opened!");
            return -1;
        }

        Objects.requireNonNull(rspBuf, "rspBuf is null!!");

        int ret = 0;
        switch (mCardType) {
            case MEMORY_CARD_TYPE_AT88SC102:
                // 只能做SCAC
                if (zoneType != AT88SC102_ZONE_TYPE_SCAC) {
                    Log.e(TAG, __PREFIX_NEWLINE_ + "invalid zone=" + zoneType + " , only SCAC supported");
                    return -100;
                }

                ret = BLEReader.getInstance().MC_PAC_AT88SC102(zoneType);
                // For AT88SC102 only results 0 to 4 are taken as the counter byte; e.g. 3 yields
                // rspBuf {3} and return 0, while a negative code or a value above 4 is returned as
                // is.
                if (ret >= 0 && ret <= 4) {
                    rspBuf.len = 1;
                    rspBuf.buffer = new byte[rspBuf.len];
                    rspBuf.buffer[0] = (byte) ret;
                    ret = 0;
                }
                break;
            case MEMORY_CARD_TYPE_AT88SC1608:
                if (zoneType < AT88SC1608_ZONE_TYPE_UZ0 || zoneType > AT88SC1608_ZONE_TYPE_UZ7) {
                    PosLog.e(TAG, "invalid zone=" + zoneType);
                    return -2;
                }

                if (option == 1) {
                    ret = BLEReader.getInstance().MC_PAC_AT88SC1608(zoneType, 1);
                } else if (option == 0) {
                    ret = BLEReader.getInstance().MC_PAC_AT88SC1608(zoneType, 0);
                } else {
                    PosLog.e(TAG, "invalid opFlag=" + option);
                    return -3;
                }

                // AT88SC1608 accepts 0 to 8 as the counter value; outside that range the raw
                // result is returned.
                if (ret >= 0 && ret <= 8) {
                    rspBuf.len = 1;
                    rspBuf.buffer = new byte[rspBuf.len];
                    rspBuf.buffer[0] = (byte) ret;
                    ret = 0;
                }

                break;
            case MEMORY_CARD_TYPE_SLE4442:
                ret = BLEReader.getInstance().MC_PAC_SLE4442();
                // For SLE4442 the accepted range is 0 to 3.
                if (ret >= 0 && ret <= 3) {
                    rspBuf.len = 1;
                    rspBuf.buffer = new byte[rspBuf.len];
                    rspBuf.buffer[0] = (byte) ret;
                    ret = 0;
                }
                break;
            case MEMORY_CARD_TYPE_AT24C01:
            case MEMORY_CARD_TYPE_AT24C02:
            default:
                return -1;
        }
        return ret;
    }

    /* 存储卡太多种了，所以本函数返回值只表示成功还是失败，电压等信息不返回。*/
    public int status() {
        // Works whether or not open was called and leaves mDeviceOpened and mCardType as they are.
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        // Wipes the stored ATR even though the reset below fills no buffer, so after status the
        // copy from open is gone.
        Arrays.fill(ATR, (byte) 0x00);

        // The reset runs with null answer buffers, so only its return value is used.
        int retProto = BLEReader.getInstance().ICC_Reset(null, null);
        // Every reset result open recognizes, including -100 which open rejects, gives 0; anything
        // else gives -1010. E.g. a result of 5 returns 0 here even though open refuses it.
        switch (retProto) {
            case -100:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return 0;
            default:
                return -1010;
        }
    }
}
