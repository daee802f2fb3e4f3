package com.pridezo.emp.ui.workbench.yyt;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.yyt.HallCardJobTest.READER;
import static com.pridezo.emp.ui.workbench.yyt.HallCardJobTest.hall;
import static com.pridezo.emp.ui.workbench.yyt.HallCardJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.ListView;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.cardreader.PosCardReaderManager;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.bluetooth.BluetoothCardJobTest;
import com.pridezo.emp.ui.bluetooth.SelectUserActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import cardsim.SimReader;
import cardsim.Sle4442Card;

/** An IC card replaced from the hall grid: a blank card on the simulated reader gets the customer's card; a lost card's fee paid first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class ReplaceCardJobTest {

    @After
    public void stop() {
        PosCardReaderManager.getDefault(RuntimeEnvironment.getApplication()).getMemoryCardReader().close();
        BLEReader.getInstance().disconnectGatt();
        SimReader.clear();
        AppSession.end();
    }

    @Test
    public void aBlankCardReplacesTheCustomersCard() throws Exception {
        Sle4442Card blank = new Sle4442Card();
        ReplaceCardActivity replace = replacement(blank);

        // no reason picked: the code's own message
        tap(replace, R.id.replace_card_btn);
        assertEquals("请选择补卡原因", ShadowToast.getTextOfLatestToast());
        tap(replace, R.id.replace_card_new_reason_layout);
        BluetoothCardJobTest.pickFromPopup("卡片损坏");
        assertEquals("0", text(replace, R.id.replace_card_new_money));

        // the reader found, the card written: the replacement kept by the company, the card answers to its new code
        // (the button takes a second tap only after 3 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ReplaceCardResultActivity result = written(replace);
        until(() -> "补卡成功".equals(text(result, R.id.replace_card_result_state_tv)));
        assertEquals("63000004", text(result, R.id.tvIcCardId));
        assertEquals("2", text(result, R.id.tvCardCount));
        assertEquals("卡片损坏", text(result, R.id.tvReplaceCardReason));
        Map<String, Object> kept = Backend.store().first("cardReplacements", "cardId", "63000004");
        assertEquals("R63003", kept.get("fillCardReasonCode"));
        assertEquals("2", kept.get("cardCount"));
        Map<String, Object> customer = Backend.store().first("cardCustomers", "cardId", "63000004");
        assertEquals("63000004", String.format("%02X%02X%02X%02X", blank.read(32, 4)[0], blank.read(32, 4)[1], blank.read(32, 4)[2], blank.read(32, 4)[3]));
        assertEquals(2, blank.read(32, 5)[4]);
        assertEquals(3, blank.verify(com.ixreno.pos.sdk.utils.PosUtils.hexStringToBytes(String.valueOf(customer.get("cardPsc")))));
    }

    @Test
    public void aLostCardsFeePaidByWeChatLetsTheReplacementGoOn() throws Exception {
        ReplaceCardActivity replace = replacement(new Sle4442Card());
        // the fee comes with the company's config: the reason is picked once it is there, as a user would see it
        until(() -> org.robolectric.util.ReflectionHelpers.getField(replace, "mReplaceCardReasonMoneyBean") != null);
        tap(replace, R.id.replace_card_new_reason_layout);
        BluetoothCardJobTest.pickFromPopup("卡片丢失");
        assertEquals("20", text(replace, R.id.replace_card_new_money));

        // WeChat: the fee's QR code; no payment channel answers, so the order stays unpaid and the screen waits
        tap(replace, R.id.replace_card_new_pay_wx);
        GasPurchasePayQRCodeActivity qr = next(GasPurchasePayQRCodeActivity.class);
        assertTrue(text(qr, R.id.gaspurchase_pay_qr_code_money).endsWith("20"));
        Map<String, Object> order = Backend.store().first("cardReplaceOrders", "contractNo", "HT63004");
        assertEquals(20.0, ((Number) order.get("amount")).doubleValue(), 0);
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(qr.isFinishing());

        // paid (marked by the test): the screen hands back, the replacement goes on with the order and its fee
        order.put("payStatus", 1);
        until(qr::isFinishing);
        shadowOf(replace).receiveResult(shadowOf(replace).getNextStartedActivityForResult().intent, shadowOf(qr).getResultCode(),
                shadowOf(qr).getResultIntent());
        ReplaceCardResultActivity result = written(replace);
        until(() -> "补卡成功".equals(text(result, R.id.replace_card_result_state_tv)));
        assertEquals("卡片丢失", text(result, R.id.tvReplaceCardReason));
        Map<String, Object> kept = Backend.store().first("cardReplacements", "cardId", "63000004");
        assertEquals(order.get("thirdBackOrderNo"), kept.get("thirdOrderNo"));
        assertEquals("20", kept.get("fillCardCost"));
        until(() -> ((Number) order.get("writeStatus")).intValue() == 1);
    }

    /** Hall grid 补卡, customer 郑补's IC card, with the card on the simulated reader: the replacement screen. */
    static ReplaceCardActivity replacement(Sle4442Card card) throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        SimReader.place("WQ-Reader", READER).insert(card);
        SelectUserActivity select = hall(AppSession.login(), "补卡", null);
        ListView recent = select.loadmoreList;
        until(() -> recent.getAdapter().getCount() > recent.getFooterViewsCount() + 1);
        int at = -1;
        for (int i = 0; i < recent.getAdapter().getCount() - recent.getFooterViewsCount(); i++) {
            at = BluetoothCardJobTest.rowText(recent, i).contains("郑补") ? i : at;
        }
        recent.getAdapter().getView(at, null, recent).findViewById(R.id.imgSelectUserRight).performClick();
        ReplaceCardReadyActivity ready = next(ReplaceCardReadyActivity.class);
        assertEquals("郑补", text(ready, R.id.replace_card_ready_user_name));
        assertEquals("63000004", text(ready, R.id.replace_card_ready_card_id));
        until(() -> "12.50".equals(text(ready, R.id.replace_card_ready_account)));
        tap(ready, R.id.replace_card_ready_ic_bt);
        ReplaceCardActivity replace = next(ReplaceCardActivity.class);
        assertEquals("63000004", text(replace, R.id.replace_card_old_cardid));
        return replace;
    }

    /** 补卡 tapped, the reader picked from the search: the result screen. */
    static ReplaceCardResultActivity written(ReplaceCardActivity replace) throws Exception {
        tap(replace, R.id.replace_card_btn);
        SearchBlueCardActivity search = next(SearchBlueCardActivity.class);
        ListView readers = search.findViewById(R.id.bluecard_list);
        until(() -> readers.getAdapter().getCount() > 0);
        readers.performItemClick(readers.getAdapter().getView(0, null, readers), 0, 0);
        shadowOf(replace).receiveResult(shadowOf(replace).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        return next(ReplaceCardResultActivity.class);
    }
}
