/*
 * Drives one offline-then-online flow through the UI under Robolectric, using the tap, dialog and
 * screen helpers of OrderJobTest and MeterReadingJobTest. It logs in and reaches order 50001, then
 * clears the active network so the commit takes the offline path. It restores the network and
 * appends a second order to the Backend store. It then checks the sync screen's two counters and
 * the two list screens it opens against those orders. It taps the daily upload last, so the
 * Backend row of 50001 reaches status 6.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.text;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.workbench;
import static com.pridezo.emp.ui.order.details.OrderJobTest.arrive;
import static com.pridezo.emp.ui.order.details.OrderJobTest.choose;
import static com.pridezo.emp.ui.order.details.OrderJobTest.confirm;
import static com.pridezo.emp.ui.order.details.OrderJobTest.hasText;
import static com.pridezo.emp.ui.order.details.OrderJobTest.sign;
import static com.pridezo.emp.ui.order.details.OrderJobTest.situationPhoto;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.sync.ui.NewOrderListActivity;
import com.pridezo.emp.common.sync.ui.OfflineOrderListActivity;
import com.pridezo.emp.common.sync.ui.SyncDataActivity;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** The sync screen's lists: an order done offline waits in the daily orders and goes up from there; an order dispatched since is listed as new. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class OfflineOrderSyncJobTest {

    /**
     * Ends the session AppSession.login opened, whether the test passed or failed, so the next
     * test logs in afresh.
     */
    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void anOrderDoneOfflineWaitsInTheDailyListAndANewOrderIsListed() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsActivity details = arrive(home, 50001);
        // the network drops while the order is done: it is kept on the phone
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active NetworkInfo is saved before it is cleared, so the very same object can be put
        // back once the order has been committed.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the commit takes the offline branch, which the isOffLine extra on
        // the success screen confirms below.
        shadowOf(cm).setActiveNetworkInfo(null);
        situationPhoto(details);
        tap(details, R.id.llayoutCheckSecurity);
        choose("否");
        sign(details);
        tap(details, R.id.btn_commit_order);
        confirm();
        // The extra defaults to false, so a success screen started without it fails the assertion.
        assertTrue(OrderJobTest.started(UsualSuccessActivity.class).getBooleanExtra("isOffLine", false));

        // online again; meanwhile the office has dispatched another order to the user
        shadowOf(cm).setActiveNetworkInfo(network);
        // Copying the Backend row of 50001 keeps every other field valid; only the id, number and
        // status are overridden for the new order.
        Map<String, Object> dispatched = new LinkedHashMap<>(OrderJobTest.order(50001));
        dispatched.put("workOrderId", 62101);
        dispatched.put("workOrderNo", "WO00062101");
        dispatched.put("orderStatus", 2);
        Backend.store().list("workOrders").add(dispatched);
        workbench(home, "数据同步");
        SyncDataActivity sync = next(SyncDataActivity.class);
        // The daily count is read at once, while the new count is polled with until because it is
        // filled after the sync screen opens.
        assertEquals("1", text(sync, R.id.tv_daily_order_quantity));
        until(() -> "1".equals(text(sync, R.id.tv_new_order_quantity)));

        // the daily orders waiting: the one done offline
        tap(sync, R.id.ll_daily_order_upload_wrapper);
        OfflineOrderListActivity offline = next(OfflineOrderListActivity.class);
        ListView waiting = offline.findViewById(R.id.lv);
        // Exactly one waiting row: order 50001, committed while offline.
        assertEquals(1, waiting.getAdapter().getCount());
        assertTrue(hasText(waiting.getAdapter().getView(0, null, waiting), "燃气安全检查"));

        // the new orders: the one dispatched
        tap(sync, R.id.ll_new_order_download_wrapper);
        NewOrderListActivity fresh = next(NewOrderListActivity.class);
        ListView listed = fresh.findViewById(R.id.lv);
        // The new-order list gets its adapter only after it loads, so the adapter is polled for
        // before its rows are counted.
        until(() -> listed.getAdapter() != null);
        assertEquals(1, listed.getAdapter().getCount());
        assertTrue(hasText(listed.getAdapter().getView(0, null, listed), "WO00062101"));

        // uploaded from the sync screen: the stand-in keeps it, and none waits
        tap(sync, R.id.img_daily_order_upload);
        // Uploading brings the waiting count to 0; polling waits for that before the Backend row
        // is read.
        until(() -> "0".equals(text(sync, R.id.tv_daily_order_quantity)));
        assertEquals(6L, ((Number) OrderJobTest.order(50001).get("orderStatus")).longValue());
    }
}
