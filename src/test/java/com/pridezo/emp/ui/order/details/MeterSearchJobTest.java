/*
 * Follows a visit to order 51301, whose house has several meters, from Home's go-to button through
 * the call screen's 上门 button to the meter search list. The first test checks that the meter with
 * an alarm record is marked and listed last, and that a steel-grade search with no match shows the
 * hint and hides confirm. It also checks that picking HT51302 ties that meter to the order, both
 * in the local order details and in the backend rows. The second test checks that a matching
 * search after a failed one hides the hint and shows confirm again.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.confirm;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.open;
import static com.pridezo.emp.ui.order.details.OrderJobTest.order;
import static com.pridezo.emp.ui.order.details.OrderJobTest.recyclerRow;
import static com.pridezo.emp.ui.order.details.OrderJobTest.row;
import static com.pridezo.emp.ui.order.details.OrderJobTest.rows;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** At the door of a house of several households, the meter the order serves is picked and tied to the order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class MeterSearchJobTest {

    @Before
    public void freshManager() throws Exception {
        new OrderJobTest().freshManager();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theMeterOfASeveralMeterHouseIsPickedAtTheDoor() throws Exception {
        HomeActivity home = AppSession.login();
        // Waits for the home list to contain the row for order 51301.
        until(() -> home.findViewById(R.id.listView) != null && row(home.findViewById(R.id.listView), 51301) != null);
        row((ListView) home.findViewById(R.id.listView), 51301).findViewById(R.id.btnGoto).performClick();
        idle();
        // Going to the order first asks for confirmation.
        confirm();
        OrderDetailsCallActivity call = next(OrderDetailsCallActivity.class);
        // Waits until btnCancleOrder reads 上门 before tapping it to reach the meter list.
        until(() -> "上门".contentEquals(((TextView) call.findViewById(R.id.btnCancleOrder)).getText()));
        tap(call, R.id.btnCancleOrder);
        MeterSearchListActivity meters = next(MeterSearchListActivity.class);
        RecyclerView list = meters.findViewById(R.id.rv_meter_list);
        // the meter whose alarm is on record is marked and goes last
        until(() -> recyclerRow(list, "HT51301").findViewById(R.id.im_alarm).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recyclerRow(list, "HT51302").findViewById(R.id.im_alarm).getVisibility());
        // Creates and binds a holder for position 1 (the second row) by hand, so its contract
        // number can be read without scrolling.
        RecyclerView.ViewHolder last = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(last, 1);
        assertEquals("HT51301", ((TextView) last.itemView.findViewById(R.id.tv_hyh)).getText().toString());

        // no meter of that steel grade: the screen says so and offers no confirm
        AppSession.type(meters, R.id.et_searchNameCode, "GS59999");
        // GS59999 matches no meter.
        tap(meters, R.id.bt_search);
        assertEquals(View.VISIBLE, meters.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, meters.findViewById(R.id.btnConfirm).getVisibility());
        AppSession.type(meters, R.id.et_searchNameCode, "GS51302");
        tap(meters, R.id.bt_search);
        // Searching for GS51302 leaves just that one row.
        assertEquals(1, list.getAdapter().getItemCount());
        recyclerRow(list, "HT51302").performClick();
        tap(meters, R.id.btnConfirm);
        until(meters::isFinishing);

        // the visit goes on to the order's details, the order tied to the meter on the phone and in the stand-in
        until(() -> open() != null);
        confirm();
        OrderJobTest.started(OrderDetailsActivity.class);
        IOrderDetailService local = ServiceFactory.getService(OrderDetailServiceImpl.class);
        // The local order details now carry the picked meter's contract number.
        assertEquals("HT51302", local.getOrderDetailInfo(51301).getContractNo());
        // The relation row reaches the backend later, so it is awaited before the order's
        // meterCodeId, contractNo and the relation are checked.
        until(() -> !com.pridezo.stub.backend.Backend.store().list("orderMeterRelations").isEmpty());
        assertEquals("M51302", order(51301).get("meterCodeId"));
        assertEquals("HT51302", order(51301).get("contractNo"));
        assertEquals("M51302", rows("orderMeterRelations").get(0).get("meterCodeId"));
    }

    /** A search that finds no meter, then one that finds the meter: the no-meter hint goes again. */
    @Test
    public void theNoMeterHintGoesWhenALaterSearchFindsTheMeter() throws Exception {
        HomeActivity home = AppSession.login();
        until(() -> home.findViewById(R.id.listView) != null && row(home.findViewById(R.id.listView), 51301) != null);
        row((ListView) home.findViewById(R.id.listView), 51301).findViewById(R.id.btnGoto).performClick();
        idle();
        confirm();
        OrderDetailsCallActivity call = next(OrderDetailsCallActivity.class);
        until(() -> "上门".contentEquals(((TextView) call.findViewById(R.id.btnCancleOrder)).getText()));
        tap(call, R.id.btnCancleOrder);
        MeterSearchListActivity meters = next(MeterSearchListActivity.class);
        // the alarm codes' answer, which reloads the list, is in before the searches
        until(() -> recyclerRow(meters.findViewById(R.id.rv_meter_list), "HT51301").findViewById(R.id.im_alarm).getVisibility() == View.VISIBLE);
        // The failed search comes first, so the next search must undo its hint and hidden confirm.
        AppSession.type(meters, R.id.et_searchNameCode, "GS59999");
        tap(meters, R.id.bt_search);
        AppSession.type(meters, R.id.et_searchNameCode, "GS51302");
        tap(meters, R.id.bt_search);
        assertEquals(1, ((RecyclerView) meters.findViewById(R.id.rv_meter_list)).getAdapter().getItemCount());
        // The hint hides and confirm shows again once a search finds a row.
        assertEquals(View.GONE, meters.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, meters.findViewById(R.id.btnConfirm).getVisibility());
    }
}
