package com.pridezo.emp.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The firmware-upgrade packets to the pressure monitor are framed with these byte rules. */
public class BleUtilTest {

    @Test
    public void packetFieldsAreBigEndianAndSumsUnsigned() {
        // a package index goes out in 4 bytes and comes back in the reply at the same place
        assertArrayEquals(new byte[]{0x00, 0x00, 0x01, 0x2C}, BleUtil.sumHex(300, 4));
        assertEquals(300, BleUtil.bytesToInt(BleUtil.sumHex(300, 4)));
        // a one-byte checksum keeps the low byte of the sum
        assertArrayEquals(new byte[]{0x2C}, BleUtil.sumHex(300, 1));
        assertEquals(0xFF + 0x01 + 0x80, BleUtil.byteSum(new byte[]{(byte) 0xFF, 0x01, (byte) 0x80}));
        byte[] frame = BleUtil.byteMerger(new byte[]{0x16}, BleUtil.sumHex(7, 4));
        assertEquals("1600000007", BleUtil.bytesToHexString(frame));
        assertEquals(7, BleUtil.bytesToInt(BleUtil.subByte(frame, 1, 4)));
    }
}
