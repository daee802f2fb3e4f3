// Stand-in for the key-device SDK's general helpers: hex of bytes.
package com.mividex.transmit.util;

import com.mividex.driver.util.BytesUtil;

public class Utils {
    public static String bytesToHexString(byte[] bytes) {
        return BytesUtil.bytesToHexString(bytes);
    }
}
