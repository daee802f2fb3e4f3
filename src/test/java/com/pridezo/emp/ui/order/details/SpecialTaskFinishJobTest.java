/*
 * Robolectric tests of a special task with a charge, reached from Home's special list. The first
 * test takes the task through its photo, security answer and cash payment. It then checks the
 * local svc_pay_detail row, the details-after-payment screen, the success screen's intent, the
 * backend's work order and the household's link to that order. The second test asks for a pay
 * choice before the security answer and expects a refusal with no order uploaded. Before each
 * test, ServiceManager's static serviceManager field is set to null through reflection, so no
 * instance built in an earlier test carries over.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.order;
import static com.pridezo.emp.ui.order.details.OrderJobTest.rows;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.PaymentModeBean;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.SuccessActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.special.TaskDetailsLaterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;


/** A special task that charges, finished: visited from Home's special list, paid in cash, its details after, uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class SpecialTaskFinishJobTest {

    @Before
    public void freshManager() throws Exception {
        // The field is private and static, so it is reached by reflection; set(null, null) clears
        // it on the class itself.
        Field shared = ServiceManager.class.getDeclaredField("serviceManager");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aChargedTaskIsPaidInCashAndFinished() throws Exception {
        OrderDetailsActivity details = OrderStepsJobTest.specialTask(AppSession.login(), "月坛北小区2号楼1单元101");
        // The work order id the details screen was opened with, or 0 if the extra is absent, is
        // used to find its local and uploaded rows.
        int workOrderId = details.getIntent().getIntExtra(com.pridezo.emp.constants.IntentKey.WORK_ORDER_ID, 0);
        // the task's service item (灶具维修) charges 80: the order is paid before it is done
        assertEquals("80.00", ((TextView) details.findViewById(R.id.tv_total_price)).getText().toString());
        OrderJobTest.pause();
        OrderJobTest.situationPhoto(details);
        tap(details, R.id.llayoutCheckSecurity);
        OrderJobTest.choose("否");
        OrderJobTest.pause();
        // Choosing the pay type asks for a confirmation first; the pay-mode fragment is added,
        // under its class name as tag, only after that.
        tap(details, R.id.tv_select_pay_type);
        OrderJobTest.confirm();
        until(() -> details.getSupportFragmentManager().findFragmentByTag(SelectPayModeFragment.class.getName()) != null);
        ListView modes = details.findViewById(R.id.lvPaymentMethods);
        // The payment list fills after the fragment appears, so the loop waits until the adapter
        // has items.
        until(() -> modes.getAdapter() != null && modes.getAdapter().getCount() > 0);
        // Each row named "现金支付" gets a fresh view from the adapter and a click on that view, which
        // picks cash.
        for (int i = 0; i < modes.getAdapter().getCount(); i++) {
            if (((PaymentModeBean.PaymentMethods) modes.getAdapter().getItem(i)).name.equals("现金支付")) {
                modes.getAdapter().getView(i, null, modes).performClick();
            }
        }
        tap(details, R.id.btnConfirm);
        Dialog cash = ShadowDialog.getLatestDialog();
        // The cash dialog shows the charge with two decimals, 80.00.
        assertEquals("是否确认收到现金 ¥ 80.00", ((TextView) cash.findViewById(R.id.tvMsg)).getText().toString());
        cash.findViewById(R.id.tvConfirm).performClick();
        idle();
        // kept on the phone: the cash and the order done, awaiting its upload
        try (Cursor c = new EmpSvcWorkOrderDao(details).getReadableDatabase().rawQuery(
                "select pay_type, paid_money from svc_pay_detail where work_order_id = ?", new String[]{String.valueOf(workOrderId)})) {
            assertTrue(c.moveToFirst());
            assertEquals("CASH", c.getString(0));
            // paid_money is 80.0, with a tolerance of 0.
            assertEquals(80.0, c.getDouble(1), 0);
        }

        // the task's details after payment show the cash taken, then the order goes up and the success page follows
        TaskDetailsLaterActivity later = Robolectric.buildActivity(TaskDetailsLaterActivity.class, OrderJobTest.started(TaskDetailsLaterActivity.class)).setup().get();
        assertEquals("现金", ((TextView) later.findViewById(R.id.zhifufangshi)).getText().toString());
        // This screen shows the amount without decimals and with a leading space, " ¥ 80", unlike
        // the dialog's "80.00".
        assertEquals(" ¥ 80", ((TextView) later.findViewById(R.id.tv_shifukuan)).getText().toString());
        Intent success = OrderJobTest.started(SuccessActivity.class);
        assertEquals("80", success.getStringExtra("paidTotal"));
        // order(workOrderId) is the backend's copy of the uploaded order, with its status and its
        // first pay detail checked.
        Map<String, Object> kept = order(workOrderId);
        assertEquals(6L, ((Number) kept.get("orderStatus")).longValue());
        assertEquals("CASH", ((Map<?, ?>) ((List<?>) kept.get("payDetails")).get(0)).get("payType"));
        // Household 67001 must be marked done (specialOrderStatus 1) and linked to the uploaded
        // work order's id.
        Map<String, Object> household = rows("userLevelTaskDetails").stream()
                .filter(d -> ((Number) d.get("userLevelTaskDetailId")).intValue() == 67001).findFirst().get();
        assertEquals(1L, household.get("specialOrderStatus"));
        assertEquals((long) workOrderId, household.get("workOrderId"));
    }

    /** The pay choice of a charged task first needs the security answer (the screen's message); nothing goes up before it. */
    @Test
    public void thePayChoiceAsksForTheSecurityAnswerFirst() throws Exception {
        OrderDetailsActivity details = OrderStepsJobTest.specialTask(AppSession.login(), "月坛北小区2号楼1单元101");
        int workOrderId = details.getIntent().getIntExtra(com.pridezo.emp.constants.IntentKey.WORK_ORDER_ID, 0);
        OrderJobTest.pause();
        OrderJobTest.situationPhoto(details);
        OrderJobTest.pause();
        tap(details, R.id.tv_select_pay_type);
        // The security answer was skipped, so the pay choice is refused with this toast.
        assertEquals("请维护是否安检", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, OrderJobTest.open());
        // No backend workOrders row has this id, so nothing was uploaded.
        assertTrue(rows("workOrders").stream().noneMatch(o -> ((Number) o.get("workOrderId")).intValue() == workOrderId));
    }
}
