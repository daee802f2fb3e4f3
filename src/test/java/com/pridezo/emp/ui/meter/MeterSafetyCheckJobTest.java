package com.pridezo.emp.ui.meter;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.charged;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.confirm;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.loginReader;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.openTask;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.read;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.shoot;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.securitycheck.GalleryCheckPhotoActivity;
import com.pridezo.emp.ui.order.securitycheck.SecurityCheckMode3Activity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Job 13, the safety check taken with a reading: its photo goes up with the reading, and the success screen follows. */
@RunWith(RobolectricTestRunner.class)
public class MeterSafetyCheckJobTest {

    @After
    public void end() {
        AppSession.end();
    }

    @Test
    public void aCheckTakenWithTheReadingGoesUpAndEndsOnTheSuccessScreen() throws Exception {
        MeterTaskDetailActivity detail = openTask(loginReader());
        // the check: photos of the meter and of the site
        tap(detail, R.id.tv_security_check_new);
        SecurityCheckMode3Activity check = next(SecurityCheckMode3Activity.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photo(check, R.id.relat_meter);
        photo(check, R.id.relat_live);
        tap(check, R.id.btn_confirm);
        TextView done = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成安检");
        done.performClick();
        until(check::isFinishing);

        // the reading, submitted: the check goes up with it, and the success screen names the customer
        ThisChargingActivity charging = read(detail, "1230");
        charged(charging);
        tap(charging, R.id.tv_commit);
        confirm("确认");
        MeterReadingSuccessActivity success = next(MeterReadingSuccessActivity.class);
        assertEquals(62001, success.getIntent().getIntExtra("meterPlanId", 0));
        assertEquals("安定门小区21101", success.getIntent().getStringExtra("address"));
        Map<String, Object> kept = Backend.store().first("meterCheckRecords", "meterPlanId", 62001);
        assertEquals(2, ((List<?>) kept.get("checkRecordImageList")).size());
        // the check's receipt is offered in its place
        assertEquals(View.VISIBLE, success.findViewById(R.id.print_view).getVisibility());
    }

    /** A photo of the check's part of that row, taken and kept. */
    private static void photo(SecurityCheckMode3Activity check, int row) throws Exception {
        // the permission helper takes no second answer within a second of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(check, row);
        shoot(check);
        GalleryCheckPhotoActivity photo = next(GalleryCheckPhotoActivity.class);
        tap(photo, R.id.btn_commit);
        until(photo::isFinishing);
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
