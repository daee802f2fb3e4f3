/*
 * Broadcasts a push notice of type 39 carrying a check record id and checks the dialog it raises
 * over Home and the report that dialog opens. notice builds the intent, sends it and waits for the
 * latest dialog to show. Record 60010 leads to the pressure-hold report for riser valve RV60002,
 * and record 60011 to the tightness report for AV60002. The last test first removes
 * totalDetectionTime from record 60011 in the backend store, so the dialog shows an empty
 * duration.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.idle;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.next;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A valve's own check result comes as a push notice (type 39) over Home; its report opens from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class ValveReportNoticeJobTest {

    @Before
    public void fresh() throws Exception {
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        new DevicesJobTest().stop();
    }

    /** The push service hands the notice of a check to the app's receiver, JpushReceiver; the result shows over Home. */
    static View notice(String recordId) throws Exception {
        // Logs in first so Home is running to show the dialog over.
        AppSession.login();
        Intent notice = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        // The data field is a JSON string nested inside the outer JSON, so its quotes are escaped
        // twice; recordId names the check record in the backend.
        notice.putExtra("cn.jpush.android.EXTRA", "{\"data\":\"{\\\"bizType\\\":1,\\\"type\\\":39,\\\"recordId\\\":\\\"" + recordId + "\\\"}\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(notice);
        // The receiver shows the dialog after the broadcast returns, so the test polls until a
        // dialog exists and is showing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void aPressureHoldNoticeShowsItsResultAndOpensItsReport() throws Exception {
        View shown = notice("60010"); // the riser valve RV60002's pressure hold
        // The dialog shows the record's status and the house's address.
        assertEquals("合格", text(shown, R.id.tv_status));
        assertEquals("和平里小区9号楼1单元102", text(shown, R.id.tv_address));

        // tv_left opens the report that fits the record, here the pressure-hold one.
        shown.findViewById(R.id.tv_left).performClick();
        idle();
        MaintainingPressureReportActivity report = next(MaintainingPressureReportActivity.class);
        View page = report.getWindow().getDecorView();
        // The report fills its views after it starts, so the test waits for the device number view
        // first.
        until(() -> page.findViewById(R.id.tv_message_device_no) != null);
        assertEquals("RV60002", text(page, R.id.tv_message_device_no));
        assertEquals("合格", text(page, R.id.tv_check_status));
    }

    @Test
    public void aTightnessNoticeOpensTheTightnessReport() throws Exception {
        View shown = notice("60011"); // the AI safety valve AV60002's tightness check
        // The dialog's title names the tightness report, and the same tv_left then opens
        // TightnessReportActivity.
        assertEquals("密封性检测报告", text(shown, R.id.tv_title));
        shown.findViewById(R.id.tv_left).performClick();
        idle();
        TightnessReportActivity report = next(TightnessReportActivity.class);
        View page = report.getWindow().getDecorView();
        until(() -> page.findViewById(R.id.tv_message_device_no) != null);
        assertEquals("AV60002", text(page, R.id.tv_message_device_no));
        assertEquals("合格", text(page, R.id.tv_check_status));
    }

    /** The tightness check's total time is not in yet: its notice still shows, with no duration. */
    @Test
    public void aNoticeWithoutTheTotalTimeShowsWithoutADuration() throws Exception {
        AppSession.login();
        // Removing the field before the broadcast makes the dialog build from a record without a
        // total time.
        Backend.store().first("safetyValveChecks", "id", 60011).remove("totalDetectionTime");
        Intent notice = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        notice.putExtra("cn.jpush.android.EXTRA", "{\"data\":\"{\\\"bizType\\\":1,\\\"type\\\":39,\\\"recordId\\\":\\\"60011\\\"}\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(notice);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("密封性检测报告", text(shown, R.id.tv_title));
        // The title is still set and the duration reads empty, so a missing total time does not
        // stop the dialog.
        assertEquals("", text(shown, R.id.tv_duration));
    }
}
