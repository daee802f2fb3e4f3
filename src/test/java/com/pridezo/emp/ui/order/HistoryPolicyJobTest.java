/*
 * Opens a serving order, closes the business reminder and waits for the insurance row to offer
 * viewing. It then lists the house's policies and opens the first one. The test checks the detail
 * screen's holder, product, amount and end date.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The house's policies from a serving order's details, and one policy's details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class HistoryPolicyJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    /**
     * Reads a TextView's current text from the activity by id.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theHousesPolicyIsListedAndShown() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsActivity details = openOrder(home, 61004, OrderDetailsActivity.class);
        // The reminder opens once the details have loaded; it is closed before the details'
        // insurance row is used.
        BusinessRecommendDialogActivity reminder = next(BusinessRecommendDialogActivity.class);
        reminder.findViewById(R.id.imgClose).performClick();
        // the insurance row offers "查看" once the house's policies are in
        until(() -> "查看".equals(text(details, R.id.tvGotoBuy)));
        details.findViewById(R.id.rl_insure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The policy list screen is the next started activity after the insurance row's click.
        HistoryPolicyActivity policies = next(HistoryPolicyActivity.class);
        ListView list = policies.findViewById(R.id.loadmoreList);
        // Waits until the adapter holds more entries than its header and footer views, so that at
        // least one real policy row exists.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Header views come first in a ListView's adapter, so the first policy sits at the index
        // equal to the header count.
        int first = list.getHeaderViewsCount();
        // Builds that row's view and clicks its whole-item area to open the policy's details.
        list.getAdapter().getView(first, null, list).findViewById(R.id.itemAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryPolicyDetailActivity policy = next(HistoryPolicyDetailActivity.class);
        assertEquals("孙建国", text(policy, R.id.tv_name));
        assertEquals("燃气用户综合保险", text(policy, R.id.tv_product));
        assertEquals("120元", text(policy, R.id.tv_money));
        assertEquals("2026-12-31", text(policy, R.id.tv_end_date));
    }
}
