/*
 * Holds static, stateless helpers for Bluetooth message bytes: slicing, joining, unsigned
 * checksums, big-endian int conversion, hex text and UTF-8 text.
 */
package com.pridezo.emp.utils;

import java.nio.charset.StandardCharsets;

/**
 * 蓝牙设备报文的字节处理。多字节整数按大端（高位在前）。
 */
public class BleUtil {

    private BleUtil() {
    }

    /**
     * 从 begin 起取 count 个字节
     */
    public static byte[] subByte(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        // A negative count fails at the allocation above. If begin + count runs past src.length,
        // arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * 两段字节前后相接
     */
    public static byte[] byteMerger(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    /**
     * 各字节按无符号数相加之和
     */
    public static int byteSum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            // Masking with 0xFF reads each byte as 0 to 255, so 0xFF adds 255 instead of -1. The
            // int sum is not cut down to one byte.
            sum += b & 0xFF;
        }
        return sum;
    }

    /**
     * value 的低 byteCount 个字节，高位在前
     */
    public static byte[] sumHex(int value, int byteCount) {
        byte[] bytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            // Here i counts from the low byte. For value 0x1234 and byteCount 2, i=0 puts 0x34 in
            // the last slot and i=1 puts 0x12 in the first, giving {0x12, 0x34}. Any bytes above
            // byteCount are dropped.
            bytes[byteCount - 1 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    /**
     * 最多 4 个字节按高位在前读成整数
     */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Each step shifts in the next byte, so {0x01, 0x02} gives 0x0102, which is 258. With
            // more than four bytes, the leading bytes shift out of the int.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * 每字节两位小写十六进制，null 为 null
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 文字的 UTF-8 字节
     */
    public static byte[] strToByteArray(String str) {
        return str == null ? null : str.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 字节按 UTF-8 读成文字，null 为 null
     */
    public static String byteArrayToStr(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
