// Stand-in for an AT88SC102 memory card: its zones, a 2-byte security code and a 4-try attempt counter.
package cardsim;

import java.util.Arrays;

public class At88sc102Card extends SimCard {

    /** zone lengths in bytes: FZ, IZ, SC, SCAC, CPZ, AZ1, EZ1, AZ2, EZ2, EC2, MTZ */
    public static final int[] ZONE_LENGTHS = {2, 8, 2, 2, 8, 64, 6, 64, 4, 16, 2};
    public static final int SC = 2;
    public static final int SCAC = 3;
    static final int MTZ = 10;

    private final byte[][] zones = new byte[ZONE_LENGTHS.length][];
    private int attempts = 4;
    private boolean verified;

    /** A blank card: zones filled with FF, security code F0F0. */
    public At88sc102Card() {
        for (int i = 0; i < zones.length; i++) {
            zones[i] = new byte[ZONE_LENGTHS[i]];
            Arrays.fill(zones[i], (byte) 0xFF);
        }
        zones[SC][0] = (byte) 0xF0;
        zones[SC][1] = (byte) 0xF0;
        zones[0][0] = 0x0F;
        zones[0][1] = 0x0F;
    }

    @Override
    public int resetType() {
        return 4;
    }

    @Override
    public byte[] atr() {
        return Arrays.copyOf(zones[0], 2);
    }

    @Override
    public synchronized void reset() {
        verified = false;
    }

    public synchronized byte[] read(int zone, int offset, int len) {
        if (zone < 0 || zone >= zones.length || offset < 0 || len < 0 || offset + len > zones[zone].length) {
            return null;
        }
        if (zone == SC && !verified) {
            return new byte[len];
        }
        if (zone == SCAC) {
            byte[] counter = new byte[len];
            Arrays.fill(counter, (byte) ((1 << attempts) - 1));
            return counter;
        }
        return Arrays.copyOfRange(zones[zone], offset, offset + len);
    }

    /** Zones other than the test zone take writes only after the security code was presented. */
    public synchronized boolean write(int zone, int offset, byte[] data, int from, int len) {
        if (zone < 0 || zone >= zones.length || zone == SCAC || offset < 0 || offset + len > zones[zone].length) {
            return false;
        }
        if (!verified && zone != MTZ) {
            return false;
        }
        System.arraycopy(data, from, zones[zone], offset, len);
        return true;
    }

    /** Returns the tries left: 4 on success, 0 once the card is locked. */
    public synchronized int verify(byte[] code) {
        if (attempts == 0 || code == null || code.length < 2) {
            return attempts;
        }
        if (code[0] == zones[SC][0] && code[1] == zones[SC][1]) {
            attempts = 4;
            verified = true;
        } else {
            attempts--;
            verified = false;
        }
        return attempts;
    }

    public synchronized boolean isVerified() {
        return verified;
    }

    public synchronized int attempts() {
        return attempts;
    }

    public synchronized boolean changeCode(byte[] code) {
        if (!verified || code == null || code.length < 2) {
            return false;
        }
        zones[SC][0] = code[0];
        zones[SC][1] = code[1];
        return true;
    }
}
