/*
 * Drives a lost-card reissue end to end under Robolectric: log in, pick a client, open the reissue
 * screen, check the old card's details, fill in the form, then bring a simulated blank card in
 * range. Success is checked three ways: the status text on the screen, the reissue and customer
 * records in the stubbed backend store, and the bytes written to the card, which are unsealed and
 * read as ASCII. newCard binds the SDK service and preloads the simulated card's records before
 * the reissue tap, and the After method clears the simulated cards and ends the session.
 */
package com.pridezo.emp.ui.bluetooth;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.bluetooth.BluetoothCardJobTest.bigToast;
import static com.pridezo.emp.ui.bluetooth.BluetoothCardJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.stub.backend.Backend;
import com.ralrovel.bluetoothcardsdk.BlueTools;
import com.ralrovel.bluetoothcardsdk.BluetoothSDKService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import cardsim.SimBlueCard;

/** A lost Bluetooth card reissued on a new card, from Workbench's on-site card tool. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class ReissueCardJobTest {
    /**
     * The new card's code is typed into the form, padded to 16 hex digits as the simulated card's
     * identity in newCard, and used as the key for finding the stored reissue.
     */
    static final String NEW_CARD = "63000011";

    /**
     * Runs after each test so that state held statically by SimBlueCard and AppSession does not
     * carry over into the next test.
     */
    @After
    public void stop() {
        SimBlueCard.clear();
        AppSession.end();
    }

    @Test
    public void aNewCardTakesTheClientsOldCard() throws Exception {
        BlueToothCardActivity card = BluetoothCardJobTest.bluetoothCard(AppSession.login());
        BluetoothCardJobTest.pickClient(card);
        tap(card, R.id.llReissueCard);
        ReissueCardActivity reissue = next(ReissueCardActivity.class);

        // the old card as the company knows it
        tap(reissue, R.id.rlOldCardCode);
        OldCardInfoActivity old = next(OldCardInfoActivity.class);
        assertEquals("P63001", text(old, R.id.tvCardNo));
        assertEquals("63000001", text(old, R.id.tvCardId));
        assertEquals("1", text(old, R.id.tvCardCount));
        assertEquals("0101", text(old, R.id.tvAreaCode));

        // the company's reasons come up on their own; the new card's code and the holder's phone typed
        BluetoothCardJobTest.pickFromPopup("卡片损坏");
        type(reissue, R.id.etNewCardCode, NEW_CARD);
        type(reissue, R.id.etMobilePhone, "13700063011");
        tap(reissue, R.id.llReissueCard);
        // Tapping reissue before a card type is chosen is refused with this toast, so the radio
        // group is checked only after this.
        assertEquals("没有选择卡类型", bigToast());
        ((android.widget.RadioGroup) reissue.findViewById(R.id.rgCardType)).check(R.id.rbUserCard);
        // The card and its bound service are created after the form is complete but before the
        // second tap that starts the reissue.
        SimBlueCard blank = newCard();
        tap(reissue, R.id.llReissueCard);
        BluetoothCardJobTest.inRange(blank);
        // The reissue finishes asynchronously once the card is in range, so until polls the status
        // text instead of reading it once.
        until(() -> "补卡成功".equals(text(reissue, R.id.tvReissueCardStatus)));

        // the company keeps the reissue; the new card holds the old card's number, one issue more, as a user card
        Map<String, Object> kept = Backend.store().first("cardReplacements", "blueCardQrCode", NEW_CARD);
        assertEquals("63000001", kept.get("cardNo"));
        assertEquals("2", kept.get("deliverCardCount"));
        assertEquals("R63003", kept.get("fillCardReasonCode"));
        // The customer with the old card id now has the new card's code as its print number.
        assertEquals(NEW_CARD, Backend.store().first("cardCustomers", "cardId", "63000001").get("cardPrintNO"));
        // Record 0x23 holds what the app wrote to the card; its last two bytes are dropped before
        // unsealing with the same value preloaded into record 0x10, and the ASCII result must
        // start with the old card id, carry the given four characters at positions 26 to 29 and
        // end with the given tail.
        byte[] written = blank.record(0x23);
        String plain = new String(SimBlueCard.seal("A1B2C3630011", java.util.Arrays.copyOf(written, written.length - 2)), StandardCharsets.US_ASCII);
        assertTrue(plain, plain.startsWith("63000001") && plain.substring(26, 30).equals("0102") && plain.endsWith("0000000202"));
    }

    /** A new Bluetooth card in range: the handshake, its version, its plain data (no card yet), its serial and key challenges. */
    static SimBlueCard newCard() {
        // Enables the default adapter and registers BluetoothSDKService's binder with the shadow
        // application, so a bind request from the app gets the service that Robolectric set up
        // here.
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothSDKService.class),
                Robolectric.setupService(BluetoothSDKService.class).onBind(null));
        // The card is placed at a fixed address with an identity built from NEW_CARD, and each
        // setRecord then preloads one record number with the bytes listed in the method's doc
        // comment.
        SimBlueCard card = SimBlueCard.place("AA:BB:CC:63:00:11", BlueTools.encode1(BlueTools.patchHexString(NEW_CARD, 16)));
        card.setRecord(0x12, BlueTools.hexStringToByte("9900"));
        card.setRecord(0x98, BlueTools.hexStringToByte("000002" + "00".repeat(9) + "05"));
        card.setRecord(0x02, BlueTools.hexStringToByte("0000000000000000"));
        card.setRecord(0x10, BlueTools.hexStringToByte("A1B2C3630011"));
        card.setRecord(0x14, BlueTools.hexStringToByte("00000001" + "11".repeat(18)));
        card.setRecord(0x16, BlueTools.hexStringToByte("00000001" + "22".repeat(18)));
        card.setRecord(0x18, BlueTools.hexStringToByte("00"));
        card.setRecord(0x24, BlueTools.hexStringToByte("10"));
        return card;
    }
}
