/*
 * Drives a logged-in session through the pressure-hold check of valve AV60002 on order 60002. The
 * path runs from Home's daily list to the order's details, then the check screen, the valve's
 * history and its report. Each step waits with until or idle, because the screens fill their views
 * after the tap returns and an early tap or read would find nothing. Reading
 * safe_valve_check_reoprt_po and svc_work_order at the end proves the result was stored as well as
 * shown. The order helper at the bottom is shared with the other safe-valve tests in this package.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HomeDailyAdapter;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An AI safety valve's pressure-hold check from an order in service, its report and history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class SafeValveCheckJobTest {

    @Before
    public void fresh() throws Exception {
        // A new DevicesJobTest instance supplies the per-run setup, so these tests start from the
        // same state as the device tests.
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        // Ends the run through the same helper that set it up, so the two always pair.
        new DevicesJobTest().stop();
    }

    @Test
    public void theValveIsCheckedItsReportKeptAndItsHistoryShown() throws Exception {
        OrderDetailsActivity details = order(AppSession.login(), "灶具漏气复检");
        View[] row = new View[1];
        // The one-element array lets the lambda hand out the view it found, since a lambda may
        // only capture effectively final locals; until repeats the search until the details screen
        // has laid out the safe-valve row.
        until(() -> (row[0] = find(details.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.clayout_order_safe_valve)) != null);
        row[0].performClick();
        idle();
        FacilitySafeValveCheckActivity check = next(FacilitySafeValveCheckActivity.class);
        // The check screen must show the valve number AV60002; a different number means the wrong
        // order or device was opened.
        assertEquals("AV60002", text(check.getWindow().getDecorView(), R.id.tv_product_number_content));

        // the check is started on the valve, then its result fetched and kept
        tap(check, R.id.btnv1_start_check);
        // Starting the check writes a request_time for AV60002, and the test waits for it before
        // fetching, since a fetch before the start would have no check to read.
        until(() -> value("select request_time from safe_valve_check_reoprt_po where device_no = 'AV60002'") != null);
        idle();
        // The right header button fetches the result, and tv_check_status only appears once the
        // result views are shown, hence the wait.
        tap(check, R.id.tv_right_btn);
        until(() -> find(check.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tv_check_status) != null);
        View page = check.getWindow().getDecorView();
        // Front pressure 12 and after pressure 20 are the same values read back from the database
        // later as 1/12/20.
        assertEquals("合格", text(page, R.id.tv_check_status));
        assertEquals("12", text(page, R.id.tv_front_pressure_data));
        assertEquals("20", text(page, R.id.tv_after_pressure_data));

        // the valve's history lists the check; its report opens
        tap(check, R.id.tv_server_name);
        SafeValveHistoryListActivity history = next(SafeValveHistoryListActivity.class);
        RecyclerView checks = history.findViewById(R.id.rv_safevalve);
        // The history list fills asynchronously; its first row must open a report showing the same
        // after pressure of 20.
        until(() -> checks.getAdapter().getItemCount() > 0);
        row(checks, 0).itemView.performClick();
        idle();
        SafeValueReportDetailsActivity report = next(SafeValueReportDetailsActivity.class);
        until(() -> find(report.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tv_check_status) != null);
        assertEquals("安检报告", text(report.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("20", text(report.getWindow().getDecorView(), R.id.tv_after_pressure_data));

        // the result is kept with the order
        find(check.findViewById(R.id.btnv2_click), View.class, v -> v.getId() == R.id.tv_right).performClick();
        idle();
        assertTrue(check.isFinishing());
        // The SQL joins result, front and behind pressure so one query checks all three:
        // check_result 1 with 12 and 20 gives 1/12/20.
        assertEquals("1/12/20", value("select check_result || '/' || valve_front_pipeline_pressure || '/' || valve_behind_pipeline_pressure from safe_valve_check_reoprt_po where device_no = 'AV60002' and work_order_id = '60002'"));
        // The order row must carry the same result code 1 as the report row.
        assertEquals("1", value("select ai_safety_valve_check_result from svc_work_order where work_order_id = 60002"));
    }

    /** Home's daily list: the order in service at this address. */
    static OrderDetailsActivity order(HomeActivity home, String address) throws Exception {
        ListView[] list = new ListView[1];
        // Home may hold more than one list, so only a ListView backed by HomeDailyAdapter that
        // already has a row for the address is accepted.
        until(() -> (list[0] = find(home.getWindow().getDecorView(), ListView.class,
                v -> v.getAdapter() instanceof HomeDailyAdapter && rowOf(v, address) != null)) != null);
        rowOf(list[0], address).findViewById(R.id.itemAll).performClick();
        idle();
        // If tapping the row raises a dialog with tvConfirm, it is confirmed; when no such dialog
        // is showing, this step is skipped and the details screen opens directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvConfirm) != null) {
            dialog.findViewById(R.id.tvConfirm).performClick();
        }
        // next returns the OrderDetailsActivity that the tap started.
        return next(OrderDetailsActivity.class);
    }
}
