package com.pridezo.emp.ui.order.historyorder;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.at;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.ids;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.openHistory;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.rows;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.OrderDetailsCompleteActivity;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.workbench.AllOrderHistoryFrag;
import com.pridezo.emp.ui.workbench.OrderHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 10: a finished order's house's recent orders, by anyone of the company, from the order's details in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class OrderHistoryNearlyAddressJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theHousesEarlierOrdersAreListedAndOpen() throws Exception {
        OrderHistoryActivity history = openHistory(AppSession.login());
        ListView rows = rows(history, AllOrderHistoryFrag.class);
        until(() -> rows.getAdapter() != null && ids(rows).contains(61001));
        rows.performItemClick(null, at(rows, 61001), at(rows, 61001));
        OrderDetailsCompleteActivity details = next(OrderDetailsCompleteActivity.class);
        tap(details, R.id.tv_history);
        OrderHistoryNearlyAddressActivity nearly = next(OrderHistoryNearlyAddressActivity.class);
        ListView houses = nearly.findViewById(R.id.loadmoreList_record);
        until(() -> ids(houses).contains(50004));
        // the house's other finished orders, a colleague's too, not the order itself
        List<Integer> listed = ids(houses);
        assertTrue(listed.contains(50005));
        assertFalse(listed.contains(61001));
        houses.performItemClick(null, at(houses, 50004), at(houses, 50004));
        OrderDetailsCompleteActivity earlier = next(OrderDetailsCompleteActivity.class);
        assertEquals(50004, earlier.getIntent().getExtras().getInt("workOrderId"));
        until(() -> !text(earlier, R.id.tv_person).isEmpty());
    }
}
