/*
 * Runs under Robolectric with the TextLaterToast shadow and drives four flows from an order's
 * details screen. Order 50202 is handed to another employee, and order 50201 is cancelled with a
 * typed reason and then found in the history. The price of 50201 is lowered within its allowed
 * range and given a reduction reason. Last, the reduction reason screen is reopened with a reason
 * that contains the list separator. Results between screens are passed back by hand with
 * receiveResult. Checks read both the backend store's rows and the device's SQLite tables through
 * the DAOs, and setup and teardown match the payment tests.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.menu;
import static com.pridezo.emp.ui.order.PaymentJobsTest.nextScreen;
import static com.pridezo.emp.ui.order.PaymentJobsTest.open;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static com.pridezo.emp.ui.order.PaymentJobsTest.resume;
import static com.pridezo.emp.ui.order.PaymentJobsTest.stored;
import static com.pridezo.emp.ui.order.PaymentJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.dao.SvcWorkOrderDao;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.bean.HistoryOrderInfo;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.workbench.OrderHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** An order handed to a colleague, and an order cancelled with a reason, from its details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class ReassignCancelJobsTest {

    /**
     * Resets the static service manager and tap guard, so taps in this test are not taken as
     * repeats of an earlier one.
     */
    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    /**
     * Teardown order matters: the dialog is closed first, then pending requests are dropped, then
     * the session ends.
     */
    @After
    public void stop() {
        // the progress dialog is kept in a static field: close it while its window is alive
        CustomProgress.closeprogress();
        PaymentJobsTest.dropPendingAnswers();
        AppSession.end();
    }

    @Test
    public void aReassignedOrderLeavesTheListAndTheStandInRecordsItsNewOwner() throws Exception {
        HomeActivity home = AppSession.login();
        // openOrder finds the order on Home's daily list and confirms any notice shown first. For
        // this order it expects the reassignment variant of the details screen.
        OrderDetailsReassignmentActivity details = openOrder(home, 50202, OrderDetailsReassignmentActivity.class);
        // The menu's reassignment row fires the intent that open then checks and builds.
        menu(details).findViewById(R.id.rlUpgradeOrReassignment).performClick();
        ReassignmentActivity reassign = open(ReassignmentActivity.class);
        assertEquals("燃气灶维修", text(reassign, R.id.tvServiceCategory));

        ListView reasons = reassign.findViewById(R.id.lvChange);
        // Index 1 picks the second reason, whose text the store later keeps as dispatchReason.
        reasons.performItemClick(null, 1, 1);
        tap(reassign, R.id.rlDoorMaster);
        // The picker is built from the raw intent rather than with open, because the same intent
        // is needed to return its result.
        Intent toMaster = nextScreen();
        DoorMasterActivity master = Robolectric.buildActivity(DoorMasterActivity.class, toMaster).setup().get();
        GridView skilled = master.findViewById(R.id.gvInTheClassMaster);
        until(() -> skilled.getAdapter() != null && skilled.getAdapter().getCount() > 0);
        // lina (1002) is the colleague at the station who can repair cookers; the order's owner is not offered
        assertEquals(1, skilled.getAdapter().getCount());
        // Selecting the colleague's row finishes the picker with that employee as its result.
        skilled.getAdapter().getView(0, null, skilled).findViewById(R.id.llSelectMaster).performClick();
        until(master::isFinishing);
        shadowOf(reassign).receiveResult(toMaster, shadowOf(master).getResultCode(), shadowOf(master).getResultIntent());
        assertEquals("李娜", text(reassign, R.id.tvDoorMaster));

        // Submitting finishes both the reassignment screen and the details screen behind it.
        tap(reassign, R.id.btnReassignment);
        until(reassign::isFinishing);
        assertTrue(details.isFinishing());
        Map<String, Object> order = stored("workOrders", "workOrderId", 50202);
        // The store now holds the new owner 1002, and the record names 1001 as the previous owner.
        // The local row is gone, so its state lookup gives null.
        assertEquals(1002L, order.get("empId"));
        Map<String, Object> record = stored("reassignments", "workOrderId", 50202);
        assertEquals("当日工作已排满", record.get("dispatchReason"));
        assertEquals(1001L, record.get("fromEmpId"));
        assertNull(new EmpSvcWorkOrderDao(home).findWorkOrderStateById(50202));
        // Home stayed behind, so pause and resume are run on it to reload its list. The loop
        // fails, showing the row's text, if 50202 is still listed.
        resume(home);
        ListView list = home.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse(list.getAdapter().getItem(i).toString(), ((com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo) list.getAdapter().getItem(i)).getWorkOrderId() == 50202);
        }
    }

    @Test
    public void anOrderCancelledWithAReasonShowsItInTheHistory() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsActivity details = openOrder(home, 50201, OrderDetailsActivity.class);
        // This menu row opens the cancel screen.
        menu(details).findViewById(R.id.rly_noComplete).performClick();
        CancleOrderActivity cancel = open(CancleOrderActivity.class);
        assertEquals("原因", text(cancel, R.id.tv_cancle_order_desc));
        ListView reasons = cancel.findViewById(R.id.lv_cancle_order);
        // the company's two after-visit reasons, then "其他" with the user's own words
        assertEquals(3, reasons.getAdapter().getCount());
        // Index 2 is the third and last reason, which takes free text. The words are typed into
        // the RestrictEditTextView's inner EditText.
        reasons.performItemClick(null, 2, 2);
        ((RestrictEditTextView) cancel.findViewById(R.id.restrictEditTextView)).getmEt().setText("灶具已由厂家上门更换");
        tap(cancel, R.id.btnCancleOrder);
        until(cancel::isFinishing);
        assertTrue(details.isFinishing());
        // cancelled online, the order leaves the device; the stand-in keeps it cancelled with the reason
        assertNull(new EmpSvcWorkOrderDao(home).findWorkOrderStateById(50201));
        Map<String, Object> order = stored("workOrders", "workOrderId", 50201);
        // Status 8 is kept in the store, and the typed reason is stored under
        // svcOrderOperHistInfo.
        assertEquals(8L, order.get("orderStatus"));
        assertEquals("灶具已由厂家上门更换", ((Map<?, ?>) order.get("svcOrderOperHistInfo")).get("operatorReason"));

        // The same workbench path as fromHistory, written out inline.
        tap(home, R.id.rbWorkbench);
        GridView tasks = home.findViewById(R.id.grid_task_manager);
        until(() -> tasks.getAdapter() != null);
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            if (((WorkbenchTypeBean) tasks.getAdapter().getItem(i)).type == 6) {
                tasks.performItemClick(null, i, i);
            }
        }
        OrderHistoryActivity history = open(OrderHistoryActivity.class);
        // The list's adapter counts footer views too, so a load-more footer alone makes it
        // non-empty. Waiting until the count exceeds the footers means real rows have arrived.
        until(() -> history.findViewById(R.id.loadmoreList_record) != null
                && ((ListView) history.findViewById(R.id.loadmoreList_record)).getAdapter() != null
                && ((ListView) history.findViewById(R.id.loadmoreList_record)).getAdapter().getCount()
                > ((ListView) history.findViewById(R.id.loadmoreList_record)).getFooterViewsCount());
        ListView rows = history.findViewById(R.id.loadmoreList_record);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            HistoryOrderInfo row = (HistoryOrderInfo) rows.getAdapter().getItem(i);
            // Footer positions give no HistoryOrderInfo, hence the null check before comparing the
            // id.
            if (row != null && row.getWorkOrderId() == 50201) {
                rows.performItemClick(null, i, i);
            }
        }
        OrderDetailsCancleActivity cancelled = open(OrderDetailsCancleActivity.class);
        until(() -> text(cancelled, R.id.tv_cancle_reason).length() > 0);
        assertEquals("灶具已由厂家上门更换", text(cancelled, R.id.tv_cancle_reason));
        assertEquals("已取消", text(cancelled, R.id.tv_state));
    }

    @Test
    public void aPriceLoweredWithinItsRangeCarriesTheReductionReason() throws Exception {
        OrderDetailsActivity details = openOrder(AppSession.login(), 50201, OrderDetailsActivity.class);
        until(() -> details.findViewById(R.id.current_price) != null && details.findViewById(R.id.current_price).isShown());
        // The reduction row stays hidden until the price has been lowered.
        assertFalse(details.findViewById(R.id.include_order_reduction).isShown());
        // the company allows 50-100 for the item: a price outside is the code's own message
        details.findViewById(R.id.current_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_dialog_change_price)).setText("30");
        price.findViewById(R.id.tv_dialog_change_price_ok).performClick();
        assertEquals("当前可改价范围50-100元", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_dialog_change_price)).setText("60");
        price.findViewById(R.id.tv_dialog_change_price_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60.00", text(details, R.id.current_price));

        // the lowered price asks for its reason: picked from the company's reasons, kept on the order
        until(() -> details.findViewById(R.id.include_order_reduction).isShown());
        tap(details, R.id.include_order_reduction);
        Intent toReasons = nextScreen();
        ReductionReasonActivity reasons = Robolectric.buildActivity(ReductionReasonActivity.class, toReasons).setup().get();
        RecyclerView list = reasons.findViewById(R.id.reduction_reason_rview);
        // Before any reason is picked, submit is not both enabled and clickable.
        assertFalse(reasons.findViewById(R.id.reduction_reason_submit).isEnabled() && reasons.findViewById(R.id.reduction_reason_submit).isClickable());
        // Measuring and laying out the RecyclerView gives it a size so it binds its rows. Without
        // this, findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tap(reasons, R.id.reduction_reason_submit);
        assertTrue(reasons.isFinishing());
        // The chosen reason comes back through the result. It is shown on the details screen and
        // written to the local order table.
        shadowOf(details).receiveResult(toReasons, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        assertEquals("老客户优惠", text(details, R.id.include_order_reduction_content_tv));
        assertEquals("老客户优惠", new SvcWorkOrderDao(details).getAdjustPriceReason(50201));
    }

    /** A typed reduction reason holding the list's "、" opens again as it was given back. */
    @Test
    public void aTypedReductionReasonWithTheSeparatorOpensAgain() throws Exception {
        // The intent carries a reason whose bracketed free text contains the same separator as the
        // list. Submitting without changes must give that bracketed part back intact.
        HomeActivity home = AppSession.login();
        Intent again = new Intent(home, ReductionReasonActivity.class).putExtra("result", "老客户优惠、其他(门锁坏、无人在家)");
        ReductionReasonActivity reasons = Robolectric.buildActivity(ReductionReasonActivity.class, again).setup().get();
        tap(reasons, R.id.reduction_reason_submit);
        assertTrue(shadowOf(reasons).getResultIntent().getStringExtra("result").contains("其他(门锁坏、无人在家)"));
    }
}
