/*
 * Checks the zero-gas reason flow on a company meter read at the same value as last time.
 * unchangedReading logs in a seeded reader other than AppSession.USER, opens the task by its
 * address, takes the photo and types 500, the last reading. Both tests start from that point. The
 * first submits, picks a reason on ZeroReasonActivity and a meter note on MeterReadingTypeActivty,
 * then follows the stop flag and note id into SQLite and the Backend store. The second checks that
 * the reason at position 1 can be confirmed only once its text is filled.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.ZeroReasonActivity;
import com.pridezo.emp.ui.workbench.MeterReadingTaskActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** ZeroReasonActivity where the app opens it: a company meter read the same as last time needs a zero-gas reason. */
@RunWith(RobolectricTestRunner.class)
public class MeterZeroReasonJobTest {

    @After
    public void end() {
        AppSession.end();
    }

    /** zhoulei's company meter (last reading 500) read unchanged, with its photo. */
    static MeterTaskDetailActivity unchangedReading() throws Exception {
        // A user other than AppSession.USER logs in through submitLogin, and the download screen
        // comes before Home.
        AppSession.begin();
        AppSession.submitLogin("zhoulei");
        next(FirstDownloadActivity.class);
        workbench(next(HomeActivity.class), "抄表任务");
        MeterReadingTaskActivity tasks = next(MeterReadingTaskActivity.class);
        ListView list = tasks.findViewById(R.id.list_readMeterTask);
        int r = MeterReadingJobTest.row(list, "安定门小区 3 1 201");
        list.performItemClick(list.getAdapter().getView(r, null, list), r, r);
        MeterTaskDetailActivity detail = next(MeterTaskDetailActivity.class);
        takePhoto(detail);
        // 500 equals the last reading, so this reading uses no gas.
        type(detail, R.id.et_this_nub, "500");
        return detail;
    }

    /** Taps the row of the list at that position. */
    static void choose(ListView list, int position) {
        // performItemClick needs a view; the adapter's view for that position is built on the
        // spot, and the position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void anUnchangedReadingTakesAZeroGasReasonThatGoesUpWithIt() throws Exception {
        MeterTaskDetailActivity detail = unchangedReading();
        // submitted unchanged: the zero-gas reason is asked for first
        tap(detail, R.id.btnCancleOrder);
        // Submitting opens ZeroReasonActivity first, and its confirm button stays disabled until a
        // reason is chosen.
        ZeroReasonActivity reasons = next(ZeroReasonActivity.class);
        assertFalse(reasons.findViewById(R.id.bt_confirm).isEnabled());
        // Reason 0 is picked and confirmed; its result reaches the detail screen by hand, with the
        // reasons screen's own intent as the request.
        choose(reasons.findViewById(R.id.lv_reason), 0);
        tap(reasons, R.id.bt_confirm);
        shadowOf(detail).receiveResult(reasons.getIntent(), shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        assertEquals("房屋空置", text(detail, R.id.tv_zero_reason));

        // an unchanged reading also wants a meter note: the code's own message, then the note picked
        tap(detail, R.id.btnCancleOrder);
        // The second submit is refused with this toast, because no meter note has been chosen yet.
        assertEquals("你输入的表数于上次表数相同，请选择抄表注释", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.rly_meter_annotation);
        MeterReadingTypeActivty notes = next(MeterReadingTypeActivty.class);
        // Note row 0 is picked, and its result goes back to the detail screen in the same way as
        // the reason's.
        choose(notes.findViewById(R.id.lv_num), 0);
        shadowOf(detail).receiveResult(notes.getIntent(), shadowOf(notes).getResultCode(), shadowOf(notes).getResultIntent());
        tap(detail, R.id.btnCancleOrder);
        confirm("确认无误");

        // kept with the reading in SQLite and posted with it
        ThisChargingActivity charging = next(ThisChargingActivity.class);
        // After the confirmation, the plan row's readmeter_stop is 1 in SQLite before the reading
        // is committed.
        assertEquals("1", row("select readmeter_stop from amr_read_meter_plan where meter_plan_id = 62002").get("readmeter_stop"));
        tap(charging, R.id.tv_commit);
        confirm("确认");
        until(charging::isFinishing);
        Map<String, Object> reading = Backend.store().first("meterReadings", "meterPlanId", 62002);
        // The posted reading carries the same stop flag, plus note id 06 from the note picked at
        // row 0.
        assertEquals("1", reading.get("readmeterStop"));
        assertEquals("06", reading.get("meterNoteId"));
    }

    @Test
    public void theOtherReasonNeedsItsTextBeforeItCanBeConfirmed() throws Exception {
        MeterTaskDetailActivity detail = unchangedReading();
        tap(detail, R.id.rly_zero_reason);
        ZeroReasonActivity reasons = next(ZeroReasonActivity.class);
        // Position 1 is the reason that needs its own text: confirm stays disabled until the field
        // inside RestrictEditTextView is filled.
        choose(reasons.findViewById(R.id.lv_reason), 1);
        assertFalse(reasons.findViewById(R.id.bt_confirm).isEnabled());
        ((RestrictEditTextView) reasons.findViewById(R.id.et_other_reason)).getmEt().setText("表具损坏");
        assertTrue(reasons.findViewById(R.id.bt_confirm).isEnabled());
        tap(reasons, R.id.bt_confirm);
        shadowOf(detail).receiveResult(reasons.getIntent(), shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        // The shown reason joins the reason's label and the typed text with a hyphen.
        assertEquals("其他-表具损坏", text(detail, R.id.tv_zero_reason));
    }
}
