/*
 * Runs the hall's Bluetooth-card jobs end to end against a simulated card and the stub backend.
 * One test moves gas already on the card from a hall order into the meter. The other buys gas,
 * pays from the balance, has it written to the card and reaches the filling screen. Both start
 * with readBlueCard, which builds the card, opens the hall item, returns a scanned card code from
 * the capture screen and brings the card into range. The assertions then compare the screens with
 * the card's own records and the backend's stored orders.
 */
package com.pridezo.emp.ui.workbench.yyt;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.nextIntent;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.yyt.HallCardJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.bluetooth.BluetoothCardJobTest;
import com.pridezo.stub.backend.Backend;
import com.ralrovel.bluetoothcardsdk.BlueTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cardsim.SimBlueCard;

/** The gas a Bluetooth card carries put into its meter (GasPurchaseFillingMeterActivity), from the hall's orders or its purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class FillingMeterJobTest {

    @After
    public void stop() {
        // Clears the simulated cards before ending the session, so none carries over into the next
        // test.
        SimBlueCard.clear();
        AppSession.end();
    }

    @Test
    public void theGasOnTheCardGoesIntoTheMeter() throws Exception {
        HomeActivity home = AppSession.login();
        // 孙蓝's card (company DC01) holds the 20 m3 of order HO63003; its meter has 4 left
        SimBlueCard card = readBlueCard(home, "订单", 20, 184);
        GasPurchaseOrderActivity orders = next(GasPurchaseOrderActivity.class);
        ListView list = orders.findViewById(R.id.gaspurchase_order_lv);
        // Waits until the orders list has a real row beyond its footers.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount());
        // Row 0 is built straight from the adapter, so its state can be read and its action button
        // pressed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("待插表", ((TextView) row.findViewById(R.id.item_gaspurchase_order_state)).getText().toString());
        row.findViewById(R.id.item_gaspurchase_btn_do).performClick();

        GasPurchaseFillingMeterActivity fill = next(GasPurchaseFillingMeterActivity.class);
        assertEquals("20m³", text(fill, R.id.tv_gaspurchase_writecard_success_gas_total));
        BluetoothCardJobTest.inRange(card);
        // The card comes into range here, and the toast marks that it was read and can go into the
        // meter.
        until(() -> "可进行插卡，充表！".equals(ShadowToast.getTextOfLatestToast()));
        card.intoMeter();
        until(() -> fill.findViewById(R.id.writecard_success_bluetooth_addcard_rlayout).getVisibility() == View.VISIBLE);
        until(() -> "充表成功".equals(ShadowToast.getTextOfLatestToast()));
        // The meter shows 24, its 4 plus the 20 from the card; the total stays 184.
        assertEquals("24", text(fill, R.id.writecard_success_bluetooth_addcard_show_meter_gas_tv));
        assertEquals("184", text(fill, R.id.writecard_success_bluetooth_addcard_show_all_gas_tv));
        assertEquals("20m³", text(fill, R.id.tv_gaspurchase_writecard_success_recharge_gas));
        Map<String, Object> order = Backend.store().first("hallOrders", "localOrderNo", "HO63003");
        // The backend order is marked as filled with 24, and byte 10 of the card's record 0x04,
        // the gas it carried, is back to 0.
        assertEquals(1L, ((Number) order.get("meterStatus")).longValue());
        assertEquals(24L, ((Number) order.get("meterGas")).longValue());
        assertEquals(0, card.record(0x04)[10]);
    }

    @Test
    public void gasBoughtForABluetoothCardIsWrittenToItThenTheFillingScreenOpens() throws Exception {
        // 孙蓝's card holds no gas (3 purchases, 164 m3 in all); 20 m3 at 3.00 all from her balance of 100.00
        SimBlueCard card = readBlueCard(AppSession.login(), "购气", 0, 164);
        GasPurchaseActivity buy = next(GasPurchaseActivity.class);
        until(() -> "￥60.00".equals(text(buy, R.id.gaspurchase_money)));
        tap(buy, R.id.gaspurchase_pay);
        GasPurchaseSelectePayActivity pay = next(GasPurchaseSelectePayActivity.class);
        // Pays from the account balance, which covers the 60.00.
        tap(pay, R.id.gaspurchase_selectepay_amount_cb);
        tap(pay, R.id.gaspurchase_selectepay_pay_confirm);
        next(GasPurchasePaySuccessWriteCardActivity.class);
        BluetoothCardJobTest.inRange(card);
        // written to the card and read back: the filling screen shows what the card now holds
        GasPurchaseFillingMeterActivity fill = next(GasPurchaseFillingMeterActivity.class);
        assertEquals("20m³", text(fill, R.id.tv_gaspurchase_writecard_success_gas_total));
        // This is the fourth purchase, after the three the card already had.
        assertEquals("4", text(fill, R.id.tv_gaspurchase_writecard_success_recharge_times));
        assertEquals(20, card.record(0x04)[10]);
        // 164 plus the 20 written makes 184, masked with 0xFF because it is above a signed byte's
        // 127.
        assertEquals(184, card.record(0x04)[25] & 0xFF);
        Map<String, Object> order = HallCardJobTest.lastOrder();
        // Written to the card, but not yet put into the meter.
        assertEquals(1L, ((Number) order.get("writeStatus")).longValue());
        assertEquals(0L, ((Number) order.get("meterStatus")).longValue());
    }

    /** Hall grid item, Bluetooth card: its code scanned and 孙蓝's card (company DC01, meter 4, used 160) read. */
    private static SimBlueCard readBlueCard(HomeActivity home, String item, int cardGas, int allGas) throws Exception {
        // Per the comment above, the meter holds 4 and 160 has been used over 3 purchases; cardGas
        // and allGas are passed through as given.
        SimBlueCard card = BluetoothCardJobTest.blueCard(0x01, 1, cardGas, 4, 160, 3, allGas);
        // Record 0x02 carries the card number and the company code, built with BlueTools; its card
        // number is the same one the scan returns below.
        card.setRecord(0x02, BlueTools.hexStringToByte(BlueTools.sortToString("63000001") + "01010001" + BlueTools.sortToString("DC01")));
        GasPurchaseTypeSelecteActivity select = HallCardJobTest.hall(home, item, GasPurchaseTypeSelecteActivity.class);
        // Camera permission is granted first, so the tap goes on to start CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(select, R.id.gas_purchase_type_selete_bluetooth_card);
        assertEquals(CaptureActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Hands the scan result to the selection screen as if the capture screen had read the
        // code.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "63000001"));
        // The card comes into range only after the scan, and the returned card lets the test go on
        // driving it.
        BluetoothCardJobTest.inRange(card);
        return card;
    }
}
