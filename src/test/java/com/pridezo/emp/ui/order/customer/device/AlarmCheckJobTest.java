/*
 * Drives an order's alarm row end to end under Robolectric and checks what lands in the local
 * alarm_info table. A code reaches the scanner screen either by handing a decoded QR result
 * straight to the barcode view's callback or by typing a number into the manual-entry dialog. The
 * equipment info screen is then confirmed, and the order row switches from its scan label to its
 * scanned label. The first test also finishes the order through OrderJobTest's steps and reads the
 * alarm back from the order's history. Every helper used here (next, idle, find, text, value,
 * step, later) is a static of DevicesJobTest. Its reset must run before each test and its stop
 * after, because the state they clear is static and shared.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.order.PaidOrderJobsTest;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.emp.ui.order.customer.AlertorCheckActivity;
import com.pridezo.emp.ui.order.customer.AlertorEquipmentInfoActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The alarm an order's service item installs, scanned, kept with the order and shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class AlarmCheckJobTest {

    @Before
    public void fresh() throws Exception {
        // freshManager only touches static fields, so a throwaway instance is enough to null the
        // ServiceManager singleton and reopen ButterKnife's tap guard.
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        // Without this, controllers of this test's activities stay in DevicesJobTest's static
        // SCREENS map and the session stays open for the next test.
        new DevicesJobTest().stop();
    }

    @Test
    public void theAlarmsCodeIsScannedItsInfoKeptAndShownAgain() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsActivity details = SafeValveCheckJobTest.order(home, "灶具加装安全阀");
        // The order details load asynchronously; scanRow returns null until the alarm row exists,
        // so the test polls rather than asserting at once.
        until(() -> scanRow(details) != null);
        // The unscanned label; once the alarm is saved the same view reads "已扫", which the later
        // until waits for.
        assertEquals("扫码", scanRow(details).getText().toString());
        scanRow(details).performClick();
        idle();
        ScanNumberActivity camera = next(ScanNumberActivity.class);
        // the camera reads the alarm's QR code, a link the stand-in knows
        BarcodeCallback read = ReflectionHelpers.getField(camera.findViewById(R.id.zx_barcode_view), "callback");
        read.barcodeResult(new BarcodeResult(new Result("https://qr.example/alarm/JT60004", null, null, BarcodeFormat.QR_CODE), null));
        idle();
        AlertorEquipmentInfoActivity info = next(AlertorEquipmentInfoActivity.class);
        // The model number arrives after an asynchronous lookup of the scanned number, so the test
        // waits on it; the number and date are asserted only once it is there.
        until(() -> text(info.getWindow().getDecorView(), R.id.tv_model_number).equals("JT-AEC2363B"));
        assertEquals("JT60004", text(info.getWindow().getDecorView(), R.id.tv_equipment_number));
        assertEquals("2031-12-17", text(info.getWindow().getDecorView(), R.id.tv_stipulate_time));
        tap(info, R.id.confirm);
        assertTrue(info.isFinishing());
        // Concatenating the columns with '/' checks four values in one assertion; expiry_num and
        // expiry_unit are joined with no separator, giving "5年".
        assertEquals("JT60004/JT-AEC2363B/2031-12-17/5年", value("select equipment_no || '/' || equipment_type || '/' || effective_date || '/' || expiry_num || expiry_unit from alarm_info where work_order_id = '60100'"));

        // the order shows the alarm scanned; its info opens from the store
        until(() -> scanRow(details) != null && "已扫".contentEquals(scanRow(details).getText()));
        // Tapping the scanned row opens the read-only check screen, filled from the locally stored
        // alarm rather than from the scanner.
        scanRow(details).performClick();
        idle();
        AlertorCheckActivity check = next(AlertorCheckActivity.class);
        assertEquals("JT60004", text(check.getWindow().getDecorView(), R.id.tv_equipment_number));
        assertEquals("JT-AEC2363B", text(check.getWindow().getDecorView(), R.id.tv_model_number));
        assertEquals("2031-12-17", text(check.getWindow().getDecorView(), R.id.tv_stipulate_time));
        tap(check, R.id.confirm);
        assertTrue(check.isFinishing());

        // the order done (the screens it opened for a result answer as they close): its sync carries the alarm, which the finished order's history shows again
        for (android.app.Activity done : new android.app.Activity[]{camera, check}) {
            // Activities built by separate controllers never return results to each other, so each
            // finished screen's result code and intent are handed to details by hand, the camera's
            // first and then the check's.
            shadowOf(details).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        // Two seconds pass before the next tap, since the app ignores taps in quick succession.
        later();
        // The remaining steps are OrderJobTest's own, called by name through reflection: photo,
        // security check answered "否", signature, commit, confirm.
        step("situationPhoto", details);
        tap(details, R.id.llayoutCheckSecurity);
        step("choose", "否");
        step("sign", details);
        tap(details, R.id.btn_commit_order);
        step("confirm");
        step("started", UsualSuccessActivity.class);
        // Order 60100 is the same work order whose alarm_info row was asserted above, now opened
        // from the finished-order history.
        ListView alarms = PaidOrderJobsTest.fromHistory(home, 60100).findViewById(R.id.lv_alarm_adapter);
        until(() -> alarms.getAdapter() != null && alarms.getAdapter().getCount() == 1);
        // texts ends each text with "|" and marks texts that are not shown with "(hidden)".
        // Adapter rows built here are not attached to a window, so every text carries the marker;
        // stripping it leaves three texts, each followed by "|".
        assertEquals("JT60004|JT-AEC2363B|2031-12-17|", texts(alarms.getAdapter().getView(0, null, alarms)).replace("(hidden)", ""));
    }

    @Test
    public void anUnscannedAlarmStopsTheOrderAndATypedNumberIsKeptAsIs() throws Exception {
        // This service item gives work order 60004, whose alarm_info row is checked at the end of
        // the test.
        OrderDetailsActivity details = SafeValveCheckJobTest.order(AppSession.login(), "加装报警器");
        until(() -> scanRow(details) != null);
        // Committing before any alarm is linked is refused with a toast, and the scan row is still
        // there to tap.
        tap(details, R.id.btn_commit_order);
        assertTrue(ShadowToast.showedToast("请关联报警器"));

        // no code to read: the number typed by hand is kept without a model or period
        scanRow(details).performClick();
        idle();
        ScanNumberActivity camera = next(ScanNumberActivity.class);
        // btnInput opens the manual-entry dialog; ShadowAlertDialog hands back the most recent
        // one, which must be this one.
        tap(camera, R.id.btnInput);
        AlertDialog typed = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(typed).getView()).setText("JT60099");
        typed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertorEquipmentInfoActivity info = next(AlertorEquipmentInfoActivity.class);
        assertEquals("JT60099", text(info.getWindow().getDecorView(), R.id.tv_equipment_number));
        // A typed number has no model, so the model row is hidden rather than shown empty.
        assertEquals(View.GONE, info.findViewById(R.id.ll_model_number).getVisibility());
        tap(info, R.id.confirm);
        // SQLite's || yields NULL if any operand is NULL, so this result means effective_date
        // holds the text "null", not SQL NULL.
        assertEquals("JT60099/null", value("select equipment_no || '/' || effective_date from alarm_info where work_order_id = '60004'"));
        until(() -> scanRow(details) != null && "已扫".contentEquals(scanRow(details).getText()));
    }

    /** The order's alarm row's scan button. */
    static TextView scanRow(OrderDetailsActivity details) {
        // A depth-first search of the whole window for the first tv_Scan TextView. It returns null
        // while the row is missing, which the until polls above rely on.
        return find(details.getWindow().getDecorView(), TextView.class, v -> v.getId() == R.id.tv_Scan);
    }
}
