// Stand-in for the card-reader SDK's bit-order helper.
package com.ixreno.pos.sdk.utils;

public class ConvertHelper {

    /** Reverses the bit order of every byte in place (LSB first <-> MSB first). */
    public static void lsbmsb(byte[] data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (Integer.reverse(data[i] & 0xFF) >>> 24);
        }
    }
}
