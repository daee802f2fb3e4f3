/*
 * Runs a meter-reading task's safety check and its reading, then an upload that fails. The first
 * test keeps the task screen in an ActivityController so it can be stopped while the check is on
 * top and restarted afterwards, which brings up the check's finish label. The check's photos go
 * through photo, and its leak reading comes from a SimMonitor linked on
 * PressureMonitoringActivity. The reading is then typed, charged and submitted, and the Backend
 * store's meterCheckRecords entry is checked for the found order, both images and the leak record.
 * The second test makes the server refuse the check and confirms its image remark is still in
 * SQLite.
 */
package com.pridezo.emp.ui.order.securitycheck;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.confirm;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.loginReader;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.workbench;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.row;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.takePhoto;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.text;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.camera;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.device;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.later;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementItemLayout;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.workbench.MeterReadingTaskActivity;
import com.pridezo.emp.ui.meter.MeterTaskDetailActivity;
import com.pridezo.emp.ui.meter.MeterReadingSuccessActivity;
import com.pridezo.emp.ui.meter.ThisChargingActivity;
import com.pridezo.emp.ui.meter.meterutil.UploadSecurityCheck;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringActivity;
import com.pridezo.emp.ui.workbench.PressureMonitoringJobTest;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import monitorsim.SimMonitor;

