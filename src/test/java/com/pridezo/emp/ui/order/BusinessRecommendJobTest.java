/*
 * Opens a call order's details, waits for the business recommend button and follows it to the
 * recommend screen. It then checks the first insurance and machine recommendations in one
 * fragment. Finally it switches to the main goods tab and checks the first listed product's name
 * and market price. Fragments and their lists are found by type and by private field name, so
 * renaming those fields breaks this test.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.BusinessInsuranceBean;
import com.pridezo.emp.bean.BusinessMachineBean;
import com.pridezo.emp.bean.MainCommodityBean;
import com.pridezo.emp.ui.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The business recommended for an order's house, and the company's main goods, from the order's details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class BusinessRecommendJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theHousesRecommendationsAndTheMainGoodsAreListed() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsCallActivity details = openOrder(home, 50001, OrderDetailsCallActivity.class);
        View button = details.findViewById(R.id.tvBusinessRecommend);
        // The recommend button appears only after the details load, so the test waits for it to be
        // visible before tapping.
        until(() -> button.getVisibility() == View.VISIBLE);
        tap(details, R.id.tvBusinessRecommend);
        BusinessRecommendActivity recommend = next(BusinessRecommendActivity.class);
        BusinessRecommendFrag page = null;
        BusinessMainCommodityFrag goods = null;
        // Scans every attached fragment and keeps the last one of each type; if a type is absent
        // its variable stays null and the reflective reads below fail.
        for (Object f : recommend.getSupportFragmentManager().getFragments()) {
            page = f instanceof BusinessRecommendFrag ? (BusinessRecommendFrag) f : page;
            goods = f instanceof BusinessMainCommodityFrag ? (BusinessMainCommodityFrag) f : goods;
        }
        ListView insurance = ReflectionHelpers.getField(page, "lvInsuranceRecommend");
        ListView commodity = ReflectionHelpers.getField(page, "lvCommodityRecommend");
        // Only the commodity list is waited on; the insurance assertion reads its list in the same
        // pass and expects it to be filled by then.
        until(() -> commodity.getAdapter().getCount() > 0);
        assertEquals("燃气用户综合保险", ((BusinessInsuranceBean) insurance.getAdapter().getItem(0)).getInsuranceName());
        assertEquals("报警器加装", ((BusinessMachineBean) commodity.getAdapter().getItem(0)).getName());
        assertEquals("厨房未装报警器", ((BusinessMachineBean) commodity.getAdapter().getItem(0)).getFeedbackText());

        // Tapping the main goods tab is what brings the goods fragment's list into use.
        tap(recommend, R.id.llBusinessMainCommodity);
        ListView main = ReflectionHelpers.getField(goods, "loadMoreList");
        // The adapter can still be null before the goods load, so it is null-checked before at
        // least two rows are required.
        until(() -> main.getAdapter() != null && main.getAdapter().getCount() >= 2);
        assertEquals("家用燃气报警器", ((MainCommodityBean) main.getAdapter().getItem(0)).getGoodsInfoName());
        assertEquals("298.00", ((MainCommodityBean) main.getAdapter().getItem(0)).getMarketPrice());
    }
}
