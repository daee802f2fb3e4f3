/*
 * Posts one reading for the default reader's task, then follows the statistics screens. These
 * cover today's counts by reading type, the money and gas summary, one type's list of readings and
 * a single reading's record. A second test copies the posted reading nine times in the Backend
 * store, so one type holds ten rows, exactly one page, and then checks what the empty next page
 * does to the list. Reading, charging and confirming come from MeterReadingJobTest helpers. Each
 * wait uses until, because the answers arrive after the screens open.
 */
package com.pridezo.emp.ui.meter;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.charged;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.confirm;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.loginReader;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.openTask;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.read;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.text;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.workbench;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Statistics: the day's readings counted by type, their sums, the readings of a type and one reading's record. */
@RunWith(RobolectricTestRunner.class)
public class MeterStatisticsJobTest {

    @After
    public void end() {
        AppSession.end();
    }

    @Test
    public void theDaysReadingIsCountedListedAndShown() throws Exception {
        HomeActivity home = loginReader();
        // The charge screen for a reading of 1230 is checked by charged before the reading is
        // committed.
        ThisChargingActivity charging = read(openTask(home), "1230");
        charged(charging);
        tap(charging, R.id.tv_commit);
        confirm("确认");
        until(charging::isFinishing);
        // the reading's safety part goes up with it (no check taken: no record, nothing found)
        until(() -> Backend.store().first("meterCheckRecords", "meterPlanId", 62001) != null);
        // The check record exists, but its check part is null because no safety check was taken
        // with this reading.
        assertNull(Backend.store().first("meterCheckRecords", "meterPlanId", 62001).get("mdGasCheckRecordPo"));

        // today's statistics: the reader's one task is read, none is left open
        workbench(home, "抄表统计");
        MeterReadingTaskStatisticsActivity stats = next(MeterReadingTaskStatisticsActivity.class);
        LinearLayout types = stats.findViewById(R.id.lin_readmeter_Statistics);
        // the type rows and the open-task count come with two answers
        until(() -> types.getChildCount() > 0 && !text(stats, R.id.tv_pending).isEmpty());
        // The date line is today's date in yyyy.MM.dd form, so the expected text follows the clock
        // the test runs under.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), text(stats, R.id.tv_date));
        assertEquals("0", text(stats, R.id.tv_pending));
        // The first type row is the door-step type, and its actual-read count is the single
        // reading posted above.
        View doorStep = types.getChildAt(0);
        assertEquals("上门实抄", ((TextView) doorStep.findViewById(R.id.tv_read_type)).getText().toString());
        assertEquals("1", ((TextView) doorStep.findViewById(R.id.tv_actual_read)).getText().toString());
        // The summary puts the charged money, 78.9, together with the read gas, 30.
        assertEquals("计费金额（78.9元）/抄见气量30方", text(stats, R.id.tv_money_gas));
        // No reading was paid on the spot, so the paid count is zero.
        assertEquals("0单", text(stats, R.id.tv_paid_reading));

        // the door-step readings of the day, and the one read
        doorStep.performClick();
        MeterCountOrderListActivity orders = next(MeterCountOrderListActivity.class);
        // Waits until the list exists, has an adapter and holds more items than its footer views,
        // which means at least one data row has arrived.
        until(() -> orders.findViewById(R.id.loadmoreList_record) != null && ((ListView) orders.findViewById(R.id.loadmoreList_record)).getAdapter() != null
                && ((ListView) orders.findViewById(R.id.loadmoreList_record)).getAdapter().getCount()
                > ((ListView) orders.findViewById(R.id.loadmoreList_record)).getFooterViewsCount());
        ListView list = orders.findViewById(R.id.loadmoreList_record);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MeterHistoyDetailActivity detail = next(MeterHistoyDetailActivity.class);
        // The record loads after the screen opens; the charge text is the sign it has arrived.
        until(() -> !text(detail, R.id.tv_this_charge).isEmpty());
        assertEquals("安定门小区21101", text(detail, R.id.tv_adress));
        assertEquals("上门实抄", text(detail, R.id.tv_meter_type));
        assertEquals("78.9", text(detail, R.id.tv_this_charge));
        assertEquals("30方", text(detail, R.id.tv_use_amount));
        // tv_money is a separate figure from tv_this_charge and is checked against its own value.
        assertEquals("¥58.90", text(detail, R.id.tv_money));
    }

    @Test
    public void tenReadingsOfATypeFillOnePageAndTheEmptyPageAfterEndsTheListUnderTheRows() throws Exception {
        HomeActivity home = loginReader();
        ThisChargingActivity charging = read(openTask(home), "1230");
        charged(charging);
        tap(charging, R.id.tv_commit);
        confirm("确认");
        // The posted reading must be in the Backend store first, because the copies below are made
        // from it.
        until(() -> Backend.store().first("meterReadings", "meterPlanId", 62001) != null);
        // nine more door-step readings of the day at the stand-in: ten rows, one full page
        Map<String, Object> reading = Backend.store().first("meterReadings", "meterPlanId", 62001);
        // Nine shallow copies of the map join the original, giving ten identical door-step rows
        // for today.
        for (int i = 0; i < 9; i++) {
            Backend.store().list("meterReadings").add(new LinkedHashMap<>(reading));
        }
        workbench(home, "抄表统计");
        MeterReadingTaskStatisticsActivity stats = next(MeterReadingTaskStatisticsActivity.class);
        LinearLayout types = stats.findViewById(R.id.lin_readmeter_Statistics);
        until(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        MeterCountOrderListActivity orders = next(MeterCountOrderListActivity.class);
        ListView list = orders.findViewById(R.id.loadmoreList_record);
        // Ten rows fill the page; the adapter count also includes the footer views, hence the
        // added footer count.
        until(() -> list.getAdapter().getCount() == 10 + list.getFooterViewsCount());

        // scrolled to its end, the list asks for the next page, which is empty: the rows stay and there is no more to load
        list.setSelection(9);
        // Position 10 is the footer; its text changes to the no-more message once the empty page
        // comes back.
        until(() -> "没有更多了".equals(((TextView) list.getAdapter().getView(10, null, list)).getText().toString()));
        // The empty page neither clears nor adds rows, and the latest toast is not the no-data
        // message.
        assertEquals(10 + list.getFooterViewsCount(), list.getAdapter().getCount());
        assertNotEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
