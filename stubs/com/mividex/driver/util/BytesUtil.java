// Stand-in for the key-device SDK's byte helpers: hex strings to and from bytes.
package com.mividex.driver.util;

public class BytesUtil {

    public static String bytesToHexString(byte[] src) {
        return src == null ? "" : bytesToHexString(src, 0, src.length);
    }

    /** Upper-case hex of len bytes from offset. */
    public static String bytesToHexString(byte[] src, int offset, int len) {
        if (src == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + len && i < src.length; i++) {
            sb.append(String.format("%02X", src[i] & 0xFF));
        }
        return sb.toString();
    }

    /** Null when the string is not an even run of hex digits. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
