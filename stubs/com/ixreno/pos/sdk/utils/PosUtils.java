// Stand-in for the card-reader SDK's byte helpers: hex and BCD strings, big-endian ints.
package com.ixreno.pos.sdk.utils;

public class PosUtils {

    /** Hex string of the bytes, "" for null. */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** Bytes of a hex string, two characters a byte; null for null or empty input. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        hex = hex.toUpperCase();
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** Packs two digits (0-9, A-F) into each byte; an odd length gets a leading 0. */
    public static byte[] stringToBcd(String s) {
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        return hexStringToBytes(s);
    }

    /** Two digits a byte, upper case. */
    public static String bcdToString(byte[] bcd) {
        return bytesToHexString(bcd).toUpperCase();
    }

    public static byte[] intToBytesBe(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
