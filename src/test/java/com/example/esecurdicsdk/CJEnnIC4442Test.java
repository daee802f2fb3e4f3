/*
 * Runs the Bluetooth card-reader flow against a simulated reader under Robolectric. Each test
 * places a reader holding a chosen card, scans until that reader is found, and makes and connects
 * its device. It then drives the card through CJEnnIC4442 or CJEnnIC102, checking their return
 * codes and the fields read back. SimReader is cleared after every test, so no reader or card
 * carries over.
 */
package com.example.esecurdicsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.mividex.transmit.EsDevice;
import com.mividex.transmit.EsDeviceDescriptor;
import com.mividex.transmit.EsDeviceInfo;
import com.mividex.transmit.EsDeviceManager;
import com.mividex.transmit.EsDeviceScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cardsim.At88sc102Card;
import cardsim.SimReader;
import cardsim.Sle4442Card;

/**
 * The business-hall card jobs (ICCardUtil) find the reader with EsDeviceScanner, make its EsDevice with
 * EsDeviceManager, connect it and drive the 4442 or 102 card through CJEnnIC4442 / CJEnnIC102.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CJEnnIC4442Test {
    private static final String NAME = "ES-Reader";
    /**
     * The scan must report a reader with this name, and setUp places the simulated reader under
     * this name and address.
     */
    private static final String ADDRESS = "66:55:44:33:22:11";

    private Application app;
    private SimReader reader;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        reader = SimReader.place(NAME, ADDRESS);
    }

    @After
    public void tearDown() {
        SimReader.clear();
    }

    /**
     * Waits in real time while idling the main looper every 20 ms, so callbacks posted to the main
     * thread run while the scan and connection work goes on.
     */
    private void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** SearchBlueCardActivity_MH: scan, take the found reader, make its device; then ICCardUtil connects it. */
    private EsDevice scanAndConnect() throws InterruptedException {
        final List<EsDeviceInfo> found = new ArrayList<>();
        final EsDeviceScanner scanner = EsDeviceScanner.createScanner(app);
        scanner.setScanListener(new EsDeviceScanner.EsBluetoothScanListener() {
            public void onScanStart(EsDeviceScanner s) {
            }

            public void onScanStop(EsDeviceScanner s) {
            }

            // Scanning is started only once Bluetooth reports it is on, which the test expects
            // enableBluetooth to bring about.
            public void onBluetoothStateChange(EsDeviceScanner s, int state) {
                if (state == BluetoothAdapter.STATE_ON) {
                    s.startScan(30000);
                }
            }

            public void onScanTimeout(EsDeviceScanner s) {
            }

            public void onDeviceFound(EsDeviceScanner s, EsDeviceInfo info) {
                found.add(info);
            }
        });
        scanner.enableBluetooth();
        idleFor(100);
        // The listener is dropped before stopping, so later scanner callbacks cannot add to the
        // list.
        scanner.setScanListener(null);
        scanner.stopScan();
        // Exactly one reader is placed, so exactly one must be found.
        assertEquals(1, found.size());
        assertEquals(NAME, found.get(0).getName());

        // The device is created through the manager's singleton and looked up again by id, which
        // checks that the manager keeps it.
        int id = EsDeviceManager.getInstance(app).createDevice(new EsDeviceDescriptor(2, found.get(0))).getId();
        EsDevice device = EsDeviceManager.getInstance(app).getDevice(id);
        assertNotNull(device);
        device.connectAsync();
        // Polls up to 100 times at 50 ms, about five seconds, for the asynchronous connect to
        // finish.
        for (int i = 0; i < 100 && !device.isConnected(); i++) {
            idleFor(50);
        }
        assertTrue(device.isConnected());
        return device;
    }

    /** ICCardUtil.openCard on a blank card: card number, issue count, remark, buy count. */
    private CJEnnIC4442 openCard(EsDevice device) {
        CJEnnIC4442 card = new CJEnnIC4442();
        card.IInitEsDeviceObj(device);
        card.ISel4442Mode();
        // The reset is asserted to return 0 before any field is written.
        assertEquals(0, card.IReset());
        card.m_strCardID = "20240517";
        card.m_iRemark = 3;
        card.m_iPublish = 1;
        card.m_iBuyCount = 0;
        card.m_strCityCode = "0571";
        card.m_iWUsage = 0;
        card.m_iKeyIndex = 0;
        // The card's message is the assertion text, so a failing write shows why it failed.
        assertEquals(card.m_strMsg, 0, card.IWriteCard(301));
        return card;
    }

    @Test
    public void opensABlankCardAndReadsItsUserData() throws Exception {
        reader.insert(new Sle4442Card());
        CJEnnIC4442 card = openCard(scanAndConnect());

        CJEnnIC4442 read = new CJEnnIC4442();
        // A new object reads the card, so the checks cannot pass on values still held in the
        // writing object's fields.
        assertEquals(read.m_strMsg, 0, read.IReadCard());
        assertEquals("20240517", read.m_strCardID);
        assertEquals(1, read.m_iPublish);
        assertEquals(3, read.m_iRemark);
        assertEquals(0, read.m_iBuyCount);
        assertEquals(0, read.m_iBuyGas);
        assertEquals(0, read.m_iUsage);
        assertEquals(0, card.IGetCardUsage());
    }

    @Test
    public void writesAPurchaseAndReadsItBack() throws Exception {
        reader.insert(new Sle4442Card());
        CJEnnIC4442 card = openCard(scanAndConnect());

        // ICCardUtil.writeCardGas: buy count goes up by one, the gas is added to what the card holds
        for (int gas : new int[]{30, 45}) {
            // Each round reads the card first and then writes the read buy count plus one.
            // Purchases of 30 and then 45 leave 75 on the card and a count of 2.
            assertEquals(0, card.IReadCard());
            int count = card.m_iBuyCount;
            card.m_strCardID = "20240517";
            card.m_iRemark = 3;
            card.m_iPublish = 1;
            card.m_iBuyCount = count + 1;
            card.m_iBuyGas = gas;
            card.m_strCityCode = "0571";
            card.m_iKeyIndex = 0;
            assertEquals(card.m_strMsg, 0, card.IWriteCard(270));
        }
        assertEquals(0, card.IReadCard());
        assertEquals(75, card.m_iBuyGas);
        assertEquals(2, card.m_iBuyCount);

        // a purchase that would put more than 9999 on the card is refused and leaves it as it was
        card.m_strCardID = "20240517";
        // 75 + 9990 = 10065, which is above the 9999 limit, so the write returns 6.
        card.m_iBuyGas = 9990;
        assertEquals(6, card.IWriteCard(270));
        assertEquals(0, card.IReadCard());
        assertEquals(75, card.m_iBuyGas);

        // another card in the reader is not topped up with this one's purchase
        card.m_strCardID = "99999999";
        card.m_iBuyGas = 5;
        // The card number differs from the one on the card, so the write returns 12.
        assertEquals(12, card.IWriteCard(270));
    }

    @Test
    public void anOpenCardMadeATransferCardHoldsItsWholeToolField() throws Exception {
        Sle4442Card sle = new Sle4442Card();
        reader.insert(sle);
        CJEnnIC4442 card = openCard(scanAndConnect());

        // OPT_W_CARD_TYPE with the transfer card's use (8): 13 bytes from 0x50, 10 then FF
        card.m_iWUsage = 8;
        // Write code 0x20 carries the new use. The raw bytes are then read straight from the
        // simulated card.
        assertEquals(card.m_strMsg, 0, card.IWriteCard(0x20));
        byte[] field = sle.read(0x50, 13);
        assertEquals(0x10, field[0]);
        for (int i = 1; i < 13; i++) {
            // 0xFF read as a signed byte is -1.
            assertEquals(-1, field[i]);
        }
    }

    @Test
    public void aCardWithAnotherPasswordIsRefused() throws Exception {
        // a user card whose PSC is not the one derived from its number
        Sle4442Card foreign = new Sle4442Card();
        // A new card accepts FF FF FF, so the test can write to it before changing the PSC to one
        // other than the card object uses.
        foreign.verify(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        byte[] mark = {0, 0, 0, 0, 0x20, 0x24, 0x05, 0x17};
        foreign.write(0x20, mark, 0, mark.length);
        foreign.write(0x35, new byte[]{(byte) 0x80, 0x0F}, 0, 2);
        foreign.changePsc(new byte[]{0x12, 0x34, 0x56});
        reader.insert(foreign);
        EsDevice device = scanAndConnect();

        CJEnnIC4442 card = new CJEnnIC4442();
        card.IInitEsDeviceObj(device);
        assertEquals(0, card.IReadCard());
        card.m_strCardID = "20240517";
        card.m_iBuyGas = 30;
        card.m_strCityCode = "0571";
        // The write is refused with 35 because the PSC does not match.
        assertEquals(35, card.IWriteCard(270));
        // The failed comparison uses one of the card's three tries, which leaves 2.
        assertEquals(2, foreign.errorCounter());
        assertEquals(0, card.IReadCard());
        assertEquals(0, card.m_iBuyGas);
    }

    @Test
    public void noReaderConnected() throws Exception {
        reader.insert(new Sle4442Card());
        EsDevice device = scanAndConnect();
        CJEnnIC4442 card = new CJEnnIC4442();
        card.IInitEsDeviceObj(device);

        // the card was taken out of the reader
        reader.eject();
        // With the link up but no card in the reader, a read returns 34.
        assertEquals(34, card.IReadCard());

        // ICCardUtil.disConnect: the link is gone, commands are not sent
        device.disconnect();
        // After disconnect a read returns 32, and an id the manager never made gives null.
        assertEquals(32, card.IReadCard());
        assertEquals(null, EsDeviceManager.getInstance(app).getDevice(12345));
    }

    @Test
    public void aReaderGoneOutOfRangeEndsTheConnectAsFailed() throws Exception {
        reader.insert(new Sle4442Card());
        EsDevice device = scanAndConnect();
        device.disconnect();
        // Clearing the simulated reader leaves nothing to answer the reconnect.
        SimReader.clear();

        // ICCardUtil.connectBuleDeviceIml: the screen listens for the state and connects again; no reader answers
        final List<Integer> states = new ArrayList<>();
        device.addStateListener(new EsDevice.OnStateChangeListener() {
            public void onStateChange(int state, EsDevice d) {
                states.add(state);
            }
        });
        device.connectAsync();
        // Waits up to 300 × 50 ms, about fifteen seconds, for the attempt to fall back to
        // unconnected.
        for (int i = 0; i < 300 && device.getState() != EsDevice.STATE_UNCONNECTED; i++) {
            idleFor(50);
        }
        // A further idle lets state callbacks still queued on the main looper reach the listener
        // before the last one is checked.
        idleFor(100);
        assertEquals(EsDevice.STATE_UNCONNECTED, device.getState());
        assertEquals(Integer.valueOf(EsDevice.STATE_UNCONNECTED), states.get(states.size() - 1));
    }

    @Test
    public void a102CardIsOpenedAndToppedUp() throws Exception {
        reader.insert(new At88sc102Card());
        EsDevice device = scanAndConnect();

        // ICCardUtil.setBluetoothDevice: the 4442 reset fails, so the 102 object takes the card
        CJEnnIC4442 c4442 = new CJEnnIC4442();
        c4442.IInitEsDeviceObj(device);
        // On a 102 card the 4442 reset returns 34, which is the cue to switch to the 102 object.
        assertEquals(34, c4442.IReset());
        CJEnnIC102 card = new CJEnnIC102();
        card.IInitEsDeviceObj(device);
        assertEquals(0, card.ISel102Mode());
        // A blank 102 card reads as 4 before it is opened.
        assertEquals(4, card.IReadCard());

        card.m_strCardID = "30000001";
        card.m_iRemark = 2;
        card.m_iPublish = 1;
        card.m_iBuyCount = 0;
        card.m_strCityCode = "0571";
        card.m_iWUsage = 0;
        card.m_iKeyIndex = 0;
        card.m_iRegion = 0;
        // Write code 301 opens the card with these fields, as openCard does for the 4442.
        assertEquals(card.m_strMsg, 0, card.IWriteCard(301));

        card.m_iBuyCount = 1;
        card.m_iBuyGas = 40;
        // Write code 258 records the first purchase, 40.
        assertEquals(card.m_strMsg, 0, card.IWriteCard(258));
        CJEnnIC102 read = new CJEnnIC102();
        assertEquals(0, read.IReadCard());
        assertEquals("30000001", read.m_strCardID);
        assertEquals(40, read.m_iBuyGas);
        assertEquals(1, read.m_iBuyCount);
        assertEquals("0571", read.m_strCityCode);
        assertFalse(read.m_iPublish != 1);
    }
}
