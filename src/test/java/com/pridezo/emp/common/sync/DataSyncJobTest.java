/*
 * Runs offline-to-sync flows through the meter-reading screens and the data sync screen. It reuses
 * `MeterReadingJobTest`'s static helpers to log in a reader, open a task, read, confirm, open
 * workbench entries and query local rows, and `AppSession`'s `tap`, `next` and `until` to drive
 * screens. `Backend.store()` holds the records the backend serves, and the tests edit and inspect
 * it directly to set up server-side conditions and check what arrived. Two tests cover
 * `MultiSyncQueue` on its own: the order of a task's callbacks, with `start` before enqueueing and
 * `stop` in a `finally`. `AppSession.end` runs after each test.
 */
package com.pridezo.emp.common.sync;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.confirm;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.loginReader;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.openTask;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.read;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.row;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.text;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.workbench;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.sync.queue.MultiSyncQueue;
import com.pridezo.emp.common.sync.queue.SyncTask;
import com.pridezo.emp.common.sync.ui.NewOrderListActivity;
import com.pridezo.emp.common.sync.ui.SyncDataActivity;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.meter.MeterTaskDetailActivity;
import com.pridezo.emp.ui.meter.ThisChargingActivity;
import com.pridezo.emp.ui.order.details.signature.MeterSignatureActivity;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What is kept offline is queued and goes up from the data sync screen; a refused upload stays for the next sync. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncJobTest {

    @After
    public void end() {
        AppSession.end();
    }

    @Test
    public void aReadingTakenOfflineWaitsARefusedUploadStaysAndTheNextSyncTakesIt() throws Exception {
        HomeActivity home = loginReader();
        // The original network info is kept so it can be restored later. Setting the active info
        // to null makes the app see no network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        // offline: the charge is the app's own, and the submitted reading stays on the phone
        ThisChargingActivity charging = read(openTask(home), "1230");
        assertEquals("78.9", text(charging, R.id.tv_payable_money));
        tap(charging, R.id.tv_commit);
        confirm("确认");
        // Committing with no network gives the network-check toast instead of an upload.
        assertEquals("请检查网络是否可用", ShadowToast.getTextOfLatestToast());
        // While the reading waits on the phone, the local plan row's `order_status` is expected to
        // be "3". After the upload it becomes null.
        assertEquals("3", row("select order_status from amr_read_meter_plan where meter_plan_id = 62001").get("order_status"));

        // online again, while the office has locked the plan for billing: the stand-in refuses, the reading stays queued
        shadowOf(cm).setActiveNetworkInfo(network);
        // The test relies on `plan` returning the map `Backend` itself holds, so the `put` calls
        // below change what the backend sees without reloading anything.
        Map<String, Object> plan = plan(62001);
        plan.put("state", 0L);
        workbench(home, "数据同步");
        SyncDataActivity sync = next(SyncDataActivity.class);
        // One meter task is waiting to upload.
        assertEquals("1", text(sync, R.id.tv_meter_task_upload));
        tap(sync, R.id.img_meter_upload);
        // The refused upload reports one order not synced. The pending count stays "1", and
        // `Backend` holds no reading for plan 62001.
        until(() -> "1个订单未同步成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(sync, R.id.tv_meter_task_upload));
        assertNull(Backend.store().first("meterReadings", "meterPlanId", 62001));

        // unlocked: the next sync takes it, and it leaves the phone
        plan.put("state", 1L);
        tap(sync, R.id.img_meter_upload);
        until(() -> "0".equals(text(sync, R.id.tv_meter_task_upload)));
        // The uploaded `payableMoney` must equal the 78.9 computed offline, with a delta of 0.
        assertEquals(78.9, ((Number) Backend.store().first("meterReadings", "meterPlanId", 62001).get("payableMoney")).doubleValue(), 0);
        assertEquals(null, row("select order_status from amr_read_meter_plan where meter_plan_id = 62001").get("order_status"));
    }

    @Test
    public void theCustomersSignatureWaitsInTheMeterImageQueueAndTheSyncUploadsIt() throws Exception {
        HomeActivity home = loginReader();
        MeterTaskDetailActivity detail = openTask(home);
        // the customer signs on the reading screen: the stand-in keeps the signature, the picture waits in the meter image queue
        tap(detail, R.id.rl_meter_sign);
        MeterSignatureActivity signature = next(MeterSignatureActivity.class);
        View pad = signature.findViewById(R.id.sv);
        // One timestamp anchors a down, move, up stroke at 50 ms steps, from (20,20) through
        // (120,60) to (200,40).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 40, 0));
        tap(signature, R.id.tv_ok);
        // Finishing happens asynchronously after OK, so the test waits for it.
        until(signature::isFinishing);
        assertEquals("RP62001", Backend.store().list("meterSignatures").get(0).get("meterPlanNo"));
        // Exactly one picture waits in the meter image directory after signing.
        File[] queued = new File(PictureUtil.IMAGE_METER_PATH).listFiles();
        assertEquals(1, queued.length);

        // the sync sends the queue: the stand-in keeps the picture, and it leaves the queue
        workbench(home, "数据同步");
        tap(next(SyncDataActivity.class), R.id.btn_sync_all);
        // `queued` holds `File` objects, so `exists` reads the disk and turns false once the sync
        // deletes the uploaded file.
        until(() -> !queued[0].exists());
        Map<String, Object> image = Backend.store().list("meterImages").get(0);
        // The backend's image name is the file name without ".jpg".
        assertEquals(queued[0].getName(), image.get("name") + ".jpg");
        assertEquals("1", image.get("uploadType"));
    }

    @Test
    public void aNewOrderBookedForTheAfternoonListsItsBookedHours() throws Exception {
        HomeActivity home = AppSession.login();
        // the office dispatches an order booked for 14:00-16:00 today
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 14);
        at.set(Calendar.MINUTE, 0);
        // Copies order 50001 into a new map so the original record is untouched, then gives the
        // copy its own id and number.
        Map<String, Object> dispatched = new LinkedHashMap<>(Backend.store().first("workOrders", "workOrderId", 50001));
        dispatched.put("workOrderId", 62102);
        dispatched.put("workOrderNo", "WO00062102");
        dispatched.put("orderStatus", 2);
        dispatched.put("bookStartTime", at.getTimeInMillis());
        // 2 × 3600 × 1000 ms is two hours, so the booking ends at 16:00.
        dispatched.put("bookEndTime", at.getTimeInMillis() + 2 * 3600 * 1000L);
        // Adding to the list `Backend` holds makes the next sync find one new order.
        Backend.store().list("workOrders").add(dispatched);

        workbench(home, "数据同步");
        SyncDataActivity sync = next(SyncDataActivity.class);
        until(() -> "1".equals(text(sync, R.id.tv_new_order_quantity)));
        tap(sync, R.id.ll_new_order_download_wrapper);
        ListView listed = next(NewOrderListActivity.class).findViewById(R.id.lv);
        until(() -> listed.getAdapter() != null);
        // Builds the first row with no recycled view and reads its booked time range.
        TextView time = listed.getAdapter().getView(0, null, listed).findViewById(R.id.tv_time);
        assertEquals("14:00-16:00", time.getText().toString());
    }

    @Test
    public void aQueueMadeWithItsDefaultsRunsATaskAndReportsBackOnTheMainThread() throws Exception {
        // Array slots let the anonymous task set flags the test reads afterwards.
        boolean[] steps = new boolean[3];
        MultiSyncQueue queue = new MultiSyncQueue();
        queue.start();
        try {
            queue.enqueue(new SyncTask() {
                @Override
                public void preExecute() {
                    steps[0] = true;
                }

                @Override
                public void execute() {
                    steps[1] = true;
                }

                @Override
                public void afterExecute() {
                    steps[2] = true;
                }
            });
            // `afterExecute` sets the last flag. Waiting on it, then checking the other two, shows
            // all three callbacks ran.
            until(() -> steps[2]);
        } finally {
            // Stopping in `finally` ends the queue even when the wait fails.
            queue.stop();
        }
        assertTrue(steps[0] && steps[1]);
    }

    @Test
    public void aQueuedTaskRunsOnlyAfterItsMainThreadPreparation() throws Exception {
        boolean[] prepared = new boolean[2];
        // `execute` runs off the test thread, so a latch with a 5-second bound signals that it
        // ran; `await` returns false on timeout and fails the test.
        java.util.concurrent.CountDownLatch ran = new java.util.concurrent.CountDownLatch(1);
        MultiSyncQueue queue = new MultiSyncQueue();
        queue.start();
        try {
            queue.enqueue(new SyncTask() {
                @Override
                public void preExecute() {
                    prepared[0] = true;
                }

                @Override
                public void execute() {
                    // Records whether `preExecute` had already run when `execute` started; true
                    // means the preparation came first.
                    prepared[1] = prepared[0];
                    ran.countDown();
                }
            });
            assertTrue(ran.await(5, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            queue.stop();
        }
        assertTrue(prepared[1]);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> plan(int id) {
        // Scans the plans under "amr_read_meter_plan" in the "meterReadingData" map. Ids are
        // compared through `Number.intValue` so the stored numeric type does not matter.
        for (Map<String, Object> p : (List<Map<String, Object>>) Backend.store().map("meterReadingData").get("amr_read_meter_plan")) {
            if (((Number) p.get("meterPlanId")).intValue() == id) {
                return p;
            }
        }
        // An unknown id fails the test rather than returning null.
        throw new AssertionError("no plan " + id);
    }
}
