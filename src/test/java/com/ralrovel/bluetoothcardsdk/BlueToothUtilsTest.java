/*
 * Runs BlueToothUtils against a card placed by SimBlueCard under Robolectric. Setup enables the
 * default adapter, binds BluetoothSDKService through the shadow application, and places a card at
 * a fixed address holding the encoded meter number. It also registers a listener that records
 * success and failure messages in order. Tests connect, send a command, idle the main looper so
 * the answer is delivered, and then read fields from the hex message by character position.
 * tearDown disconnects and clears the card.
 */
package com.ralrovel.bluetoothcardsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cardsim.SimBlueCard;

/** The Bluetooth card jobs (BaseBlueToothController, ui/bluetooth) talk to the card through BlueToothUtils. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlueToothUtilsTest {
    private static final String ADDRESS = "AA:BB:CC:00:11:22";
    /**
     * Padded to 16 hex digits by patchHexString, both when placed on the card and when compared
     * with the handshake answer.
     */
    private static final String METER = "1234567";

    private final List<String> successes = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private BlueToothUtils utils;
    private SimBlueCard card;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter.getDefaultAdapter().enable();
        // the system binds the SDK's service
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothSDKService.class),
                Robolectric.setupService(BluetoothSDKService.class).onBind(null));
        // The card holds the padded, encode1-encoded meter number, which the connect call below
        // must match while passing the unpadded METER.
        card = SimBlueCard.place(ADDRESS, BlueTools.encode1(BlueTools.patchHexString(METER, 16)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        utils = new BlueToothUtils();
        // Messages are stored without their type argument, so tests tell answers apart by the type
        // field inside the hex text.
        utils.setBlueToothLister(new BlueToothInterface() {
            public void onSuccess(int type, String msg) {
                successes.add(msg);
            }

            public void onFail(int type, String msg) {
                failures.add(msg);
            }
        }, activity);
    }

    @After
    public void tearDown() {
        // Disconnecting and clearing the card keep one test's connection and records out of the
        // next test.
        utils.disconnect();
        SimBlueCard.clear();
    }

    @Test
    public void handshakeThenReadsTheCardsPlainData() {
        // Records are set before connecting, with 0x12 read for the handshake answer and 0x02 for
        // the data read.
        card.setRecord(0x12, BlueTools.hexStringToByte("0001"));
        card.setRecord(0x02, BlueTools.hexStringToByte("1732000203000571"));

        utils.connectBluetooth(METER, ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();
        // Connecting sends the handshake, and the single success is its answer.
        assertEquals(1, successes.size());
        // the answer to the handshake: type 12, the meter number, the card's state
        assertEquals("12", successes.get(0).substring(4, 6));
        // The 16 characters after the type are the padded meter number, and characters 26-27
        // repeat the last byte of record 0x12.
        assertEquals(BlueTools.patchHexString(METER, 16), successes.get(0).substring(6, 22));
        assertEquals("01", successes.get(0).substring(26, 28));

        utils.readDeviceData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, successes.size());
        assertEquals("02", successes.get(1).substring(4, 6));
        // Characters 24-39 carry the eight bytes of record 0x02 as 16 hex characters, unchanged.
        assertEquals("1732000203000571", successes.get(1).substring(24, 40));
        assertTrue(failures.isEmpty());
    }

    @Test
    public void aWriteGoesToTheCardWholeInPackets() {
        utils.connectBluetooth(METER, ADDRESS);
        shadowOf(Looper.getMainLooper()).idle();

        // 40 hex characters make 20 bytes sent in packets, and the card's record 0x07 must end up
        // holding all of them in order.
        utils.writeCardData_Card("A1B2C3D4E5F60718293A4B5C6D7E8F90A1B2C3D4");
        shadowOf(Looper.getMainLooper()).idle();
        // The last success is the write's answer, which has type 08.
        assertEquals("08", successes.get(successes.size() - 1).substring(4, 6));
        assertEquals("A1B2C3D4E5F60718293A4B5C6D7E8F90A1B2C3D4", BlueTools.bytesToHexString(card.record(0x07)));
    }

    @Test
    public void noServiceNoCommand() {
        // With no connect call, readDeviceData fails at once through onFail, before any looper
        // idle.
        utils.readDeviceData();
        assertEquals(1, failures.size());
        assertEquals("请先连接蓝牙！", failures.get(0));
    }
}
