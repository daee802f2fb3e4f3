// Stand-in for the key-device SDK's auth-data text form: hex.
package com.mividex.transmit.ext;

import com.mividex.driver.util.BytesUtil;

public class AuthDataUtil {
    public static String stringByAuthData(byte[] authData) {
        return BytesUtil.bytesToHexString(authData);
    }

    /** Null for null, empty or malformed text. */
    public static byte[] dataByAuthString(String text) {
        return text == null || text.isEmpty() ? null : BytesUtil.hexStringToBytes(text);
    }
}
