/*
 * Drives the app end to end under Robolectric. It logs in, opens finished order 61002 from the
 * order history and starts an after-sale from the details menu, then trims the offered refund to
 * one hose and submits it with a reason. It then checks the record the stub backend stored and
 * finds the same order again through the workbench's after-sales history. The order-history test's
 * helpers do the list lookups, and AppSession's next, tap, type and until step from screen to
 * screen, so each step needs the screen before it to have opened.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.at;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.ids;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.openHistory;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.rows;
import static com.pridezo.emp.ui.order.historyorder.OrderHistoryJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.AfterSalesOrderBean;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.OrderDetailsCompleteActivity;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.workbench.AllOrderHistoryFrag;
import com.pridezo.emp.ui.workbench.OrderHistoryActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** An after-sale order for a finished order's paid items, from its history details, kept and shown in "my after-sales". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class AfterSalesOrderJobTest {

    @After
    public void stop() {
        // Ends the logged-in session after each test so the next one starts from a fresh login.
        AppSession.end();
    }

    /** The create screen's row of the service item, laid out. */
    private static View row(RecyclerView list, String itemName) {
        // Measures at a fixed width of 720 and a height of up to 20000, then lays out, so every
        // row gets a view holder; without a layout pass findViewHolderForAdapterPosition finds
        // none. It runs on each call, so the row returned shows the latest counts.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (itemName.equals(((TextView) row.findViewById(R.id.item_after_sales_order_create_service_item)).getText().toString())) {
                return row;
            }
        }
        // No row carries that item name, so the test fails and names it.
        throw new AssertionError(itemName);
    }

    private static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, so counts and totals are updated
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAfterSaleOrderForOneReturnedItemIsKeptAndListedInMyAfterSales() throws Exception {
        HomeActivity home = AppSession.login();
        OrderHistoryActivity history = openHistory(home);
        ListView rows = rows(history, AllOrderHistoryFrag.class);
        // Waits until the history list has loaded and holds order 61002; at then gives its
        // position for the click.
        until(() -> rows.getAdapter() != null && ids(rows).contains(61002));
        rows.performItemClick(null, at(rows, 61002), at(rows, 61002));
        OrderDetailsCompleteActivity details = next(OrderDetailsCompleteActivity.class);
        until(() -> text(details, R.id.tv_person).contains("吴磊"));
        tap(details, R.id.imgbtnRight);
        // The right button opens a popup menu, and for this finished order its after-sale entry
        // must be visible.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rly_after_sale).getVisibility());
        menu.findViewById(R.id.rly_after_sale).performClick();
        AfterSalesOrderCreateActivity create = next(AfterSalesOrderCreateActivity.class);
        RecyclerView items = create.findViewById(R.id.recyclerview_data);
        // Two service items are offered: the repair and the hoses.
        until(() -> items.getAdapter().getItemCount() == 2);
        // everything paid is offered back at first; the user keeps the repair and returns one of the two hoses
        assertEquals("\uffe5110", text(create, R.id.tv_retrun_all_money));
        // One reduce on the repair brings it to zero, and one on the hose row leaves 1 of 2. The
        // total falls from 110 to 15, so the remaining hose counts 15 and the other units made up
        // 95.
        tapIn(row(items, "燃气灶维修"), R.id.item_after_sales_order_create_return_number_reduce);
        tapIn(row(items, "更换灶具胶管"), R.id.item_after_sales_order_create_return_number_reduce);
        assertEquals("1", ((TextView) row(items, "更换灶具胶管").findViewById(R.id.item_after_sales_order_create_return_number)).getText().toString());
        assertEquals("\uffe515", text(create, R.id.tv_retrun_all_money));
        // no submitting without a reason
        assertFalse(create.findViewById(R.id.button_view1).isClickable());
        type(create, R.id.et_reason, "多装了一根胶管");
        assertTrue(create.findViewById(R.id.button_view1).isClickable());
        tap(create, R.id.button_view1);
        // A successful submit finishes the create screen and shows the success toast.
        until(create::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // The stored record is found by a work order number built from the order id. Its refund is
        // kept as a two-decimal string, unlike the plain 15 shown on screen.
        Map<String, Object> kept = Backend.store().first("afterSaleOrders", "workOrderNo", "WO00061002");
        assertEquals("15.00", kept.get("totalRefundAmt"));
        assertEquals("多装了一根胶管", kept.get("afterSaleReason"));
        List<?> returned = (List<?>) kept.get("afterSaleOrderServiceItemRespDTOList");
        // Only the hose row is stored; the repair, brought to zero, is left out.
        assertEquals(1, returned.size());
        assertEquals("1", ((Map<?, ?>) returned.get(0)).get("refundItemNum"));

        // my after-sales, from the workbench's after-sale service
        tap(home, R.id.rbWorkbench);
        GridView tasks = home.findViewById(R.id.grid_task_manager);
        // Clicks every workbench task of type 7, which opens the customer search; tvRight there
        // leads on to the after-sales history.
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            if (((WorkbenchTypeBean) tasks.getAdapter().getItem(i)).type == 7) {
                tasks.performItemClick(null, i, i);
            }
        }
        SearchCustomerMessageActivity search = next(SearchCustomerMessageActivity.class);
        tap(search, R.id.tvRight);
        AfterSalesOrderHistoryActivity mine = next(AfterSalesOrderHistoryActivity.class);
        ListView list = mine.findViewById(R.id.loadmoreList_record);
        String number = (String) kept.get("afterSaleOrderNo");
        // A one-slot array, so the lambda can record the position. It stays -1 until the new
        // order's number appears, and rows that are not an AfterSalesOrderBean are skipped.
        int[] at = {-1};
        until(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof AfterSalesOrderBean && number.equals(((AfterSalesOrderBean) list.getAdapter().getItem(i)).getAfterSaleOrderNo())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        list.performItemClick(null, at[0], at[0]);
        AfterSalesOrderHistoryDetailsActivity order = next(AfterSalesOrderHistoryDetailsActivity.class);
        // The new order opens pending review, with the refund and the customer of the original
        // order.
        until(() -> "待审核".equals(text(order, R.id.tv_state)));
        assertEquals("15.00", text(order, R.id.tv_refund_amt));
        assertEquals("吴磊", text(order, R.id.tv_person));
    }
}
