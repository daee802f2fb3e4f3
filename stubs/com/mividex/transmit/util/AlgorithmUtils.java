// Stand-in for the key-device SDK's digests: SHA-1 over part of a buffer.
package com.mividex.transmit.util;

import java.security.MessageDigest;

public class AlgorithmUtils {
    /** Null for null input or a range outside the buffer. */
    public static byte[] SHA1Hash(byte[] data, int offset, int len) {
        if (data == null || offset < 0 || len < 0 || offset + len > data.length) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data, offset, len);
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
