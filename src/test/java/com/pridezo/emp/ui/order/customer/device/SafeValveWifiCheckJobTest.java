/*
 * Two tests run the pressure-hold check of WiFi valve AV60004 on order 60004. The first gets a
 * failing result and confirms a warning dialog. It then proves what was stored: code 2 with
 * pressures 15 and 80 in the report table, code 2 on the order, and device type 53 on the
 * instruction the backend received. The second asks for a re-check after the result and proves
 * that a second instruction was sent, the stored result was cleared and the screen went back to
 * its countdown. Both wait on database rows and backend lists, because the check's requests finish
 * after the taps return.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

/** A WiFi AI safety valve's pressure-hold check from a re-check order, failed and marked so on the order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class SafeValveWifiCheckJobTest {

    @Before
    public void fresh() throws Exception {
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        new DevicesJobTest().stop();
    }

    @Test
    public void theWifiValveFailsItsCheckAndTheFailureIsKeptWithTheOrder() throws Exception {
        OrderDetailsActivity details = SafeValveCheckJobTest.order(AppSession.login(), "加装报警器");
        View[] row = new View[1];
        until(() -> (row[0] = find(details.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.clayout_order_safe_valve)) != null);
        row[0].performClick();
        idle();
        // This order's valve opens the WiFi check screen rather than the
        // FacilitySafeValveCheckActivity used for AV60002.
        FacilitySafeValveWifiCheckActivity check = next(FacilitySafeValveWifiCheckActivity.class);
        // The decor view is fetched once; it stays the same for the activity, so later searches on
        // it see views added by the result.
        View page = check.getWindow().getDecorView();
        assertEquals("AV60004", text(page, R.id.tv_product_number_content));

        // the check is started on the valve (a WiFi one, type 53), then its result fetched
        tap(check, R.id.btnv1_start_check);
        // The fetch below only has a check to read once starting it has written request_time for
        // AV60004.
        until(() -> value("select request_time from safe_valve_check_reoprt_po where device_no = 'AV60004'") != null);
        idle();
        tap(check, R.id.tv_right_btn);
        until(() -> find(page, View.class, v -> v.getId() == R.id.tv_check_status) != null);
        // 不合格, WiFi and after pressure 80 are the failing result shown; the front pressure of 15
        // is only checked in the database.
        assertEquals("不合格", text(page, R.id.tv_check_status));
        assertEquals("WiFi", text(page, R.id.tv_safe_valve_type));
        assertEquals("80", text(page, R.id.tv_after_pressure_data));

        // a failed check is marked only once the user confirms it
        find(check.findViewById(R.id.btnv2_click), View.class, v -> v.getId() == R.id.tv_right).performClick();
        idle();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(texts(sure.findViewById(R.id.llayout_content)).contains("不合格请确认"));
        // Only the dialog's button_view2 bar is searched for tv_right, which confirms the failure
        // and closes the screen.
        find(sure.findViewById(R.id.button_view2), View.class, v -> v.getId() == R.id.tv_right).performClick();
        idle();
        assertTrue(check.isFinishing());
        // 2/15/80 is check_result 2 joined with front pressure 15 and behind pressure 80.
        assertEquals("2/15/80", value("select check_result || '/' || valve_front_pipeline_pressure || '/' || valve_behind_pipeline_pressure from safe_valve_check_reoprt_po where device_no = 'AV60004' and work_order_id = '60004'"));
        assertEquals("2", value("select ai_safety_valve_check_result from svc_work_order where work_order_id = 60004"));
        // The backend keeps each instruction it received in safetyValveChecks; the first one for
        // AV60004 must carry deviceType 53.
        assertEquals("53", com.pridezo.stub.backend.Backend.store().list("safetyValveChecks").stream()
                .filter(c -> "AV60004".equals(c.get("deviceNo"))).findFirst().get().get("deviceType"));
    }

    @Test
    public void aRecheckDropsTheResultAndStartsTheValvesCheckAgain() throws Exception {
        OrderDetailsActivity details = SafeValveCheckJobTest.order(AppSession.login(), "加装报警器");
        View[] row = new View[1];
        until(() -> (row[0] = find(details.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.clayout_order_safe_valve)) != null);
        row[0].performClick();
        idle();
        FacilitySafeValveWifiCheckActivity check = next(FacilitySafeValveWifiCheckActivity.class);
        tap(check, R.id.btnv1_start_check);
        until(() -> value("select request_time from safe_valve_check_reoprt_po where device_no = 'AV60004'") != null);
        idle();
        tap(check, R.id.tv_right_btn);
        until(() -> find(check.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tv_check_status) != null);

        // the left button re-checks: the valve gets a second instruction, the order no result, the screen its first step
        find(check.findViewById(R.id.btnv2_click), View.class, v -> v.getId() == R.id.tv_left).performClick();
        idle();
        // Two instructions for AV60004 in the backend show that the re-check sent a new one.
        until(() -> com.pridezo.stub.backend.Backend.store().list("safetyValveChecks").stream().filter(c -> "AV60004".equals(c.get("deviceNo"))).count() == 2);
        // No report row left with a non-null check_result means the earlier result was dropped
        // locally.
        until(() -> "0".equals(value("select count(*) from safe_valve_check_reoprt_po where device_no = 'AV60004' and check_result is not null")));
        assertEquals("AV60004", text(check.getWindow().getDecorView(), R.id.tv_product_number_content));
        // the screen goes back to its countdown once the valve's answer to the second instruction is in
        until(() -> check.findViewById(R.id.llayout).getVisibility() == View.VISIBLE);
        // The screen stays open, since a re-check restarts the check instead of ending it.
        assertTrue(!check.isFinishing());
    }
}
