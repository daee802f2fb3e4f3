/*
 * Takes a card that has been read through the gas-supply screens to the add-gas form, opens the
 * user's work-order list, and checks that confirming with no order picked is refused. It then
 * picks the first row and confirms. The order number read from that row must show on the form and,
 * after gas is added, on the first cardPatches record in the stubbed backend store. Simulated
 * cards and the session are cleared after each test.
 */
package com.pridezo.emp.ui.bluetooth;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.bluetooth.BluetoothCardJobTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cardsim.SimBlueCard;

/** Gas added to a read card for one of the user's work orders, picked from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class UserOrderJobTest {

    @After
    public void stop() {
        SimBlueCard.clear();
        AppSession.end();
    }

    @Test
    public void gasIsAddedForAWorkOrderPicked() throws Exception {
        BlueToothCardActivity card = BluetoothCardJobTest.bluetoothCard(AppSession.login());
        BluetoothCardJobTest.pickClient(card);
        SimBlueCard blue = BluetoothCardJobTest.blueCard(0x01, 1, 0, 4, 160, 3, 164);
        tap(card, R.id.llAirSupply);
        ReadCardActivity read = next(ReadCardActivity.class);
        type(read, R.id.etBlueToothCardCode, BluetoothCardJobTest.CARD);
        tap(read, R.id.btnReadCard);
        BluetoothCardJobTest.inRange(blue);
        AriSupplyCardInfoActivity info = next(AriSupplyCardInfoActivity.class);
        tap(info, R.id.btnNext);
        AirSupplyActivity add = next(AirSupplyActivity.class);
        BluetoothCardJobTest.pickFromPopup("表具故障补气");

        // the user's work orders: none picked is refused, the first one taken
        tap(add, R.id.rlWordOrder);
        UserOrderActivity orders = next(UserOrderActivity.class);
        ListView list = orders.loadmoreList;
        // The list loads asynchronously and carries a footer, so there are real rows only once the
        // adapter's count is larger than the footer count.
        until(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        tap(orders, R.id.tvRight);
        assertEquals("没有选择用户工单", ShadowToast.getTextOfLatestToast());
        // The number is read from the first row before it is clicked, so the later assertions
        // compare against what the list showed rather than a fixed value.
        String number = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvOrderCode)).getText().toString();
        // Selects row 0 by passing that row's view and position to performItemClick, as a tap on
        // the row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        tap(orders, R.id.tvRight);
        // Returns from the order list to the add-gas screen through the shared helper in
        // AddressSearchJobTest.
        AddressSearchJobTest.back(add, orders);
        assertEquals(number, text(add, R.id.tvUserOrderNo));

        type(add, R.id.etAddAirCount, "6");
        type(add, R.id.edRemarkContent, "工单补气");
        tap(add, R.id.btnAddAir);
        // Adding gas posts to the backend asynchronously, so the test waits until a patch record
        // exists before reading the first one.
        until(() -> !Backend.store().list("cardPatches").isEmpty());
        assertEquals(number, Backend.store().list("cardPatches").get(0).get("patchWorkOrderNo"));
    }
}
