/*
 * Robolectric tests that open an order's AI riser valve row and run its pressure hold check. The
 * check is started, the report fetched and the result confirmed, and the outcome is read back from
 * the screen, the history list, the report details, local SQLite and the backend store. The second
 * test confirms a result, reopens the check screen and clears the result through the left button.
 * Order lookup is reused from SafeValveCheckJobTest, and the other helpers come from
 * DevicesJobTest.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pressure hold of a house's AI riser valve from an order in service, its report and history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class RiserValveCheckJobTest {

    @Before
    public void fresh() throws Exception {
        // Uses the same fresh starting state as DevicesJobTest.
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        new DevicesJobTest().stop();
    }

    @Test
    public void theRiserValveHoldsPressureItsReportIsKeptAndShownInItsHistory() throws Exception {
        // SafeValveCheckJobTest.order opens the details of the order whose type is named here.
        OrderDetailsActivity details = SafeValveCheckJobTest.order(AppSession.login(), "灶具漏气复检");
        View[] row = new View[1];
        // A one-element array lets the polling lambda keep the found row, since a captured local
        // must stay effectively final; until repeats the search until the row appears.
        until(() -> (row[0] = find(details.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.clayout_order_ai_riser_valve)) != null);
        row[0].performClick();
        idle();
        FacilityRiserValveCheckActivity check = next(FacilityRiserValveCheckActivity.class);
        View page = check.getWindow().getDecorView();
        assertEquals("RV60002", text(page, R.id.tv_message_device_no));
        // The hold duration is filled in later, so it is polled instead of asserted at once.
        until(() -> "3分钟".equals(text(page, R.id.tv_time_duration)));

        // the hold is started on the valve, then its report fetched and kept
        tap(check, R.id.btnv1_start_check);
        // The report row appears in safe_valve_check_reoprt_po only once the start request is
        // made, so the test waits for its request_time.
        until(() -> value("select request_time from safe_valve_check_reoprt_po where device_no = 'RV60002'") != null);
        idle();
        tap(check, R.id.btnv1_view_report);
        // A check_result of 1 in the kept report is the signal that the fetched report has been
        // saved.
        until(() -> "1".equals(value("select check_result from safe_valve_check_reoprt_po where device_no = 'RV60002'")));
        idle();
        assertEquals("合格", text(page, R.id.tv_check_status));
        assertEquals("3200", text(page, R.id.tv_init_pressure));
        assertEquals("50", text(page, R.id.tv_change_pressure));

        // the valve's history lists the hold; its report opens
        tap(check, R.id.tv_server_name);
        SafeValveHistoryListActivity history = next(SafeValveHistoryListActivity.class);
        RecyclerView checks = history.findViewById(R.id.rv_safevalve);
        // History rows load later, so the test waits for at least one before clicking the first.
        until(() -> checks.getAdapter().getItemCount() > 0);
        row(checks, 0).itemView.performClick();
        idle();
        RiserValueReportDetailsActivity report = next(RiserValueReportDetailsActivity.class);
        // The report fields are read only after the status view exists.
        until(() -> find(report.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tv_check_status) != null);
        assertEquals("12米", text(report.getWindow().getDecorView(), R.id.tv_front_lengh));
        assertEquals("5.9L", text(report.getWindow().getDecorView(), R.id.tv_piping_total_volume));
        assertEquals("低于200Pa", text(report.getWindow().getDecorView(), R.id.tv_piping_front_length_2m_title));

        // the result is kept with the order
        find(check.findViewById(R.id.btnv2_click), View.class, v -> v.getId() == R.id.tv_right).performClick();
        idle();
        assertTrue(check.isFinishing());
        // The kept balance of 3150 equals the shown initial 3200 less the shown change of 50.
        assertEquals("1/3200/3150", value("select check_result || '/' || valve_behind_pipeline_initial_pressure || '/' || valve_behind_pipeline_balance_pressure from safe_valve_check_reoprt_po where device_no = 'RV60002' and work_order_id = '60002'"));
        // The confirmed result is also written to the work order itself.
        assertEquals("1", value("select ai_riser_valve_check_result from svc_work_order where work_order_id = 60002"));
        // the valve is told the hold is over
        until(() -> "1".equals(FacilitiesJobTest.house("H60002").get("facilitiesList") == null ? null
                : ((java.util.Map<?, ?>) ((java.util.List<?>) FacilitiesJobTest.house("H60002").get("facilitiesList")).get(0)).get("testOnOff")));
    }

    @Test
    public void aKeptRiserValveResultIsClearedFromTheOrderWhenTheValveIsCheckedAgain() throws Exception {
        // Repeats the first test's hold up to confirmation, so the order holds a result of 1
        // before it is cleared.
        OrderDetailsActivity details = SafeValveCheckJobTest.order(AppSession.login(), "灶具漏气复检");
        View[] row = new View[1];
        until(() -> (row[0] = find(details.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.clayout_order_ai_riser_valve)) != null);
        row[0].performClick();
        idle();
        FacilityRiserValveCheckActivity check = next(FacilityRiserValveCheckActivity.class);
        tap(check, R.id.btnv1_start_check);
        until(() -> value("select request_time from safe_valve_check_reoprt_po where device_no = 'RV60002'") != null);
        idle();
        tap(check, R.id.btnv1_view_report);
        until(() -> "1".equals(value("select check_result from safe_valve_check_reoprt_po where device_no = 'RV60002'")));
        idle();
        find(check.findViewById(R.id.btnv2_click), View.class, v -> v.getId() == R.id.tv_right).performClick();
        idle();
        assertEquals("1", value("select ai_riser_valve_check_result from svc_work_order where work_order_id = 60002"));

        // opened again, the kept result is shown and checked once more: the order no longer holds it
        row[0].performClick();
        idle();
        FacilityRiserValveCheckActivity again = next(FacilityRiserValveCheckActivity.class);
        // On the reopened screen, the tv_left view in the same container is used instead of the
        // confirm.
        find(again.findViewById(R.id.btnv2_click), View.class, v -> v.getId() == R.id.tv_left).performClick();
        idle();
        // After the left button, the column reads as an empty string rather than 1.
        assertEquals("", value("select ai_riser_valve_check_result from svc_work_order where work_order_id = 60002"));
    }
}
