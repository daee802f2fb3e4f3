package com.pridezo.emp.ui.workbench.yyt;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixreno.pos.sdk.blereader.BLEReader;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cardsim.SimReader;
import cardsim.Sle4442Card;

/** Job 20, the business hall's card jobs from Workbench's hall grid, through the simulated card reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class HallCardJobTest {
    static final String READER = "00:11:22:63:00:02";
    static final byte[] PSC = {0x63, (byte) 0xA5, (byte) 0xC1};

    @After
    public void stop() {
        BLEReader.getInstance().disconnectGatt();
        SimReader.clear();
        AppSession.end();
    }

    @Test
    public void gasBoughtStaysUnpaidUntilPaidThenGoesOnTheCard() throws Exception {
        Sle4442Card card = icCard(PSC);
        GasPurchaseActivity buy = purchase(AppSession.login(), card);
        until(() -> "￥60.00".equals(text(buy, R.id.gaspurchase_money)) && "周卡".equals(text(buy, R.id.gaspurchase_user_name)));
        assertEquals("63000002", text(buy, R.id.gaspurchase_user_card_number));

        // 20 m3 at 3.00: the balance of 20.00 deducted, 40.00 to pay by QR code
        tap(buy, R.id.gaspurchase_pay);
        GasPurchaseSelectePayActivity pay = next(GasPurchaseSelectePayActivity.class);
        assertEquals("60.00", text(pay, R.id.gaspurchase_selectepay_actual_money));
        tap(pay, R.id.gaspurchase_selectepay_amount_cb);
        assertEquals("-20.00", text(pay, R.id.gaspurchase_selectepay_should_money));
        tap(pay, R.id.gaspurchase_selectepay_pay_confirm);
        GasPurchasePayQRCodeActivity qr = next(GasPurchasePayQRCodeActivity.class);
        assertTrue(text(qr, R.id.gaspurchase_pay_qr_code_money).endsWith("40.00"));
        Map<String, Object> order = Backend.store().list("hallOrders").get(0);
        assertEquals("20", String.valueOf(order.get("orderGas")));

        // no payment channel answers: the order stays unpaid and the screen waits
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(qr.isFinishing());
        assertEquals(0L, ((Number) order.get("payStatus")).longValue());

        // paid (marked by the test): the card is written with the 20 m3 and read back
        order.put("payStatus", 1);
        next(GasPurchasePaySuccessWriteCardActivity.class);
        GasPurchaseWirteCardSuccessActivity done = next(GasPurchaseWirteCardSuccessActivity.class);
        assertEquals("63000002", text(done, R.id.tv_gaspurchase_writecard_success_cardid));
        assertEquals("5", text(done, R.id.tv_gaspurchase_writecard_success_recharge_times));
        assertEquals("20m³", text(done, R.id.tv_gaspurchase_writecard_success_gas_total));
        assertEquals(1L, ((Number) order.get("writeStatus")).longValue());
        byte[] user = card.read(32, 224);
        assertEquals(2000, ((user[9] & 0xFF) << 24) | ((user[10] & 0xFF) << 16) | ((user[11] & 0xFF) << 8) | (user[12] & 0xFF));
    }

    // ---- the way there ----

    /** The user's card, as the company issued it: 63000002, bought 4 times, nothing waiting for the meter. */
    static Sle4442Card icCard(byte[] psc) {
        Sle4442Card card = new Sle4442Card();
        card.verify(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        byte[] image = new byte[224];
        System.arraycopy(new byte[]{0x63, 0x00, 0x00, 0x02, 1, 0, 1, 0, 4}, 0, image, 0, 9);
        card.write(32, image, 0, image.length);
        card.changePsc(psc);
        return card;
    }

    /** Hall grid, buy gas, IC card, company, the reader found and the card read: the purchase screen. */
    static GasPurchaseActivity purchase(HomeActivity home, Sle4442Card card) throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        SimReader.place("WQ-Reader", READER).insert(card);
        GasPurchaseTypeSelecteActivity select = hall(home, "购气", GasPurchaseTypeSelecteActivity.class);
        tap(select, R.id.gas_purchase_type_selete_ic_card);
        BluetoothCardJobTest.pickCompany("DC01");
        SearchBlueCardActivity search = next(SearchBlueCardActivity.class);
        ListView readers = search.findViewById(R.id.bluecard_list);
        until(() -> readers.getAdapter().getCount() > 0);
        readers.performItemClick(readers.getAdapter().getView(0, null, readers), 0, 0);
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        return next(GasPurchaseActivity.class);
    }

    static <T extends Activity> T hall(HomeActivity home, String item, Class<T> screen) throws Exception {
        tap(home, R.id.rbWorkbench);
        GridView grid = home.findViewById(R.id.grid_yyt);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (item.equals(((WorkbenchTypeBean) grid.getAdapter().getItem(i)).typeName)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return next(screen);
            }
        }
        throw new AssertionError("no " + item);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
