/*
 * Tests giving up on a special task that has already been visited. The first test walks the UI
 * from Home's special list through the visit's notice into the order screen, its overflow menu and
 * the cancel-reason screen. It then checks the backend's household row, the local plan, the local
 * upload table and Home's list. The second test calls cancelPlan directly and reads the local log
 * row and the plan state by SQL. Both work on household 9004 and use helpers from
 * SpecialTaskJobTest and MaterialsJobTest.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.dialogTap;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.text;
import static com.pridezo.emp.ui.workbench.SpecialTaskJobTest.homeSpecialList;
import static com.pridezo.emp.ui.workbench.SpecialTaskJobTest.household;
import static com.pridezo.emp.ui.workbench.SpecialTaskJobTest.local;
import static com.pridezo.emp.ui.workbench.SpecialTaskJobTest.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pridezo.bussinesslogic.specialtask.impl.SvcSpecialVisitLogServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.SvcSpecialVisitLogService;
import com.pridezo.dataaccess.enums.EnumPersonalPlanStatus;
import com.pridezo.dataaccess.enums.SpecialVisitLogStatus;
import com.pridezo.dataaccess.specialtask.dao.SvcSpecialVisitLogDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.special.CancleTaskActivity;
import com.pridezo.emp.ui.special.TaskDetailsCallActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A special task visited and then not completed: the order screen's menu, a reason, the task leaves the plan. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class SpecialTaskCancelJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aVisitedTaskIsCancelledWithAReasonAndLeavesThePlan() throws Exception {
        HomeActivity home = AppSession.login();
        ListView list = homeSpecialList(home);
        rowWith(list, "和平里小区5号楼1单元302").findViewById(R.id.itemAll).performClick();
        TaskDetailsCallActivity call = next(TaskDetailsCallActivity.class);
        // The dialog shown before submitting is kept, so the wait below matches only a dialog
        // opened afterwards, and only once it has its confirm button.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(call, R.id.buttonview1_submit);
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        dialogTap(R.id.tvConfirm);
        OrderDetailsActivity order = next(OrderDetailsActivity.class);
        // The work order id, 0 if absent, is read from the intent for the upload-table check at
        // the end.
        int workOrderId = order.getIntent().getIntExtra(com.pridezo.emp.constants.IntentKey.WORK_ORDER_ID, 0);
        tap(order, R.id.imgbtnRight);
        // The menu's PopupWindow is a private field of OrderDetailsActivity, so reflection reads
        // it to reach the menu's rows.
        java.lang.reflect.Field shown = OrderDetailsActivity.class.getDeclaredField("popupWindow");
        shown.setAccessible(true);
        View notDone = ((PopupWindow) shown.get(order)).getContentView().findViewById(R.id.rly_noComplete);
        assertEquals(View.VISIBLE, notDone.getVisibility());
        notDone.performClick();
        CancleTaskActivity cancel = next(CancleTaskActivity.class);
        ListView reasons = cancel.findViewById(R.id.lv_cancle_order);
        // The last reason is the one chosen; with n reasons that is index n - 1, passed as both
        // the position and the id.
        int other = reasons.getAdapter().getCount() - 1;
        reasons.performItemClick(reasons.getAdapter().getView(other, null, reasons), other, other);
        ((com.pridezo.emp.common.view.RestrictEditTextView) cancel.findViewById(R.id.restrictEditTextView)).getmEt().setText("用户家中无人");
        tap(cancel, R.id.btnCancleOrder);
        // Submitting finishes the cancel screen and then the order screen, and both are awaited
        // before any state is checked.
        until(cancel::isFinishing);
        until(order::isFinishing);
        // the reason at the stand-in, the household back in the task's list, gone from the local plan and Home's list
        assertEquals("用户家中无人", household(9004).get("cancelReason"));
        assertEquals(null, household(9004).get("empId"));
        assertEquals(null, local(9004));
        // The local upload table must no longer hold the visit's work order.
        assertEquals(null, new com.pridezo.dataaccess.order.dao.SyncOrderUploadDao(order).selectWorkOrderByWorkOrderId(String.valueOf(workOrderId)));
        // Home's list refreshes on its own, so the test polls until the address is gone.
        until(() -> !text(list).contains("和平里小区5号楼1单元302"));
    }

    @Test
    public void aPlanCancelledAfterAVisitIsLoggedAsInvalidAndLeavesThePlan() throws Exception {
        HomeActivity home = AppSession.login();
        SvcSpecialVisitLogService logs = ServiceFactory.getService(SvcSpecialVisitLogServiceImpl.class);
        // Goes straight to the service, with no UI; the second argument is the reason.
        logs.cancelPlan(9004, "到访不遇");
        // the log row is kept as invalid, and the household is back to allotted
        try (Cursor c = new SvcSpecialVisitLogDao(home).getReadableDatabase().rawQuery("select l.status, d.personal_plan_state from svc_special_visit_log l"
                + " join svc_user_level_task_detail d on d.user_level_task_detail_id = l.user_level_task_detail_id where l.user_level_task_detail_id = 9004", null)) {
            // moveToFirst fails the test when no log row joined to household 9004 exists.
            assertTrue(c.moveToFirst());
            // Column 0 is the log's status and column 1 the household's plan state.
            assertEquals(SpecialVisitLogStatus.INVALID.getCode().intValue(), c.getInt(0));
            assertEquals(EnumPersonalPlanStatus.HAD_ALLOTTED.code(), c.getInt(1));
        }
    }
}
