/*
 * Drives the app from login to an order's sale-order screen under Robolectric, picks the one paid
 * sale order listed and submits it, then reads SQLite through the app's services to check it was
 * taken in. The static opened helper, also used by the other job tests, finds the next started
 * screen of a given class. The test builds that screen itself from the captured intent, because
 * Robolectric records activity starts without running them. Each test begins after
 * PaymentJobsTest's shared setup and ends the AppSession.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.order.impl.SvcSaleOrderServiceImp;
import com.pridezo.bussinesslogic.order.service.SvcSaleOrderService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A serving whole-to-scattered order's paid sale orders, picked on their screen and taken in as the order's service items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class SaleOrderJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    /** The screen of this type the app opens next, past those the details open by themselves (the house's recommendations). */
    static Intent opened(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Each run of the check takes one intent off Robolectric's started-activity queue. An
            // intent of another class is consumed and dropped, and found[0] keeps an earlier match
            // so that a later empty queue cannot erase it.
            found[0] = i != null && i.getComponent().getClassName().equals(type.getName()) ? i : found[0];
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void thePickedSaleOrderBecomesTheOrdersServiceItem() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsActivity details = openOrder(home, 61103, OrderDetailsActivity.class);
        View saleOrders = details.findViewById(R.id.include_sale_order_llayout);
        until(() -> saleOrders.getVisibility() == View.VISIBLE);
        saleOrders.performClick();
        // Runs the posted main-thread work so that the click's start of the sale-order screen is
        // queued before opened looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        SaleOrderActvity sale = Robolectric.buildActivity(SaleOrderActvity.class, opened(SaleOrderActvity.class)).setup().get();
        RecyclerView rows = sale.findViewById(R.id.sale_order_rview);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row is created and bound by hand at position 0, so its texts can be read without
        // laying the list out.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("S61103", ((TextView) row.itemView.findViewById(R.id.item_sale_order_no_number_tv)).getText().toString());
        assertEquals("燃气灶维修 X1", ((TextView) row.itemView.findViewById(R.id.item_sale_order_service_item_tv)).getText().toString());

        // The right title button switches the list into picking; its text changing to the cancel
        // label shows the switch took.
        sale.findViewById(R.id.tvRight).performClick();
        assertEquals("取消", ((TextView) sale.findViewById(R.id.tvRight)).getText().toString());
        sale.findViewById(R.id.sale_order_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // Waits for the sale screen to finish after the confirm dialog's button, so the writes
        // checked below are in place.
        until(sale::isFinishing);

        // in SQLite: the sale order taken in, and its service item on the order under the sale order's number
        SvcSaleOrderService taken = (SvcSaleOrderService) ServiceFactory.getService(SvcSaleOrderServiceImp.class);
        EmpSvcSaleOrderPo kept = taken.findByOrderWorkId("61103").get(0);
        // Operation status "1" is what the test expects once the sale order is taken in. The
        // lookup used the work id as the string "61103", while the item service below takes the
        // int 61103.
        assertEquals("1", kept.getOperationStatus());
        ISvcOrderSvcItemService items = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        assertEquals("S61103", items.getSvcOrderServiceItemListByOrderId(61103).get(0).getSaleOrderNo());
    }
}
