/*
 * Logs in, opens a paid business hall order from its details and checks the number, state, payment
 * type and cash amount the hall screen shows. It then confirms completion and reads the saved
 * service item back through ServiceFactory. Each test runs after PaymentJobsTest.freshServices and
 * ends with AppSession.end, so the order data comes from that shared setup.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A serving business hall order's paid items shown from its details, marked done and kept as the order's service items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class BusinessHallOrderJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    /**
     * Reads a TextView's current text; the cast throws ClassCastException if the id names a view
     * of another type.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theHallOrdersPaidItemsAreDoneAndKeptWithTheOrder() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsActivity details = openOrder(home, 61102, OrderDetailsActivity.class);
        // Waits for the business label to read the paid state, the sign that the details have
        // loaded, before the business row is tapped.
        until(() -> "已支付".equals(text(details, R.id.tv_business_order)));
        details.findViewById(R.id.rll_business).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities without launching them, so the hall screen is
        // built by hand from the intent the tap started; the looper idle above runs any start the
        // click posted.
        BusinessHallOrderActivity hall = Robolectric.buildActivity(BusinessHallOrderActivity.class, SaleOrderJobTest.opened(BusinessHallOrderActivity.class)).setup().get();
        ListView items = ReflectionHelpers.getField(hall, "lv");
        // The item list is the activity's private field lv, read by reflection; the checks wait
        // until it holds the single paid item.
        until(() -> items.getAdapter().getCount() == 1);
        assertEquals("订单编号：G61102", text(hall, R.id.tvOrderNo));
        assertEquals("已支付", text(hall, R.id.tvOrderState));
        assertEquals("付款类型：营业厅", text(hall, R.id.tvPaymentType));
        assertTrue(text(hall, R.id.tvPaymentMethod).startsWith("支付方式：现金80"));

        // Completing opens a confirmation dialog, and the screen finishes only after that dialog's
        // confirm button is pressed.
        hall.findViewById(R.id.tvConfirmComplete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        until(hall::isFinishing);
        ISvcOrderSvcItemService done = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        // The completed item must now be the first service item stored for the same order id,
        // 61102.
        assertEquals(1021, done.getSvcOrderServiceItemListByOrderId(61102).get(0).getItemId().intValue());
    }
}