/** The safety check of a meter task, its photos described, kept and uploaded with the reading. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class MeterSafetyCheckJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theMeterTasksCheckIsAnsweredKeptAndUploadedWithTheReading() throws Exception {
        HomeActivity home = loginReader();
        device();
        workbench(home, "抄表任务");
        ListView list = next(MeterReadingTaskActivity.class).findViewById(R.id.list_readMeterTask);
        // row gives the list position of the task at that address.
        int at = row(list, "安定门小区 2 1 101");
        // The row's own view is built from the adapter, so the click carries a real row.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        // The screen is built from the intent the click started, not through next, so the test
        // holds its controller and can stop and restart it.
        ActivityController<MeterTaskDetailActivity> task = Robolectric.buildActivity(MeterTaskDetailActivity.class, AppSession.nextIntent()).setup();
        MeterTaskDetailActivity detail = task.get();
        tap(detail, R.id.tv_security_check_new);
        // Pausing and stopping stand for the task screen being covered by the check screen.
        task.pause().stop();
        SecurityCheckMode3Activity check = next(SecurityCheckMode3Activity.class);

        // the meter's and the site's photos, each taken and described
        photo(check, R.id.relat_meter, "表具完好");
        until(() -> text(check, R.id.meter_photo_num).equals("1"));
        photo(check, R.id.relat_live, "厨房通风良好");
        until(() -> text(check, R.id.live_photo_num).equals("1"));
        // The type 2 image carries the remark given for relat_live, the live-site photo.
        assertEquals("厨房通风良好", row("select image_remark from security_check_image where work_order_id = '62001' and type = 2").get("image_remark"));

        // its 漏气检查: the monitor's leak reading, kept for the house
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        later();
        tap(check, R.id.relat_leak_cheak);
        PressureMonitoringActivity leak = next(PressureMonitoringActivity.class);
        // The handset's name, address and device id; HS068401 comes back as deviceId in the
        // upload.
        SimMonitor monitor = new SimMonitor("handset-68401", "AA:BB:CC:68:04:01", "HS068401");
        PressureMonitoringJobTest.pickAndLink(leak, monitor);
        // A leak reading of 0, which the upload carries as concentrationValue 0.0.
        monitor.leak(0);
        // Runs the main-looper work the reading posted before the result is saved with tv_right.
        shadowOf(Looper.getMainLooper()).idle();
        tap(leak, R.id.tv_right);
        until(leak::isFinishing);

        later();
        tap(check, R.id.btn_confirm);
        confirm("完成安检");
        assertEquals(true, check.isFinishing());
        // Back on the task screen; restarting and resuming it brings up the finish label checked
        // next.
        task.restart().resume();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_security_check_new_finish).getVisibility());
        assertEquals("已安检无隐患", text(detail, R.id.tv_security_check_new_finish));

        // the reading's photo, seen full size before the reading is submitted
        takePhoto(detail);
        later();
        IncrementLayout photos = detail.findViewById(R.id.il);
        // The IncrementItemLayout with a tag is the one clicked to open the photo.
        SafetyCheckJobTest.find(photos, IncrementItemLayout.class, v -> v.getTag() != null).performClick();
        DeviceHiddenImageActivity viewer = next(DeviceHiddenImageActivity.class);
        until(() -> ((ImageView) viewer.findViewById(R.id.iv_hidden_image)).getDrawable() instanceof BitmapDrawable);
        // The full-size viewer has a loaded bitmap, 48 pixels high.
        assertEquals(48, ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.iv_hidden_image)).getDrawable()).getBitmap().getHeight());

        // the reading submitted: the check goes up with it
        type(detail, R.id.et_this_nub, "1230");
        later();
        tap(detail, R.id.btnCancleOrder);
        confirm("确认无误");
        ThisChargingActivity charging = next(ThisChargingActivity.class);
        // The test waits for the charge for the reading of 1230 to show 78.90.
        until(() -> text(charging, R.id.tv_charg_money).equals("78.90"));
        tap(charging, R.id.tv_commit);
        confirm("确认");
        MeterReadingSuccessActivity success = next(MeterReadingSuccessActivity.class);
        // The success screen's address joins the row's address parts without spaces.
        assertEquals("安定门小区21101", success.getIntent().getStringExtra("address"));
        Map<String, Object> kept = Backend.store().first("meterCheckRecords", "meterPlanId", 62001);
        // The check record's found work order, RP62001, is kept under mdGasCheckRecordPo.
        assertEquals("RP62001", ((Map<?, ?>) kept.get("mdGasCheckRecordPo")).get("foundWorkOrder"));
        List<?> images = (List<?>) kept.get("checkRecordImageList");
        // Two images: the meter photo and the live-site photo.
        assertEquals(2, images.size());
        assertEquals(true, images.toString().contains("厨房通风良好"));
        Map<?, ?> leakKept = (Map<?, ?>) ((List<?>) kept.get("leakDetectionInfoList")).get(0);
        // Four fields are joined with / so that one assertion shows them all: house code, check
        // type 3, the 0 reading as 0.0, and the monitor's id.
        assertEquals("H62001/3/0.0/HS068401", leakKept.get("houseCodeId") + "/" + leakKept.get("equipmentCheckType") + "/"
                + leakKept.get("concentrationValue") + "/" + leakKept.get("deviceId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCheckWhoseUploadFailsStaysOnThePhone() throws Exception {
        HomeActivity home = loginReader();
        device();
        workbench(home, "抄表任务");
        ListView list = next(MeterReadingTaskActivity.class).findViewById(R.id.list_readMeterTask);
        int at = row(list, "安定门小区 2 1 101");
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        // next is enough here, because this test never restarts the task screen.
        MeterTaskDetailActivity detail = next(MeterTaskDetailActivity.class);
        tap(detail, R.id.tv_security_check_new);
        SecurityCheckMode3Activity check = next(SecurityCheckMode3Activity.class);
        photo(check, R.id.relat_meter, "表具完好");
        until(() -> text(check, R.id.meter_photo_num).equals("1"));

        // the office has handed the plan to someone else when the check goes up: the server refuses it, the phone keeps it
        for (Map<String, Object> plan : (List<Map<String, Object>>) Backend.store().map("meterReadingData").get("amr_read_meter_plan")) {
            // String.valueOf matches the id whether the store holds it as a number or as a string.
            if ("62001".equals(String.valueOf(plan.get("meterPlanId")))) {
                // Changed in place in the backend's data, after the check's photo is already kept
                // on the phone.
                plan.put("empId", 0);
            }
        }
        ReadingMeterService plans = ServiceFactory.getService(ReadingMeterImpl.class);
        // The upload is started directly, with the plan as the phone's ReadingMeterService reads
        // it, rather than through the reading screens.
        new UploadSecurityCheck(detail, plans.getReadMeterPlanInfoByPlanId("62001")).uploadCheckRecord();
        // The refusal shows up as this toast.
        until(() -> "安检信息提交接口报错".equals(ShadowToast.getTextOfLatestToast()));
        // The remark is still in SQLite after the refused upload.
        assertEquals("表具完好", row("select image_remark from security_check_image where work_order_id = '62001'").get("image_remark"));
    }

    /** Taps the photo row, the camera takes one, and the gallery keeps it with its description. */
    static void photo(SecurityCheckMode3Activity check, int rowId, String remark) throws Exception {
        // later comes before each tap in these flows, as in the tests above.
        later();
        tap(check, rowId);
        // camera answers the capture intent the row's tap started.
        camera(check);
        GalleryCheckPhotoActivity gallery = next(GalleryCheckPhotoActivity.class);
        // The description field is waited for before typing into it.
        until(() -> gallery.findViewById(R.id.edt_des).isShown());
        AppSession.type(gallery, R.id.edt_des, remark);
        tap(gallery, R.id.btn_commit);
        // Waiting for the gallery to close lets the caller then check the updated photo count.
        until(gallery::isFinishing);
    }
}
