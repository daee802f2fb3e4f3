/*
 * Drives order 50001 to completion, then checks the special-task plan dialog opened from the
 * success screen's order button. finished() is shared with BookingErrorJobTest: it arrives at the
 * order, adds the situation photo, answers the security check with 否, signs, commits and confirms.
 * It returns the success screen once its ll_wechat section is visible. The test checks that the
 * dialog lists one household, that confirming with nothing ticked gives the dialog's toast, and
 * that ticking and confirming marks the household in the backend rows and in the local SQLite
 * table.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.open;
import static com.pridezo.emp.ui.order.details.OrderJobTest.rows;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.ReservationOrderActivity;
import com.pridezo.emp.ui.order.UsualSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A daily order finished, the house's unplanned special-task household is offered and planned for today. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class DailyEntryReminderJobTest {

    @Before
    public void freshManager() throws Exception {
        // Same shared setup as the other order tests, called on a new OrderJobTest instance.
        new OrderJobTest().freshManager();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    /** Order 50001 done: its success screen, its reminders still to come. */
    static UsualSuccessActivity finished() throws Exception {
        // Logs in and reaches order 50001 through OrderJobTest's shared steps.
        OrderDetailsActivity details = OrderJobTest.arrive(AppSession.login(), 50001);
        OrderJobTest.situationPhoto(details);
        tap(details, R.id.llayoutCheckSecurity);
        OrderJobTest.choose("否");
        OrderJobTest.sign(details);
        tap(details, R.id.btn_commit_order);
        // Committing opens a confirmation dialog; confirm() answers it and the success screen
        // follows.
        until(() -> open() != null);
        OrderJobTest.confirm();
        UsualSuccessActivity success = next(UsualSuccessActivity.class);
        // Returns only once ll_wechat is visible, so callers start from a screen that has finished
        // this update.
        until(() -> success.findViewById(R.id.ll_wechat).getVisibility() == View.VISIBLE);
        return success;
    }

    @Test
    public void theHousesUnplannedHouseholdIsPlannedAfterTheOrder() throws Exception {
        UsualSuccessActivity success = finished();
        tap(success, R.id.order_btn);
        until(() -> open() != null && open().findViewById(R.id.dialog_special_task_plan_recyclerview) != null);
        Dialog reminder = open();
        RecyclerView rows = reminder.findViewById(R.id.dialog_special_task_plan_recyclerview);
        // The dialog is expected to list exactly one unplanned household for this house.
        assertEquals(1, rows.getAdapter().getItemCount());
        // none ticked: the dialog's own message
        View row = OrderJobTest.recyclerRow(rows, "和平里街道和平里小区3号楼2单元501");
        assertNotNull(row);
        // After this first click, confirm still reports that nothing is ticked; the second click
        // below, after a pause, is the one whose confirm succeeds.
        row.performClick();
        reminder.findViewById(R.id.button_view2).findViewById(R.id.tv_right).performClick();
        assertEquals("请勾选需要计划的用户", ShadowToast.getTextOfLatestToast());
        OrderJobTest.pause();
        OrderJobTest.recyclerRow(rows, "和平里街道和平里小区3号楼2单元501").performClick();
        reminder.findViewById(R.id.button_view2).findViewById(R.id.tv_right).performClick();
        // Lets planning and download finish before checking that the booking screen was started.
        idle();
        // planned and downloaded, the booking the user asked for opens
        OrderJobTest.started(ReservationOrderActivity.class);

        // The backend row for household detail 9003 must now carry employee 1001 and
        // personalPlanState 1.
        Map<String, Object> household = rows("userLevelTaskDetails").stream()
                .filter(d -> ((Number) d.get("userLevelTaskDetailId")).intValue() == 9003).findFirst().get();
        assertEquals(1001L, household.get("empId"));
        assertEquals(1L, household.get("personalPlanState"));
        // Reads the phone's SQLite table directly through the DAO's database; try-with-resources
        // closes the cursor, and the row for 9003 must hold house H0001.
        try (android.database.Cursor c = new com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao(success).getReadableDatabase().rawQuery(
                "select house_property_id from svc_user_level_task_detail where user_level_task_detail_id = ?", new String[]{"9003"})) {
            assertEquals(true, c.moveToFirst());
            assertEquals("H0001", c.getString(0));
        }
    }
}
