/*
 * Logs in as a user of many companies through the first-download screen, opens order 61104 and
 * walks its sporadic-business sale order. It enters takings after one rejected attempt above the
 * quote, reopens the order to view its business details, and marks its completion state. Checks go
 * to the Backend's sporadicSaleOrders record, to SQLite through the service-item service, and to
 * the details screen's rows. The details screen sees each child screen's result only after the
 * test hands it back by hand. Child screens are found with SaleOrderJobTest.opened and built from
 * their intents.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static com.pridezo.emp.ui.order.SaleOrderJobTest.opened;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** A sporadic business sale order bound to a serving order, its takings entered by a user of many companies, kept and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class SporadicBusinessJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    private static String text(Activity a, int id) {
        // Reads a view's text by id as a String; the view must be a TextView or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theSaleOrdersTakingsAreEnteredKeptAndShown() throws Exception {
        // Logs in step by step rather than with AppSession.login, so this user is the one signed
        // in and the first-download screen comes before Home.
        AppSession.begin();
        AppSession.submitLogin("zhaolei");
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        OrderDetailsActivity details = openOrder(home, 61104, OrderDetailsActivity.class);
        View row = details.findViewById(R.id.clayout_order_sporadic_business);
        until(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toSale = opened(SporadicBusinessSaleOrderActivity.class);
        SporadicBusinessSaleOrderActivity sale = Robolectric.buildActivity(SporadicBusinessSaleOrderActivity.class, toSale).setup().get();
        // The number appears only once the sale order's data has reached the screen, so the fields
        // below are read after this wait.
        until(() -> "LX61104".equals(text(sale, R.id.tv_sale_order_number)));
        assertEquals("灶具打火针", text(sale, R.id.et_sale_order_product_name));
        assertEquals("200", text(sale, R.id.et_sale_order_project_quotation));
        // more taken than quoted: the screen's own message, nothing sent
        type(sale, R.id.et_sale_order_this_paidmoney, "250");
        sale.findViewById(R.id.btn_submit).performClick();
        assertEquals("本次实收必须小于等于项目报价", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 120 is at most the quotation of 200, so this submit goes through.
        type(sale, R.id.et_sale_order_this_paidmoney, "120");
        sale.findViewById(R.id.btn_submit).performClick();
        until(sale::isFinishing);

        // kept: this order's takings on the sale order; the order's service item is now the sale's
        Map<String, Object> kept = Backend.store().first("sporadicSaleOrders", "saleOrderNo", "LX61104");
        // The amount is compared as a double with no tolerance, whatever number type the store
        // keeps.
        assertEquals(120.0, ((Number) kept.get("paidMoney")).doubleValue(), 0);
        assertEquals("WO00061104", ((Map<?, ?>) ((List<?>) kept.get("history")).get(0)).get("orderNo"));
        ISvcOrderSvcItemService items = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        assertEquals("1", items.getSvcOrderServiceItemListByOrderId(61104).get(0).getSaleItemType());
        // Hands the details screen the sale screen's result with result code 10091, as if the sale
        // screen had returned. The row text is then waited for.
        shadowOf(details).receiveResult(toSale, 10091, null);
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> "实收120元".equals(text(details, R.id.tv_sporadic_business_valve_data)));

        // the sale order's business details, from its screen again
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toSaleAgain = opened(SporadicBusinessSaleOrderActivity.class);
        SporadicBusinessSaleOrderActivity again = Robolectric.buildActivity(SporadicBusinessSaleOrderActivity.class, toSaleAgain).setup().get();
        // The reopened screen shows the kept 120 in its takings field once it has loaded.
        until(() -> "120".equals(text(again, R.id.et_sale_order_this_paidmoney)));
        again.findViewById(R.id.tv_sporadic_sale_order_other_order).performClick();
        // This screen is taken with next rather than opened, unlike the sale screens above.
        SporadicBusinessOrderDetailActivity detail = next(SporadicBusinessOrderDetailActivity.class);
        until(() -> "LX61104".equals(text(detail, R.id.tv_sporadic_business_order_detail_no)));
        assertEquals("120元", text(detail, R.id.tv_sporadic_business_order_detail_received_money));
        androidx.recyclerview.widget.RecyclerView orders = detail.findViewById(R.id.recyclerview_sporadic_business_order_detail_workorder);
        // The sale order's detail lists one work order, the one this test bound it to.
        assertEquals(1, orders.getAdapter().getItemCount());
        // back to the order's details
        shadowOf(details).receiveResult(toSaleAgain, Activity.RESULT_CANCELED, null);

        // the sale order's completion: not yet finished, kept, and the order's row says so
        View state = details.findViewById(R.id.clayout_order_sporadic_business_complete_state);
        until(() -> state.getVisibility() == View.VISIBLE);
        state.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toState = opened(SporadicBusinessCompleteStateActivity.class);
        SporadicBusinessCompleteStateActivity complete = Robolectric.buildActivity(SporadicBusinessCompleteStateActivity.class, toState).setup().get();
        // A quotation of 200 on the completion screen shows it loaded the same sale order.
        until(() -> "200".equals(text(complete, R.id.tv_sporadic_business_complete_quotatio)));
        // Picks the not-finished choice before submitting.
        complete.findViewById(R.id.cb_sporadic_business_complete_state_no).performClick();
        complete.findViewById(R.id.button_view1).performClick();
        until(complete::isFinishing);
        // Checks the record fetched earlier for the status string "21" after the completion
        // submit.
        assertEquals("21", kept.get("orderStatus"));
        shadowOf(details).receiveResult(toState, 10092, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The details row shows the not-finished label only after the completion screen's result,
        // code 10092, is handed back and the main looper is idled.
        until(() -> "未完结".equals(text(details, R.id.tv_sporadic_business_complete_state_valve_data)));
    }
}
