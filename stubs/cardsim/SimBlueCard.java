// Stand-in for a Bluetooth gas card (a card with its own BLE radio): answers each command frame with the
// record it holds for that command.
package cardsim;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Frames are 68 50 type address(8) length data checksum 16. The answer carries type + 1 (in BCD), the same
 * address and the record kept for the command; a command that brings data stores it as that record.
 * A test or the setting {@code cardsim.bluecard=ADDRESS@ADVERTISED_ID_HEX} puts a card in range. Asked for its
 * meter (05), the card also says it may go into the meter (08); put into it ({@link #intoMeter}), it moves the gas
 * it holds onto the meter and says its data (04) as it now stands. A purchase written to it (07: its data as the
 * company sealed it for the card's serial) becomes its data, and it answers 06 with 10 (written); so does an opening
 * (23: the company's sealed text naming its number), answered 24 with 10.
 */
public final class SimBlueCard {
    private static final Map<String, SimBlueCard> IN_RANGE = new LinkedHashMap<>();
    private static boolean settingsRead;

    public final String address;
    /** the 8 bytes the card advertises at offset 21 of its scan record */
    public final byte[] advertisedId;
    private final Map<Integer, byte[]> records = new HashMap<>();
    /** where the card's own frames go while it is linked (the GATT service sets it) */
    public java.util.function.Consumer<byte[]> link;
    private final byte[] address8 = new byte[8];

    private SimBlueCard(String address, byte[] advertisedId) {
        this.address = address;
        this.advertisedId = advertisedId;
    }

    public static synchronized SimBlueCard place(String address, byte[] advertisedId) {
        SimBlueCard card = new SimBlueCard(address.toUpperCase(), advertisedId);
        IN_RANGE.put(card.address, card);
        return card;
    }

    public static synchronized void clear() {
        IN_RANGE.clear();
        settingsRead = true;
    }

    public static synchronized SimBlueCard find(String address) {
        if (!settingsRead) {
            settingsRead = true;
            String s = System.getProperty("cardsim.bluecard");
            if (s != null && s.contains("@")) {
                place(s.substring(0, s.indexOf('@')), SimReader.hex(s.substring(s.indexOf('@') + 1)));
            }
        }
        return address == null ? null : IN_RANGE.get(address.toUpperCase());
    }

    public synchronized void setRecord(int type, byte[] data) {
        records.put(type, data);
    }

    public synchronized byte[] record(int type) {
        return records.get(type);
    }

    /** The scan record: 21 bytes of flags and name fields, then the advertised id. */
    public byte[] scanRecord() {
        byte[] rec = new byte[31];
        System.arraycopy(advertisedId, 0, rec, 21, Math.min(8, advertisedId.length));
        return rec;
    }

    /**
     * The card's data as its ciphertext read (0x03) gives it: each byte XORed with SHA-256 of "bluecard:" and the
     * card's serial (its 0x10 record, upper-case hex), repeated; the card company's server opens it with the same key.
     */
    public static byte[] seal(String uuid, byte[] data) {
        byte[] key;
        try {
            key = java.security.MessageDigest.getInstance("SHA-256").digest(("bluecard:" + uuid).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    /** The answer frame to one command frame, or null when it is no frame. */
    public synchronized byte[] answer(byte[] frame) {
        if (frame == null || frame.length < 14 || frame[0] != 0x68 || frame[frame.length - 1] != 0x16) {
            return null;
        }
        int type = frame[2] & 0xFF;
        int len = frame[11] & 0xFF;
        if (len > 0 && frame.length >= 12 + len + 2) {
            byte[] data = new byte[len];
            System.arraycopy(frame, 12, data, 0, len);
            records.put(type, data);
        }
        // the answer's type is the command's plus one, counted in BCD (0x09 is answered by 0x10)
        int reply = (type & 0x0F) == 9 ? type + 7 : type + 1;
        System.arraycopy(frame, 3, address8, 0, 8);
        if (type == 0x07 && len == 34 && records.containsKey(0x10)) {
            // a purchase written: the data the company sealed for this card becomes its data, answered (06) as written (10)
            records.put(0x04, seal(hexOf(records.get(0x10)), records.get(0x07)));
            return frame(0x06, new byte[]{0x10});
        }
        if (type == 0x23 && len > 2 && records.containsKey(0x10)) {
            // opened: the text the company sealed (then its sum) gives its number, and after 18 characters its remark and issue count
            byte[] sealed = java.util.Arrays.copyOf(records.get(0x23), len - 2);
            String text = new String(seal(hexOf(records.get(0x10)), sealed), java.nio.charset.StandardCharsets.US_ASCII);
            byte[] d = new byte[34];
            d[0] = 1;
            System.arraycopy(SimReader.hex(text.substring(0, 8)), 0, d, 1, 4);
            d[5] = (byte) Integer.parseInt(text.substring(26, 28), 16);
            d[6] = (byte) Integer.parseInt(text.substring(28, 30), 16);
            records.put(0x04, d);
            return frame(0x24, new byte[]{0x10});
        }
        if (type == 0x05 && link != null) {
            link.accept(frame(0x08, new byte[]{0x10}));
        }
        return frame(reply, records.containsKey(reply) ? records.get(reply) : new byte[]{0});
    }

    /** Put into its meter: the card's gas (its data's bytes 7-10) goes onto the meter's (11-14), and it says its data. */
    public synchronized void intoMeter() {
        byte[] d = records.get(0x04).clone();
        long card = 0;
        long meter = 0;
        for (int i = 0; i < 4; i++) {
            card = card << 8 | (d[7 + i] & 0xFF);
            meter = meter << 8 | (d[11 + i] & 0xFF);
        }
        meter += card;
        for (int i = 3; i >= 0; i--, meter >>= 8) {
            d[7 + i] = 0;
            d[11 + i] = (byte) meter;
        }
        records.put(0x04, d);
        if (link != null) {
            link.accept(frame(0x04, d));
        }
    }

    private byte[] frame(int reply, byte[] data) {
        if (reply == 0x04 && records.containsKey(0x10)) {
            data = seal(hexOf(records.get(0x10)), data);
        }
        byte[] out = new byte[12 + data.length + 2];
        out[0] = 0x68;
        out[1] = 0x50;
        out[2] = (byte) reply;
        System.arraycopy(address8, 0, out, 3, 8);
        out[11] = (byte) data.length;
        System.arraycopy(data, 0, out, 12, data.length);
        int sum = 0;
        for (int i = 0; i < 12 + data.length; i++) {
            sum += out[i] & 0xFF;
        }
        out[12 + data.length] = (byte) sum;
        out[out.length - 1] = 0x16;
        return out;
    }

    private static String hexOf(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
