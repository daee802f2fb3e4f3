/*
 * Follows a company meter's task from login to posting, with the meter box seal number typed by
 * hand on ScanNumberActivity. The seal comes back to the detail screen as the scanner's result. It
 * is kept in the SQLite plan row with the reading and sent to the Backend store with it. The test
 * logs in as a seeded reader other than AppSession.USER, finds the task's row by its address, and
 * passes results between activities by hand through Robolectric shadows.
 */
package com.pridezo.emp.ui.meter;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.confirm;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.row;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.takePhoto;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.text;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.workbench;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.workbench.MeterReadingTaskActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

/** A company meter's seal number entered on the scanner screen, kept and posted with the reading. */
@RunWith(RobolectricTestRunner.class)
public class MeterSealScanJobTest {

    @After
    public void end() {
        AppSession.end();
    }

    @Test
    public void aSealNumberTypedOnTheScannerIsKeptAndPostedWithTheReading() throws Exception {
        // the seed's second meter reader (seed-meter.json): his one task is a company meter (model 1)
        AppSession.begin();
        // A user other than AppSession.USER goes through submitLogin and the download screen
        // before Home.
        AppSession.submitLogin("zhoulei");
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        workbench(home, "抄表任务");
        MeterReadingTaskActivity tasks = next(MeterReadingTaskActivity.class);
        ListView list = tasks.findViewById(R.id.list_readMeterTask);
        // The row is found by its address text rather than by a fixed position, then clicked with
        // the row's own view.
        int r = MeterReadingJobTest.row(list, "安定门小区 3 1 201");
        list.performItemClick(list.getAdapter().getView(r, null, list), r, r);
        MeterTaskDetailActivity detail = next(MeterTaskDetailActivity.class);

        // the gas meter box's seal: the scanner screen, its number typed by hand
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The seal row starts ScanNumberActivity for a result; the started intent is read back,
        // checked and used to build that activity.
        tap(detail, R.id.rl_last_base_table_r);
        Intent asked = AppSession.nextIntent();
        assertEquals(ScanNumberActivity.class.getName(), asked.getComponent().getClassName());
        ScanNumberActivity scan = org.robolectric.Robolectric.buildActivity(ScanNumberActivity.class, asked).setup().get();
        // btnInput opens a dialog for typing instead of scanning; the latest AlertDialog is that
        // dialog, and its custom view is the EditText.
        tap(scan, R.id.btnInput);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("QF62002");
        // The positive button accepts the number; idling the main looper lets the scanner set its
        // result before that result is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner's result goes to the detail screen by hand, paired with the request, after
        // which the seal field shows the typed number.
        shadowOf(detail).receiveResult(asked, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("QF62002", text(detail, R.id.et_last_base_table_r));

        // read (20 m3 over the last): the seal is kept with the reading, and goes up with it
        takePhoto(detail);
        // 520 is 20 over the last reading; the next screen's payable amount for that use is 52.60.
        type(detail, R.id.et_this_nub, "520");
        tap(detail, R.id.btnCancleOrder);
        confirm("确认无误");
        ThisChargingActivity charging = next(ThisChargingActivity.class);
        until(() -> text(charging, R.id.tv_payable_money).equals("52.60"));
        // Before anything is committed, the seal is already saved in the local plan row for meter
        // plan 62002.
        assertEquals("QF62002", row("select table_lead_sealing from amr_read_meter_plan where meter_plan_id = 62002").get("table_lead_sealing"));
        // Committing posts the reading. Once the charge screen finishes, the Backend store's
        // reading for plan 62002 carries both the seal and the count 520.
        tap(charging, R.id.tv_commit);
        confirm("确认");
        until(charging::isFinishing);
        Map<String, Object> reading = Backend.store().first("meterReadings", "meterPlanId", 62002);
        assertEquals("QF62002", reading.get("tableLeadSealing"));
        assertEquals(520.0, ((Number) reading.get("currentMeterCount")).doubleValue(), 0);
    }
}
