/*
 * Wraps a shared BLE reader singleton behind an open, detect, reset, transmit and close API for a
 * contact chip card. open clears the cached ATR and sets the open flag. Every other method checks
 * that flag first and returns -1, returns null or does nothing when it is false. reset caches the
 * reader's reset answer in ATR, with a length prefix, only when the reported type is 5, and
 * getCardReaderInfo reads that cache back. transmitApdu forwards a command and splits the reply
 * into data and a two-byte status word. close clears the flag, so later calls fail until open runs
 * again.
 */
package com.ixreno.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.ixreno.pos.sdk.PosLog;
import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.utils.PosByteArray;

import java.util.Arrays;
import java.util.Objects;

public class PosIccCardReaderBLE
{
    private static final String TAG = "SDK";
    private static final String __PREFIX__ = ">> PosIccCardReader::";
    private static final String __PREFIX_LOW__ = "   ++ drv::";
    private IPosIccCardReaderImpl mCardReader;
    private boolean mDeviceOpened;
    private IBinder mCb;
    /**
     * Cache of the last reset answer: byte 0 holds the length and bytes 1 onward hold the data.
     * open, detect and reset each zero it before doing anything else.
     */
    private byte[] ATR = new byte[100];


    protected PosIccCardReaderBLE(IBinder service) {
        Log.d(TAG, __PREFIX__ + "new, sdk=" + "1.0.8.20200323.1");
        mCardReader = new IPosIccCardReaderImpl();
        mDeviceOpened = false;
        mCb = new Binder();
    }

    public int open() {
        return open(0x11);
    }

    /**
     * Succeeds on every call, even when the reader is already open: it zeroes ATR, sets the open
     * flag and returns 0.
     */
    public int open(int timeout) {
        Log.d(TAG, __PREFIX__ + "open");
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");

        PosLog.w(TAG, "won't check device is opened or not.");

        Arrays.fill(ATR, (byte)0);

        mDeviceOpened = true;
        return 0;
    }

    public int detect() {

        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened)
        {
            PosLog.e(TAG,"detect:: device is not opened!");
            return -1;
        }

        // detect throws away any cached answer, so getCardReaderInfo returns null afterwards until
        // reset succeeds again.
        Arrays.fill(ATR, (byte)0);

        // No buffers are passed, so only the returned code is used; anything other than -100 or 1
        // to 5 maps to -1010 (for example 0 or -1).
        int ret = BLEReader.getInstance().ICC_Reset(null, null);
        // accepted reset results: -100 and card types 1..5
        if( ret != -100
                && ret != 1
                && ret != 2
                && ret != 3
                && ret != 4
                && ret != 5
        )
            return -1010;

        return 0;
    }

    public int reset() {
        Log.d(TAG, __PREFIX__ + "reset");
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "reset:: device is not opened!");
            return -1;
        }

        Arrays.fill(ATR, (byte)0);

        byte[] _atr = new byte[100];
        int[] atr_len = new int[1];

        // reset is stricter than detect and accepts only type 5, so a result of 1, which detect
        // accepts, makes reset return -1011.
        int atype = BLEReader.getInstance().ICC_Reset(_atr, atr_len);

        if(atype != 5) {
            return -1011;
        }

        // ATR is stored length-prefixed: ATR[0] holds the length
        try {
            ATR[0] = (byte)atr_len[0];
            // Copying to offset 1 of the 100-byte cache fits at most 99 bytes; a longer or
            // negative length throws and is reported as -1012.
            System.arraycopy(_atr, 0, ATR, 1, atr_len[0]);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -1012;
        }


        return 0;
    }

    public PosCardReaderInfo getCardReaderInfo() {
        Log.d(TAG, __PREFIX__ + "getCardReaderInfo");
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        }

        // Masking with 0xFF reads the length byte as unsigned, 0 to 255, so 0 means there is no
        // cached answer; for example a 30-byte answer is stored as ATR[0]=30 plus ATR[1..30].
        int atr_len = ATR[0]&0xFF;

        if(atr_len <= 0)
            return null;

        byte[] atr = null;
        try
        {
            atr = new byte[atr_len];
            System.arraycopy(ATR, 1, atr, 0, atr_len);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Only the answer slot of the info object is filled; the other fields are 0 or null.
        return new PosCardReaderInfo(0, 0, 0, null, atr);
    }


    /**
     * Like setTransmitApduGetRspType, this returns nothing; when the reader is not open it only
     * logs an error.
     */
    public void setTransmitApduTimeout(long timeout) {
        Log.d(TAG, __PREFIX__ + "setTransmitApduTimeout");
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "setTransmitApduTimeout:: device is not opened!");
            return;
        }
    }

    public void setTransmitApduGetRspType(int type) {
        Log.d(TAG, __PREFIX__ + "setTransmitApduGetRspType");
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e(TAG, "setTransmitApduGetRspType:: device is not opened!");
            return;
        }
    }

    public int transmitApdu(byte[] cmdApdu, PosByteArray rspData, PosByteArray sw) {
        Log.d(TAG, __PREFIX__ + "transmitApdu");
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened)
        {
            PosLog.e(TAG,"transmitApdu:: device is not opened!");
            return -1;
        }

        Objects.requireNonNull(cmdApdu, "inBuf is null!!");

        // ret is treated as the number of reply bytes written to this buffer, and the last two of
        // them form the status word.
        byte[] response = new byte[300];
        int ret = BLEReader.getInstance().ICC_transmitApdu(cmdApdu, response);

        // A result below 2 cannot hold a status word, so it goes back to the caller unchanged,
        // whether it is 0, 1 or a negative error code.
        if(ret < 2) {
            PosLog.d(TAG, "   ------" + "\n   " + "ret=" + ret);
            return ret;
        }


        if(rspData != null) {
            // For a 6-byte reply, len is 4 and buffer gets bytes 0 to 3; with exactly 2 bytes len
            // is 0 and buffer is left as it was.
            rspData.len = ret - 2;
            if(rspData.len > 0) {
                rspData.buffer = new byte[rspData.len];
                System.arraycopy(response, 0, rspData.buffer, 0, rspData.len);
            }
        }

        // last two bytes of the response are the status word
        if(sw != null) {
            sw.len = 2;
            sw.buffer = new byte[sw.len];
            sw.buffer[0] = response[ret-2];
            sw.buffer[1] = response[ret-1];
        }


        // Success returns 0, not the reply length; callers read lengths from rspData and sw.
        return 0;
    }


    public int close() {
        Log.d(TAG, __PREFIX__ + "close");
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened) {
            PosLog.e("PosIccCardReader", "close:: device is not opened!");
            return -1;
        }

        // After this, every method except open fails its open check again.
        mDeviceOpened = false;
        return 0;
    }
}
