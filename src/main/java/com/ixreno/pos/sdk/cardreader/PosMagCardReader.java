/*
 * Defines a magnetic card reader API with constants for plain and encrypted data types and track
 * indices 0 to 3, built around an implementation object created in the constructor. The shorter
 * open overloads choose a data type and delegate to the three-argument open. Each operation
 * requires that object to be non-null, logs an error when the open flag is in an unexpected state,
 * and returns -1 or null.
 */
package com.ixreno.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;

import com.ixreno.pos.sdk.PosLog;

import java.util.Objects;

public class PosMagCardReader
{
    private static final String TAG = "PosMagCardReader";

    public static final int CARDREADER_DATA_TYPE_PLAIN        = 1;
    public static final int CARDREADER_DATA_TYPE_ENCRYPT      = 2;

    public static final int CARDREADER_TRACE_INDEX_0          = 0;
    public static final int CARDREADER_TRACE_INDEX_1          = 1;
    public static final int CARDREADER_TRACE_INDEX_2          = 2;
    public static final int CARDREADER_TRACE_INDEX_3          = 3;


    private IPosMagCardReaderImpl mCardReader;
    private boolean mDeviceOpened;
    private IBinder mCb;


    protected PosMagCardReader(IBinder service) {
        mCardReader = new IPosMagCardReaderImpl();
        mDeviceOpened = false;
        mCb = new Binder();
    }


    /**
     * Requests plain data and passes -1 for both track selection and timeout.
     */
    public int open() {
        return open(CARDREADER_DATA_TYPE_PLAIN, -1, -1);
    }

    /**
     * The two-argument form always requests encrypted data, passing the caller's track selection
     * and timeout through unchanged.
     */
    public int open(int trackSelect, int timeout) {
        return open(CARDREADER_DATA_TYPE_ENCRYPT, trackSelect, timeout);
    }

    public int open(int dataType, int trackSelect, int timeout) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        // A reader that is already open is logged, not refused; the call returns -1 in both cases.
        if(mDeviceOpened)
        {
            PosLog.e(TAG, "open:: device is already opened!");
        }


        return -1;
    }

    public int detect() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened)
        {
            PosLog.e(TAG,"detect:: device is not opened!");
        }


        return -1;
    }

    public PosCardReaderInfo getCardReaderInfo() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened)
        {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
        }

        return null;
    }

    /**
     * traceIndex is meant to be one of the CARDREADER_TRACE_INDEX constants; the result is null
     * for any index.
     */
    public byte[] getTraceData(int traceIndex) {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened)
        {
            PosLog.e(TAG, "getTraceData:: device is not opened!");
        }

        return null;
    }

    /**
     * Returns -1 whether or not the reader is open; the open check only decides whether an error
     * is logged.
     */
    public int close() {
        Objects.requireNonNull(mCardReader, "mCardReader is null!!");
        if(!mDeviceOpened)
        {
            PosLog.e(TAG,"close:: device is not opened!");
        }


        return -1;
    }
}
