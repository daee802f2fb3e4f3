/*
 * Walks from the order history to a finished order's details, on to the list of other orders at
 * the same house, and then opens one of those orders. Before each click, the history's list and
 * the house list are polled through until, and the clicked row's position comes from at. Each
 * screen that opens is picked up in turn with next. The house screen's list is reached by
 * reflection on its field mLoadMoreListView.
 */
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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A finished order's house's recent orders, by anyone of the company, from the order's details in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class OrderHistoryNearlyAddressJobTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so every test's session is
     * ended.
     */
    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theHousesEarlierOrdersAreListedAndOpen() throws Exception {
        OrderHistoryActivity history = openHistory(AppSession.login());
        // the page's list, once its page is laid out
        ListView[] page = new ListView[1];
        // The && order matters: the list and then its adapter are checked for null before ids
        // reads the rows, and the click waits until order 61001 is among them.
        until(() -> (page[0] = rows(history, AllOrderHistoryFrag.class)) != null && page[0].getAdapter() != null && ids(page[0]).contains(61001));
        // The row's position from at is passed as both position and id, with no row view.
        page[0].performItemClick(null, at(page[0], 61001), at(page[0], 61001));
        OrderDetailsCompleteActivity details = next(OrderDetailsCompleteActivity.class);
        tap(details, R.id.tv_history);
        OrderHistoryNearlyAddressActivity nearly = next(OrderHistoryNearlyAddressActivity.class);
        // Renaming that private field breaks this lookup.
        ListView houses = ReflectionHelpers.getField(nearly, "mLoadMoreListView");
        // The snapshot below is only taken once the row to be clicked has loaded.
        until(() -> ids(houses).contains(50004));
        // the house's other finished orders, a colleague's too, not the order itself
        List<Integer> listed = ids(houses);
        assertTrue(listed.contains(50005));
        // The order the house screen was opened from must be left out of its own house's list.
        assertFalse(listed.contains(61001));
        houses.performItemClick(null, at(houses, 50004), at(houses, 50004));
        OrderDetailsCompleteActivity earlier = next(OrderDetailsCompleteActivity.class);
        // Proves that the click opened the tapped row, not the order the walk started from, 61001.
        assertEquals(50004, earlier.getIntent().getExtras().getInt("workOrderId"));
        // A non-empty tv_person is the sign taken that the earlier order's details have been
        // filled in.
        until(() -> !text(earlier, R.id.tv_person).isEmpty());
    }
}
