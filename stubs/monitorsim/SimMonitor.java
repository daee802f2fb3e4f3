// Stand-in for the handheld gas monitor ("handset…", four-in-one: pressure hold, operating pressure, leak, displacement):
// a simulated Bluetooth LE device, written from what PressureMonitoringPresenter sends to it and reads from it.
package monitorsim;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The monitor's frames: byte 0 its node type, bytes 1-2 its node id, byte 3 the operation, bytes 4-11 its 8-character
 * id, then a JSON report. Linked, it asks for the time ({"sync_req":{"stat":"request"}}); the app's answer (operation
 * 01, the id, a 4-byte length, {"sync_resp":{"tmst":seconds}}) sets its clock, and each report it sends is taken with a
 * receipt (operation 03), counted in {@link #receipts}. Its buttons: a pressure-hold test started and ended in one of
 * its modes, each reading what its gauge shows then ({@link #pressure}); its methane probe's leak reading (ppm), sent as
 * read; the clock goes on by {@link #tick}.
 */
public final class SimMonitor {
    /** its GATT service; the app writes to WRITE and is notified on NOTIFY */
    public static final UUID SERVICE = UUID.fromString("0000fe60-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fe61-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fe62-0000-1000-8000-00805f9b34fb");
    private static final Pattern TMST = Pattern.compile("\"tmst\"\\s*:\\s*(\\d+)");

    public final String name;
    public final String address;
    /** the 8 characters it puts in each frame (the app keeps them as the device id) */
    public final String id;
    /** what its gauge reads now, in Pa */
    public double pressure;
    public int battery = 80;
    /** its clock in seconds; 0 until the app answers its time request */
    public long clock;
    public int receipts;
    /** where its frames go while it is linked */
    public Consumer<byte[]> link;
    private String holdMode;

    public SimMonitor(String name, String address, String id) {
        this.name = name;
        this.address = address;
        this.id = id;
    }

    /** Linked and listened to: it asks for the time. */
    public void linked() {
        send("{\"sync_req\":{\"stat\":\"request\"}}");
    }

    /** A frame the app wrote to it. */
    public synchronized void take(byte[] frame) {
        if (frame.length == 4 && frame[3] == 0x03) {
            receipts++;
        } else if (frame.length > 16 && frame[3] == 0x01) {
            int length = (frame[12] & 0xFF) << 24 | (frame[13] & 0xFF) << 16 | (frame[14] & 0xFF) << 8 | (frame[15] & 0xFF);
            Matcher m = TMST.matcher(new String(frame, 16, Math.min(length, frame.length - 16), StandardCharsets.UTF_8));
            if (m.find()) {
                clock = Long.parseLong(m.group(1));
            }
        }
    }

    public void tick(long seconds) {
        clock += seconds;
    }

    /** Its pressure-hold test started in a mode (Main_riser_inspection, Indoor_horizontal_pipe, ...): the start reading. */
    public void startHold(String mode) {
        holdMode = mode;
        send("{\"pres_hold_start_test\":{\"tmst\":" + clock + ",\"start\":" + pressure + ",\"powervalue\":" + battery + ",\"mode\":\"" + mode + "\"}}");
    }

    /** The test ended: the end reading, in the mode it was started in. */
    public void endHold() {
        send("{\"pres_hold_end_test\":{\"tmst\":" + clock + ",\"end\":" + pressure + ",\"mode\":\"" + holdMode + "\"}}");
    }

    /** Leak hunting: the probe's methane reading, in ppm. */
    public void leak(double ppm) {
        send("{\"ch4_ppm\":{\"data\":" + ppm + ",\"tmst\":" + clock + ",\"powervalue\":" + battery + "}}");
    }

    private void send(String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[12 + body.length];
        frame[0] = 0x01;
        frame[2] = 0x01;
        frame[3] = 0x02;
        System.arraycopy(id.getBytes(StandardCharsets.US_ASCII), 0, frame, 4, 8);
        System.arraycopy(body, 0, frame, 12, body.length);
        if (link != null) {
            link.accept(frame);
        }
    }
}
