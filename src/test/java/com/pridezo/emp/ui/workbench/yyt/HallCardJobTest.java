/*
 * Drives the business hall's card jobs end to end under Robolectric, against a simulated SLE4442
 * card in a simulated Bluetooth reader and the stub backend's store. Each test builds a card with
 * icCard, or uses a blank one, logs in, and walks the screens through hall and readCard. readCard
 * places the reader, picks company DC01, selects the first reader found and hands the search
 * result back by hand. Assertions read screen text, the card's memory from address 32 and rows of
 * the backend store, and a payment is simulated by setting payStatus in the stored order map.
 * Reader SDK singletons, simulated readers and the session outlive a test, so stop resets them
 * after each one; ReplaceCardJobTest reuses READER, hall and text.
 */
package com.pridezo.emp.ui.workbench.yyt;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreno.pos.sdk.blereader.BLEReader;
import com.ixreno.pos.sdk.cardreader.PosCardReaderManager;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.bluetooth.BluetoothCardJobTest;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cardsim.SimReader;
import cardsim.Sle4442Card;

/** The business hall's card jobs from Workbench's hall grid, through the simulated card reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class HallCardJobTest {
    /**
     * Bluetooth address under which the simulated reader is placed and then found by the app's
     * reader search.
     */
    static final String READER = "00:11:22:63:00:02";
    /**
     * The code the backend holds for card 63000002; a card changed to any other code fails
     * verification, as the second test shows.
     */
    static final byte[] PSC = {0x63, (byte) 0xA5, (byte) 0xC1};

    @After
    public void stop() {
        // the reader SDK's manager keeps its memory-card reader (opened by the card read) from test to test
        PosCardReaderManager.getDefault(RuntimeEnvironment.getApplication()).getMemoryCardReader().close();
        // Drops the BLE connection and all placed readers and ends the login, so the next test
        // places its own reader and logs in afresh.
        BLEReader.getInstance().disconnectGatt();
        SimReader.clear();
        AppSession.end();
    }

    @Test
    public void gasBoughtStaysUnpaidUntilPaidThenGoesOnTheCard() throws Exception {
        Sle4442Card card = icCard(PSC);
        GasPurchaseActivity buy = purchase(AppSession.login(), card);
        // Waits for the card read and the price load; 60.00 is the default 20 m3 at 3.00 each.
        until(() -> "￥60.00".equals(text(buy, R.id.gaspurchase_money)) && "周卡".equals(text(buy, R.id.gaspurchase_user_name)));
        // The number comes from the card's first four bytes, 63 00 00 02, written by icCard.
        assertEquals("63000002", text(buy, R.id.gaspurchase_user_card_number));

        // the card's purchase history: the one written ten days ago
        tap(buy, R.id.tvRight);
        GasPurchaseHistoryActivity history = next(GasPurchaseHistoryActivity.class);
        ListView bought = history.findViewById(R.id.gaspurchase_history_lv);
        until(() -> bought.getAdapter().getCount() == 1);
        assertTrue(BluetoothCardJobTest.rowText(bought, 0).contains("购气30立方"));
        bought.performItemClick(bought.getAdapter().getView(0, null, bought), 0, 0);
        GasPurchaseDetailHistoryActivity detail = next(GasPurchaseDetailHistoryActivity.class);
        // The earlier purchase: 30 m3 at 3.00 gives the 90.00 checked next.
        until(() -> "30立方".equals(text(detail, R.id.gaspurchase_detail_history_volume)));
        assertEquals("90.00元", text(detail, R.id.gaspurchase_detail_history_money));

        // 20 m3 at 3.00: the balance of 20.00 deducted, 40.00 to pay by QR code
        tap(buy, R.id.gaspurchase_pay);
        GasPurchaseSelectePayActivity pay = next(GasPurchaseSelectePayActivity.class);
        assertEquals("60.00", text(pay, R.id.gaspurchase_selectepay_actual_money));
        tap(pay, R.id.gaspurchase_selectepay_amount_cb);
        // With the balance box ticked, the 20.00 balance shows as a deduction, leaving 60.00 -
        // 20.00 = 40.00 for the QR code.
        assertEquals("-20.00", text(pay, R.id.gaspurchase_selectepay_should_money));
        tap(pay, R.id.gaspurchase_selectepay_pay_confirm);
        GasPurchasePayQRCodeActivity qr = next(GasPurchasePayQRCodeActivity.class);
        assertTrue(text(qr, R.id.gaspurchase_pay_qr_code_money).endsWith("40.00"));
        Map<String, Object> order = lastOrder();
        // The map is the store's own row, so later puts and reads on it see what the app writes.
        assertEquals("20", String.valueOf(order.get("orderGas")));

        // no payment channel answers: the order stays unpaid and the screen waits
        Thread.sleep(2500);
        // Runs whatever the QR screen posted during the 2.5 s, so a poll that found the order paid
        // would already have closed the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(qr.isFinishing());
        assertEquals(0L, ((Number) order.get("payStatus")).longValue());

        // paid (marked by the test): the card is written with the 20 m3 and read back
        order.put("payStatus", 1);
        // The write-card screen is only passed through; it opens the success screen once the card
        // is written.
        next(GasPurchasePaySuccessWriteCardActivity.class);
        GasPurchaseWirteCardSuccessActivity done = next(GasPurchaseWirteCardSuccessActivity.class);
        assertEquals("63000002", text(done, R.id.tv_gaspurchase_writecard_success_cardid));
        // One more than the 4 written in byte 8 of the card image by icCard.
        assertEquals("5", text(done, R.id.tv_gaspurchase_writecard_success_recharge_times));
        assertEquals("20m³", text(done, R.id.tv_gaspurchase_writecard_success_gas_total));
        assertEquals(1L, ((Number) order.get("writeStatus")).longValue());
        byte[] user = card.read(32, 224);
        // Bytes 9 to 12 read big-endian: 20 m3 is stored as 2000, in hundredths.
        assertEquals(2000, ((user[9] & 0xFF) << 24) | ((user[10] & 0xFF) << 16) | ((user[11] & 0xFF) << 8) | (user[12] & 0xFF));
    }

    @Test
    public void aCardWithAnotherPasswordIsRefusedAndCounted() throws Exception {
        // not the PSC the company holds for card 63000002
        Sle4442Card card = icCard(new byte[]{1, 2, 3});
        // The card still reads, since reading needs no code; only the write that follows presents
        // the PSC.
        GasPurchaseActivity buy = purchase(AppSession.login(), card);
        until(() -> "周卡".equals(text(buy, R.id.gaspurchase_user_name)));

        // 5 m3 typed in: 15.00, all of it from the balance, so no QR code: the card is written at once
        GridView volumes = buy.findViewById(R.id.gas_purchase_gridview_gasnumber);
        // The last grid cell is the one that opens free entry of a volume.
        int other = volumes.getAdapter().getCount() - 1;
        volumes.performItemClick(volumes.getAdapter().getView(other, null, volumes), other, other);
        type(buy, R.id.gas_purchase_gridview_edit_num, "5");
        // 5 m3 at 3.00 gives 15.00, less than the 20.00 balance.
        until(() -> "￥15.00".equals(text(buy, R.id.gaspurchase_money)));
        tap(buy, R.id.gaspurchase_pay);
        GasPurchaseSelectePayActivity pay = next(GasPurchaseSelectePayActivity.class);
        tap(pay, R.id.gaspurchase_selectepay_amount_cb);
        tap(pay, R.id.gaspurchase_selectepay_pay_confirm);
        next(GasPurchasePaySuccessWriteCardActivity.class);
        until(() -> "验密失败请重试".equals(toast()));
        // SLE4442 cards allow three code attempts; one refused presentation leaves 2.
        assertEquals(2, card.errorCounter());
        byte[] user = card.read(32, 224);
        // Byte 12 is the low byte of the gas total, still 0 because nothing was written.
        assertEquals(0, user[12]);
        Map<String, Object> order = lastOrder();
        assertEquals(1L, ((Number) order.get("payStatus")).longValue());
        assertEquals(0L, ((Number) order.get("writeStatus")).longValue());
        // The balance was charged although the card write failed: 20.00 - 15.00 = 5.00, with the
        // order paid and unwritten.
        assertEquals(5.0, ((Number) Backend.store().first("cardCustomers", "cardId", "63000002").get("balance")).doubleValue(), 0.001);
    }

    @Test
    public void aPaidOrderNotYetOnTheCardIsWrittenFromTheOrders() throws Exception {
        Sle4442Card card = icCard(PSC);
        GasPurchaseOrderActivity orders = readCard(AppSession.login(), card, "订单", GasPurchaseOrderActivity.class);
        ListView list = orders.findViewById(R.id.gaspurchase_order_lv);
        // More rows than footer plus one means at least two real orders have loaded.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount() + 1);
        // newest first: the paid order of yesterday waits for the card, the one of ten days ago is done
        View waiting = list.getAdapter().getView(0, null, list);
        assertEquals("待充卡", ((TextView) waiting.findViewById(R.id.item_gaspurchase_order_state)).getText().toString());
        assertTrue(BluetoothCardJobTest.rowText(list, 1).contains("已完成"));
        waiting.findViewById(R.id.item_gaspurchase_btn_do).performClick();
        next(GasPurchasePaySuccessWriteCardActivity.class);
        GasPurchaseWirteCardSuccessActivity done = next(GasPurchaseWirteCardSuccessActivity.class);
        assertEquals("10m³", text(done, R.id.tv_gaspurchase_writecard_success_gas_total));
        // Only the two low bytes of the gas total at 11 and 12: 10 m3 is 1000.
        assertEquals(1000, card.read(32, 224)[12] & 0xFF | (card.read(32, 224)[11] & 0xFF) << 8);
        assertEquals(1L, ((Number) Backend.store().first("hallOrders", "localOrderNo", "HO63002").get("writeStatus")).longValue());
    }

    @Test
    public void aUserCardIsChangedToAnOpeningCard() throws Exception {
        Sle4442Card card = icCard(PSC);
        ChangeCardInfoActivity info = readCard(AppSession.login(), card, "卡转换", ChangeCardInfoActivity.class);
        assertEquals("用户卡", text(info, R.id.tv_cardtype));
        // The balance arriving marks the screen's load as done.
        until(() -> "20.00".equals(text(info, R.id.tv_sapBanlance)));
        Thread.sleep(500);
        // Sleeps real time, then runs the posted main-looper work before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(info, R.id.change_card);
        ChangeCardResultActivity result = next(ChangeCardResultActivity.class);
        assertEquals("转开户卡成功", text(result, R.id.replace_card_result_state_tv));
        // Byte 6 is 0 in icCard's image and becomes 1 once the card is an opening card.
        assertEquals(1, card.read(32, 224)[6]);
    }

    @Test
    public void aCardChangeTriedAgainWithTheRightCardStillMakesAnOpeningCard() throws Exception {
        Sle4442Card card = icCard(PSC);
        ChangeCardInfoActivity info = readCard(AppSession.login(), card, "卡转换", ChangeCardInfoActivity.class);
        until(() -> "20.00".equals(text(info, R.id.tv_sapBanlance)));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // another card put in by mistake: refused, nothing written
        SimReader.find(READER).insert(new Sle4442Card());
        tap(info, R.id.change_card);
        until(() -> "卡转换失败请重试".equals(toast()));
        assertFalse(info.isFinishing());
        // the right card back in, tapped again
        SimReader.find(READER).insert(card);
        tap(info, R.id.change_card);
        ChangeCardResultActivity result = next(ChangeCardResultActivity.class);
        assertEquals("转开户卡成功", text(result, R.id.replace_card_result_state_tv));
        assertEquals(1, card.read(32, 224)[6]);
    }

    @Test
    public void aBlankCardIsOpenedForANewClient() throws Exception {
        Sle4442Card blank = new Sle4442Card();
        BluetoothAdapter.getDefaultAdapter().enable();
        // No image is written: the card stays blank with its factory code for the app to open.
        SimReader.place("WQ-Reader", READER).insert(blank);
        HomeActivity home = AppSession.login();
        com.pridezo.emp.ui.bluetooth.SelectUserActivity select = hall(home, "开卡", null);
        ListView recent = select.loadmoreList;
        until(() -> recent.getAdapter().getCount() > recent.getFooterViewsCount() + 1);
        // Keeps the last row naming the client; if none matches, at stays -1 and getView fails.
        int at = -1;
        for (int i = 0; i < recent.getAdapter().getCount() - recent.getFooterViewsCount(); i++) {
            if (BluetoothCardJobTest.rowText(recent, i).contains("吴新")) {
                at = i;
            }
        }
        recent.getAdapter().getView(at, null, recent).findViewById(R.id.imgSelectUserRight).performClick();
        OpenCardReadyActivity ready = next(OpenCardReadyActivity.class);
        assertEquals("吴新", text(ready, R.id.tvUserName));
        until(() -> ready.findViewById(R.id.llOpenCardTipTv).getVisibility() == View.GONE);
        tap(ready, R.id.btnIcOpenCard);
        SearchBlueCardActivity search = next(SearchBlueCardActivity.class);
        ListView readers = search.findViewById(R.id.bluecard_list);
        until(() -> readers.getAdapter().getCount() > 0);
        readers.performItemClick(readers.getAdapter().getView(0, null, readers), 0, 0);
        // Robolectric delivers no activity result by itself, so the search screen's result intent
        // is handed to the ready screen as RESULT_OK.
        shadowOf(ready).receiveResult(shadowOf(ready).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        OpenCardResultActivity result = next(OpenCardResultActivity.class);
        until(() -> "开卡成功".equals(text(result, R.id.tvOpenCardStatus)));
        // The new client's row is found by meter number because the card number is issued during
        // opening.
        Map<String, Object> client = Backend.store().first("cardCustomers", "meterSerialNo", "63000003");
        String number = String.valueOf(client.get("cardId"));
        assertEquals(8, number.length());
        // the card holds its number and answers to its new code only
        assertEquals(number, String.format("%02X%02X%02X%02X", blank.read(32, 4)[0], blank.read(32, 4)[1], blank.read(32, 4)[2], blank.read(32, 4)[3]));
        // A correct verification leaves the SLE4442 error counter at its full 3.
        assertEquals(3, blank.verify(com.ixreno.pos.sdk.utils.PosUtils.hexStringToBytes(String.valueOf(client.get("cardPsc")))));
    }

    // ---- the way there ----

    /** The user's card, as the company issued it: 63000002, a user card, bought 4 times, nothing waiting for the meter. */
    static Sle4442Card icCard(byte[] psc) {
        // A new simulated card; writes to it need a verified code.
        Sle4442Card card = new Sle4442Card();
        // Presents the all-FF code the fresh card answers to, so the image below can be written.
        card.verify(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        // 224 bytes fill the card from address 32 up to its end at 256; all but the first 9 are
        // zero.
        byte[] image = new byte[224];
        System.arraycopy(new byte[]{0x63, 0x00, 0x00, 0x02, 1, 0, 0, 0, 4}, 0, image, 0, 9);
        card.write(32, image, 0, image.length);
        // Sets the code last, after writing, so the card is left answering only to psc.
        card.changePsc(psc);
        return card;
    }

    /** Hall grid, buy gas, IC card, company, the reader found and the card read: the purchase screen. */
    static GasPurchaseActivity purchase(HomeActivity home, Sle4442Card card) throws Exception {
        // The purchase screen is readCard with the 购气 grid item.
        return readCard(home, card, "购气", GasPurchaseActivity.class);
    }

    static <T extends Activity> T readCard(HomeActivity home, Sle4442Card card, String item, Class<T> screen) throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        // The reader must be in place with the card inside before the app's search starts.
        SimReader.place("WQ-Reader", READER).insert(card);
        GasPurchaseTypeSelecteActivity select = hall(home, item, GasPurchaseTypeSelecteActivity.class);
        tap(select, R.id.gas_purchase_type_selete_ic_card);
        // Answers the company choice that the IC card option brings up.
        BluetoothCardJobTest.pickCompany("DC01");
        SearchBlueCardActivity search = next(SearchBlueCardActivity.class);
        ListView readers = search.findViewById(R.id.bluecard_list);
        // Waits for the search to list the placed reader before picking it.
        until(() -> readers.getAdapter().getCount() > 0);
        readers.performItemClick(readers.getAdapter().getView(0, null, readers), 0, 0);
        // The search result goes back to the select screen by hand, as in the open-card test.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        // The grid item decides which screen the card read leads to, so the caller names it.
        return next(screen);
    }

    /** A hall grid item; open and replace card first ask for the company (the Bluetooth card screens' client pick follows). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T hall(HomeActivity home, String item, Class<T> screen) throws Exception {
        // The hall grid lives on the Workbench tab, which must be showing before the grid is
        // searched.
        tap(home, R.id.rbWorkbench);
        GridView grid = home.findViewById(R.id.grid_yyt);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are matched by their shown name, so a renamed item ends in the AssertionError
            // below.
            if (item.equals(((WorkbenchTypeBean) grid.getAdapter().getItem(i)).typeName)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                // Runs the click's posted work so the started screen can be taken next.
                shadowOf(Looper.getMainLooper()).idle();
                // A null screen means the item asks for the company and then lists clients, giving
                // SelectUserActivity; the cast is unchecked.
                if (screen == null) {
                    BluetoothCardJobTest.pickCompany("DC01");
                    return (T) next(com.pridezo.emp.ui.bluetooth.SelectUserActivity.class);
                }
                return next(screen);
            }
        }
        throw new AssertionError("no " + item);
    }

    static String text(Activity a, int id) {
        // Throws if the view is missing or isn't a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Map<String, Object> lastOrder() {
        // Throws if hallOrders is empty; the last row is taken as the one just created.
        return Backend.store().list("hallOrders").get(Backend.store().list("hallOrders").size() - 1);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
