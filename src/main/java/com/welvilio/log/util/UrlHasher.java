/*
 * Turns a URL into a long key. The query string is dropped, the rest is MD5-hashed into 32 hex
 * digits, and the four 8-digit groups are parsed and multiplied together. The low 32 bits of that
 * product are then combined with a caller-supplied value shifted into the high half.
 */
package com.welvilio.log.util;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UrlHasher {

    /**
     * Returns -1 for a null URL and 0 if anything throws. (int)desr keeps the low 32 bits of the
     * wrapped product and is sign-extended when added, so with s = 1 a negative low part gives a
     * result below 1 << 32.
     */
    private static long hashUrl(String url, long s) {
        try {
            if (url == null) {
                return -1;
            } else {
                // strip the query part
                url = url.indexOf("?") >= 0 ? url.substring(0, url.indexOf("?")) : url;
                String hexStr = md5(url);
                String hexHigh1 = hexStr.substring(0, 8);
                String hexLow1 = hexStr.substring(8, 16);
                String hexHigh2 = hexStr.substring(16, 24);
                String hexLow2 = hexStr.substring(24, 32);
                long value = 0L;
                long desr = 1L;
                desr = desr * hexToLong(hexHigh1);
                desr = desr * hexToLong(hexLow1);
                desr = desr * hexToLong(hexHigh2);
                desr = desr * hexToLong(hexLow2);
                value = s << 32L;
                value += (int) desr;
                return value;
            }
        } catch (Throwable e) {
        }
        return 0L;
    }

    /**
     * Each byte becomes two lowercase, zero-padded hex digits, giving 32 characters for a 16-byte
     * digest. If MD5 or UTF-8 is unavailable, the input text is returned instead.
     */
    private static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes("UTF-8"));
            byte[] array = md.digest();
            StringBuffer strbuffer = new StringBuffer();

            for (int i = 0; i < array.length; ++i) {
                if (Integer.toHexString(255 & array[i]).length() == 1) {
                    strbuffer.append("0").append(Integer.toHexString(255 & array[i]));
                } else {
                    strbuffer.append(Integer.toHexString(255 & array[i]));
                }
            }

            return strbuffer.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return text;
        }
    }

    /**
     * Reads the digits from the right and weights each by the next power of 16. For "1f", 'f'
     * becomes "15" times 1 and '1' gives 1 times 16, for a total of 31. Any character outside 0-9
     * and a-f makes Long.parseLong throw.
     */
    private static long hexToLong(String str) {
        String[] letter = new String[]{"a", "b", "c", "d", "e", "f"};
        int m = 1;
        long sum = 0L;

        for (int j = str.length() - 1; j >= 0; --j) {
            String temp1 = str.substring(j, j + 1);

            // hex letters a-f become "10".."15"
            for (int n = 0; n < letter.length; ++n) {
                if (temp1.equalsIgnoreCase(letter[n])) {
                    temp1 = 1 + String.valueOf(n);
                }
            }

            long temp = Long.parseLong(temp1) * m;
            sum += temp;
            m *= 16;
        }

        return sum;
    }
}
