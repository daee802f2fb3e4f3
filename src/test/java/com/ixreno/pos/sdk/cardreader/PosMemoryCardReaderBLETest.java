/*
 * Exercises the memory-card reader over BLE against a simulated reader under Robolectric. Each
 * test places a reader holding a 4442 or 102 card, connects the GATT link, and takes the shared
 * memory-card reader from PosCardReaderManager. It then opens the card and reads, verifies and
 * writes. The shared reader is closed before each test. After each test the reader, the GATT link
 * and the simulation are torn down, so no state carries over.
 */
package com.ixreno.pos.sdk.cardreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import org.robolectric.RuntimeEnvironment;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.utils.ConvertHelper;
import com.ixreno.pos.sdk.utils.PosByteArray;
import com.ixreno.pos.sdk.utils.PosUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cardsim.At88sc102Card;
import cardsim.SimReader;
import cardsim.Sle4442Card;

/** The business-hall card jobs read and write memory cards through the BLE reader the way ICCardUtil_Wq does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosMemoryCardReaderBLETest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * The PSC that userCard locks its cards with.
     */
    private static final byte[] PSC = {0x12, 0x34, 0x56};

    private PosMemoryCardReaderBLE reader;

    /** The reader manager is one for the process: a job test before may have left its memory-card reader open. */
    @org.junit.Before
    public void closeLeftOpen() {
        PosCardReaderManager.getDefault(RuntimeEnvironment.getApplication()).getMemoryCardReader().close();
    }

    @After
    public void tearDown() {
        if (reader != null) {
            reader.close();
        }
        BLEReader.getInstance().disconnectGatt();
        SimReader.clear();
    }

    /** A 4442 card whose user area (from 32) holds the given bytes, locked with PSC. */
    private static Sle4442Card userCard(byte[] userData) {
        Sle4442Card card = new Sle4442Card();
        // A new card accepts FF FF FF, so the user area can be written before the PSC is changed.
        card.verify(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        card.write(32, userData, 0, userData.length);
        card.changePsc(PSC);
        return card;
    }

    private static byte[] userData(int seed) {
        byte[] data = new byte[224];
        for (int i = 0; i < data.length; i++) {
            // Fills 224 bytes, for the user area from offset 32. The cast wraps each value modulo
            // 256, so seed 3 gives 3, 10, 17 and so on.
            data[i] = (byte) (i * 7 + seed);
        }
        return data;
    }

    /** ICCardUtil_Wq.connectedReadCard, then readCard up to the open card. */
    private PosMemoryCardReaderBLE connectAndOpen(int type) {
        BluetoothAdapter.getDefaultAdapter().enable();
        // Any earlier link is dropped first, so connectGatt starts clean.
        BLEReader.getInstance().disconnectGatt();
        BLEReader.getInstance().setDeviceModel(3);
        // The device model is set before connecting, and the service must report connected once
        // connectGatt returns 0.
        assertEquals(0, BLEReader.getInstance().connectGatt(ADDRESS));
        assertTrue(BLEReader.getInstance().isServiceConnected());
        reader = PosCardReaderManager.getDefault(RuntimeEnvironment.getApplication()).getMemoryCardReader();
        // The reader must report status 0 before open is tried.
        assertEquals(0, reader.status());
        assertEquals(0, reader.open(type, new PosByteArray()));
        return reader;
    }

    private String readUserArea() {
        PosByteArray rdata = new PosByteArray();
        // The 224 bytes come back as 448 hex digits.
        assertEquals(0, reader.read(32, 224, rdata));
        return PosUtils.bytesToHexString(rdata.buffer);
    }

    @Test
    public void readsTheUserDataAndWritesAPurchaseBack() {
        byte[] data = userData(3);
        SimReader.place("WQ-Reader", ADDRESS).insert(userCard(data));
        connectAndOpen(PosMemoryCardReaderBLE.MEMORY_CARD_TYPE_SLE4442);
        // Card type 1 is reported for the 4442 card, and 4 for the 102 card in the later test.
        assertEquals(1, BLEReader.getInstance().ICC_GetCardType());

        String read = readUserArea();
        assertEquals(448, read.length());
        assertEquals(PosUtils.bytesToHexString(data), read);

        // verifyPwd then writeCard: the server's new card image, 448 hex digits, goes back at 32
        String purchase = PosUtils.bytesToHexString(userData(90));
        // The PSC is verified before writing, and stringToBcd packs the hex string back into 224
        // bytes.
        assertEquals(0, reader.verify(PSC));
        assertEquals(0, reader.write(32, PosUtils.stringToBcd(purchase)));
        assertEquals(purchase, readUserArea());
    }

    @Test
    public void aWrongPscIsRefusedAndCounted() {
        byte[] data = userData(5);
        SimReader.place("WQ-Reader", ADDRESS).insert(userCard(data));
        connectAndOpen(PosMemoryCardReaderBLE.MEMORY_CARD_TYPE_SLE4442);

        // After a wrong PSC the write fails and the user area stays as it was.
        assertNotEquals(0, reader.verify(new byte[]{1, 2, 3}));
        assertNotEquals(0, reader.write(32, userData(60)));
        assertEquals(PosUtils.bytesToHexString(data), readUserArea());
        PosByteArray counter = new PosByteArray();
        assertEquals(0, reader.pac(counter));
        // pac reads the error counter: one wrong try leaves 2 of 3.
        assertEquals(2, counter.buffer[0]);

        // three wrong tries lock the card: the right PSC no longer opens it
        reader.verify(new byte[]{1, 2, 3});
        reader.verify(new byte[]{1, 2, 3});
        assertNotEquals(0, reader.verify(PSC));
    }

    @Test
    public void a102CardIsOpenedWithItsSecurityCode() {
        SimReader.place("WQ-Reader", ADDRESS).insert(new At88sc102Card());
        connectAndOpen(PosMemoryCardReaderBLE.MEMORY_CARD_TYPE_AT88SC102);
        assertEquals(4, BLEReader.getInstance().ICC_GetCardType());

        // readCard's fallback code f0f0, converted as readCard does before verify converts again
        byte[] code = PosUtils.hexStringToBytes("f0f0");
        ConvertHelper.lsbmsb(code);
        assertEquals(0, reader.verify(PosMemoryCardReaderBLE.AT88SC102_ZONE_TYPE_SC, code));

        // AZ1 is written straight through BLEReader and read through the reader object. The read
        // bytes are converted back with lsbmsb before comparing.
        byte[] az1 = PosUtils.stringToBcd("0102030405060708");
        assertEquals(0, BLEReader.getInstance().MC_Write_AT88SC102(PosMemoryCardReaderBLE.AT88SC102_ZONE_TYPE_AZ1, 0, az1, 0, az1.length));
        PosByteArray rdata = new PosByteArray();
        assertEquals(0, reader.read(PosMemoryCardReaderBLE.AT88SC102_ZONE_TYPE_AZ1, 0, 8, rdata));
        ConvertHelper.lsbmsb(rdata.buffer);
        assertTrue(Arrays.equals(az1, rdata.buffer));

        // a 4442 open on this card is refused
        reader.close();
        // After close, opening the 102 card as a 4442 returns -1020.
        assertEquals(-1020, reader.open(PosMemoryCardReaderBLE.MEMORY_CARD_TYPE_SLE4442, new PosByteArray()));
    }

    @Test
    public void noReaderConnected() {
        BluetoothAdapter.getDefaultAdapter().enable();
        assertFalse(BLEReader.getInstance().isServiceConnected());
        // With no reader placed, connectGatt returns -1 and the card-type query returns -101.
        assertEquals(-1, BLEReader.getInstance().connectGatt(ADDRESS));
        assertEquals(-101, BLEReader.getInstance().ICC_GetCardType());
        reader = PosCardReaderManager.getDefault(RuntimeEnvironment.getApplication()).getMemoryCardReader();
        // The memory-card reader reports -1010 for both status and open, and a read returns -1.
        assertEquals(-1010, reader.status());
        assertEquals(-1010, reader.open(PosMemoryCardReaderBLE.MEMORY_CARD_TYPE_SLE4442, new PosByteArray()));
        PosByteArray rdata = new PosByteArray();
        assertEquals(-1, reader.read(32, 224, rdata));
    }
}
