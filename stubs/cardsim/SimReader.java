// Stand-in for the Bluetooth card reader hardware: a simulated reader in range of the phone that holds one card.
package cardsim;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Readers are put in range by a test or by the settings {@code cardsim.reader=NAME@AA:BB:CC:DD:EE:FF}
 * and {@code cardsim.card=4442|102} (a blank card of that type in it). {@link #transmit} answers the
 * APDUs of the key-device path; the memory-card calls of the BLE reader go to the card itself.
 */
public final class SimReader {

    private static final Map<String, SimReader> IN_RANGE = new LinkedHashMap<>();
    private static boolean settingsRead;

    public final String name;
    public final String address;
    private SimCard card;

    private SimReader(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static synchronized SimReader place(String name, String address) {
        SimReader reader = new SimReader(name, address.toUpperCase());
        IN_RANGE.put(reader.address, reader);
        return reader;
    }

    public static synchronized void clear() {
        IN_RANGE.clear();
        settingsRead = true;
    }

    public static synchronized List<SimReader> inRange() {
        readSettings();
        return new ArrayList<>(IN_RANGE.values());
    }

    public static synchronized SimReader find(String address) {
        readSettings();
        return address == null ? null : IN_RANGE.get(address.toUpperCase());
    }

    private static void readSettings() {
        if (settingsRead) {
            return;
        }
        settingsRead = true;
        String reader = System.getProperty("cardsim.reader");
        if (reader == null || !reader.contains("@")) {
            return;
        }
        SimReader r = place(reader.substring(0, reader.indexOf('@')), reader.substring(reader.indexOf('@') + 1));
        String card = System.getProperty("cardsim.card", "");
        if (card.equals("4442")) {
            r.insert(new Sle4442Card());
        } else if (card.equals("102")) {
            r.insert(new At88sc102Card());
        }
    }

    /** The readers in range answer a discovery: one ACTION_FOUND broadcast each. */
    public static void announce(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (SimReader r : inRange()) {
            Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
            found.putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(r.address));
            found.putExtra(BluetoothDevice.EXTRA_NAME, r.name);
            // The broadcast comes from the app's own context with a fixed signal strength of -60,
            // whereas on a real device Android's Bluetooth service sends ACTION_FOUND during
            // discovery with the measured RSSI.
            found.putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60);
            context.sendBroadcast(found);
        }
    }

    public synchronized void insert(SimCard c) {
        card = c;
        if (c != null) {
            c.reset();
        }
    }

    public synchronized void eject() {
        card = null;
    }

    public synchronized SimCard card() {
        return card;
    }

    /** Answers one reader APDU ({@code 90 FF 44 42 ...} for 4442, {@code 90 FF 01 02 ...} for 102). */
    public synchronized byte[] transmit(byte[] apdu) {
        if (apdu == null || apdu.length < 6 || (apdu[0] & 0xFF) != 0x90 || (apdu[1] & 0xFF) != 0xFF) {
            return hex("6D00");
        }
        int family = ((apdu[2] & 0xFF) << 8) | (apdu[3] & 0xFF);
        int lc = apdu[4] & 0xFF;
        byte[] data = Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + lc));
        if (family == 0x4442) {
            return sle4442(data);
        }
        if (family == 0x0102) {
            return at102(data);
        }
        return hex("6D00");
    }

    private byte[] sle4442(byte[] d) {
        Sle4442Card c = card instanceof Sle4442Card ? (Sle4442Card) card : null;
        if (d.length == 2 && d[0] == 0x44 && d[1] == 0x42) { // select 4442 mode
            return c == null ? hex("000000006A82") : concat(c.atr(), hex("9000"));
        }
        int cmd = d.length > 0 ? d[0] & 0xFF : -1;
        switch (cmd) {
            case 0x01: // reset
                if (c == null) {
                    return hex("000000006A82");
                }
                c.reset();
                return concat(c.atr(), hex("9000"));
            case 0x03: { // read: address, length
                int len = d[2] & 0xFF;
                byte[] mem = c == null ? null : c.read(d[1] & 0xFF, len);
                return mem == null ? concat(new byte[len], hex("6A82")) : concat(mem, hex("9000"));
            }
            case 0x04: { // write: address, length, data; answers what the card then holds
                int addr = d[1] & 0xFF;
                int len = d[2] & 0xFF;
                if (c == null || d.length < 3 + len) {
                    return concat(new byte[len], hex("6A82"));
                }
                c.write(addr, d, 3, len);
                return concat(c.read(addr, len), hex("9000"));
            }
            case 0x02: { // present PSC
                if (c == null) {
                    return hex("006A82");
                }
                int left = c.verify(Arrays.copyOfRange(d, 3, d.length));
                if (c.isVerified()) {
                    return hex("019000");
                }
                return left == 0 ? hex("6983") : hex(String.format("63C%X", left));
            }
            case 0x08: // change PSC
                return c != null && c.changePsc(Arrays.copyOfRange(d, 3, d.length)) ? hex("9000") : hex("6982");
            default:
                return hex("6D00");
        }
    }

    private byte[] at102(byte[] d) {
        At88sc102Card c = card instanceof At88sc102Card ? (At88sc102Card) card : null;
        if (d.length == 2 && d[0] == 0x01 && d[1] == 0x02) { // select 102 mode
            return c == null ? hex("000000006A82") : concat(c.atr(), hex("00009000"));
        }
        int cmd = d.length > 0 ? d[0] & 0xFF : -1;
        switch (cmd) {
            case 0x03: { // read: zone, offset, length
                int len = d[3] & 0xFF;
                byte[] mem = c == null ? null : c.read(d[1], d[2] & 0xFF, len);
                return mem == null ? concat(new byte[len], hex("6A82")) : concat(mem, hex("9000"));
            }
            case 0x04: { // write: zone, offset, length, data
                int zone = d[1];
                int off = d[2] & 0xFF;
                int len = d[3] & 0xFF;
                byte[] before = c == null ? null : c.read(zone, off, len);
                if (before == null || d.length < 4 + len) {
                    return concat(new byte[len], hex("6A82"));
                }
                c.write(zone, off, d, 4, len);
                return concat(c.read(zone, off, len), hex("9000"));
            }
            case 0x02: { // present security code
                if (c == null) {
                    return hex("006A82");
                }
                int left = c.verify(Arrays.copyOfRange(d, 1, d.length));
                if (c.isVerified()) {
                    return hex("019000");
                }
                return left == 0 ? hex("6983") : hex(String.format("63C%X", left));
            }
            case 0x08:
                return c != null && c.changeCode(Arrays.copyOfRange(d, 1, d.length)) ? hex("9000") : hex("6982");
            default:
                return hex("6D00");
        }
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
