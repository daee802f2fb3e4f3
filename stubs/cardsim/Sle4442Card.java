// Stand-in for an SLE4442 memory card: 256 bytes of main memory, a 3-byte PSC with a 3-try error counter.
package cardsim;

import java.util.Arrays;

public class Sle4442Card extends SimCard {

    public static final byte[] ATR = {(byte) 0xA2, 0x13, 0x10, (byte) 0x91};
    /** bytes below this address are write protected (the protection memory) */
    static final int PROTECTED = 32;

    private final byte[] memory = new byte[256];
    private final byte[] psc = new byte[3];
    private int errorCounter = 3;
    private boolean verified;

    /** A blank card: ATR in the protected area, FF elsewhere, transport PSC FFFFFF. */
    public Sle4442Card() {
        Arrays.fill(memory, (byte) 0xFF);
        System.arraycopy(ATR, 0, memory, 0, ATR.length);
        Arrays.fill(psc, (byte) 0xFF);
    }

    @Override
    public int resetType() {
        return 1;
    }

    @Override
    public byte[] atr() {
        return Arrays.copyOf(memory, 4);
    }

    @Override
    public synchronized void reset() {
        verified = false;
    }

    public synchronized byte[] read(int offset, int len) {
        if (offset < 0 || len < 0 || offset + len > memory.length) {
            return null;
        }
        return Arrays.copyOfRange(memory, offset, offset + len);
    }

    /** Writes only after a verified PSC and outside the protected area; false when nothing changed. */
    public synchronized boolean write(int offset, byte[] data, int from, int len) {
        if (!verified || offset < PROTECTED || offset + len > memory.length) {
            return false;
        }
        System.arraycopy(data, from, memory, offset, len);
        return true;
    }

    /** Security memory: error counter bits, then the PSC, which reads as zeros until verified. */
    public synchronized byte[] securityMemory() {
        byte[] sm = new byte[4];
        sm[0] = (byte) ((1 << errorCounter) - 1);
        if (verified) {
            System.arraycopy(psc, 0, sm, 1, 3);
        }
        return sm;
    }

    /** Protection memory: one bit per byte of the first 32, 0 = protected. */
    public synchronized byte[] protectionMemory() {
        return new byte[4];
    }

    /** Returns the tries left after this one: 3 on success, 0 once the card is locked. */
    public synchronized int verify(byte[] code) {
        if (errorCounter == 0 || code == null || code.length < 3) {
            return errorCounter;
        }
        if (Arrays.equals(Arrays.copyOf(code, 3), psc)) {
            errorCounter = 3;
            verified = true;
        } else {
            errorCounter--;
            verified = false;
        }
        return errorCounter;
    }

    public synchronized boolean isVerified() {
        return verified;
    }

    public synchronized int errorCounter() {
        return errorCounter;
    }

    public synchronized boolean changePsc(byte[] code) {
        if (!verified || code == null || code.length < 3) {
            return false;
        }
        System.arraycopy(code, 0, psc, 0, 3);
        return true;
    }
}
