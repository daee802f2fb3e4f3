// Stand-in for the RPC server's packet helpers: a 4-byte big-endian length header and 2-byte values.
package com.mividex.driver.rpc;

class MyTools {
    static void __MySetPktLen(byte[] buf, int off, int len) {
        buf[off] = (byte) (len >>> 24);
        buf[off + 1] = (byte) (len >>> 16);
        buf[off + 2] = (byte) (len >>> 8);
        buf[off + 3] = (byte) len;
    }

    static int __MyGetPktLen(byte[] buf, int off) {
        return ((buf[off] & 0xFF) << 24) | ((buf[off + 1] & 0xFF) << 16) | ((buf[off + 2] & 0xFF) << 8) | (buf[off + 3] & 0xFF);
    }

    static void __MyCopy(byte[] dst, int off, short value) {
        dst[off] = (byte) (value >>> 8);
        dst[off + 1] = (byte) value;
    }
}
