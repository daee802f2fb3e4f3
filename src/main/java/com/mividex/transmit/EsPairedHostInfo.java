/*
 * Parses a byte block listing paired hosts into EsPairedHostInfo entries, each holding a name, raw
 * APDU bytes and whether the host matches this handset. parseEsPairedHostInfo picks the layout
 * from the first byte, with zero meaning the V5 layout, cuts the block into segments and passes
 * each one to createEsPairedHostInfo. That method decodes the name and the own-host flag for the
 * chosen layout.
 */
package com.mividex.transmit;

import android.bluetooth.BluetoothAdapter;

import com.mividex.transmit.util.LogUtil;
import com.mividex.transmit.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * the paired host's information
 */

public class EsPairedHostInfo {

    private final static String TAG = EsPairedHostInfo.class.getSimpleName();
    public static final int ENCODE_UTF8 = 0;
    public static final int ENCODE_GBK = 1;
    public static final int ENCODE_UNICODE = 2;
    private static final String[] ENCODE_LIST = new String[]{"utf-8", "gbk", "unicode"};

    private EsPairedHostInfo(String hostName, byte[] apduList, boolean isOwnHost) {
        this.hostName = hostName;
        this.apduBytes = apduList;
        this.isOwnHost = isOwnHost;
    }

    /**
     * the apdu bytes
     */
    protected byte[] apduBytes;
    /**
     * the name of host
     */
    protected String hostName;
    /**
     * is the host who use current handset as communication terminal
     */
    protected boolean isOwnHost = false;


    private static EsPairedHostInfo createEsPairedHostInfo(boolean isV5, byte[] infoBytes) {
        String name;
        byte[] apduBytes;
        boolean isOwnHost = false;

        if (isV5) {
            apduBytes = new byte[1];
            // V5 segment layout as read here: byte 1 is kept as the APDU byte, byte 3 holds the
            // encoding in its low two bits and the own-host flag in bit 2, byte 4 is the name
            // length, and the name starts at byte 5.
            System.arraycopy(infoBytes, 1, apduBytes, 0, 1);
            int encodeType = infoBytes[3] & 0x03;
            // Encoding value 3 has no list entry and falls back to UTF-8.
            String encode = encodeType < ENCODE_LIST.length
                    ? ENCODE_LIST[encodeType] : ENCODE_LIST[ENCODE_UTF8];
            int nameBytesLength = infoBytes[4];
            byte[] bytes = new byte[nameBytesLength];
            System.arraycopy(infoBytes, 5, bytes, 0, nameBytesLength);

            try {
                name = new String(bytes, encode);
            } catch (UnsupportedEncodingException e) {
                LogUtil.w(TAG, e.getLocalizedMessage());
                name = new String(bytes);
            }

            if ((infoBytes[3] & 4) != 0) {
                isOwnHost = true;
            }
        } else {
            apduBytes = infoBytes;
            int i = 0;
            int nameLength;
            //从头开始，一直读取直到0，最多31个字节
            while (true) {
                // Scans for the first zero byte: a zero at index 4 gives a four-byte name, and 31
                // bytes are taken when none of the first 31 is zero. If the segment ends with no
                // zero, null is returned and the caller adds that null to its list.
                nameLength = i + 1;
                if (infoBytes[i] == 0 || nameLength >= 32) {
                    break;
                }
                if (nameLength >= infoBytes.length) {
                    return null;
                }
                i = nameLength;
            }
            nameLength--;
            byte[] bytes = new byte[nameLength];
            System.arraycopy(infoBytes, 0, bytes, 0, nameLength);

            try {
                name = new String(bytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.w(TAG, e.getLocalizedMessage());
                name = new String(bytes);
            }

            String adapterName = BluetoothAdapter.getDefaultAdapter().getName();
            byte[] adapterNameBytes;
            try {
                adapterNameBytes = adapterName.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                adapterNameBytes = adapterName.getBytes();
                LogUtil.w(TAG, e.getLocalizedMessage());
            }

            String quotedName = Pattern.quote(name);
            // Own host when the adapter name equals the parsed name, or when the adapter name is
            // over 32 UTF-8 bytes and starts with it, which covers names cut to 31 bytes in the
            // segment.
            if (adapterNameBytes.length > 32 && adapterName.matches("^" + quotedName + ".*$")
                    || adapterName.matches("^" + quotedName + "$")) {
                isOwnHost = true;
            }
        }
        return new EsPairedHostInfo(name, apduBytes, isOwnHost);
    }

    protected static List parseEsPairedHostInfo(byte[] bytes, int length) {
        List pairedHostList = new ArrayList();
        if (bytes == null || bytes.length == 0 || length <= 0) {
            return pairedHostList;
        }
        LogUtil.i(TAG, Utils.bytesToHexString(bytes));
        int end = Math.min(length, bytes.length);
        boolean isV5 = bytes[0] == 0;
        int i = 0;
        if (isV5) {
            LogUtil.i(TAG, "isV5");

            int hostBytesLength;
            while (i++ < length - 1) {
                if (i + 3 >= end) {
                    break;
                }
                // Bytes are signed, so a name length above 127 gives a value under 5 and ends
                // parsing. Example: a segment at offset 0 whose byte 4 is 3 spans 8 bytes, and the
                // next segment starts at 8.
                hostBytesLength = bytes[i + 3] + 5;
                LogUtil.i(TAG, String.format("segmentLength: %d", hostBytesLength));
                if (hostBytesLength < 5 || i - 1 + hostBytesLength > end) {
                    break;
                }
                byte[] infoBytes = new byte[hostBytesLength];
                System.arraycopy(bytes, i - 1, infoBytes, 0, hostBytesLength);
                pairedHostList.add(createEsPairedHostInfo(true, infoBytes));
                i += hostBytesLength - 1;
                if (i >= length) {
                    break;
                }
            }
        } else {
            LogUtil.i(TAG, "isV4");

            // every segment uses the length given by the first byte
            byte hostBytesLength = bytes[0];
            if (hostBytesLength <= 0) {
                return pairedHostList;
            }

            while (i++ < length - 1) {
                if (i - 1 + hostBytesLength > end) {
                    break;
                }
                byte[] infoBytes = new byte[hostBytesLength];
                System.arraycopy(bytes, i - 1, infoBytes, 0, hostBytesLength);
                pairedHostList.add(createEsPairedHostInfo(false, infoBytes));
                i += hostBytesLength;
            }
        }
        return pairedHostList;
    }

    public String getHostName() {
        return hostName;
    }

    public boolean isOwnHost() {
        return isOwnHost;
    }
}
