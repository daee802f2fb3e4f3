/*
 * Drives the meter-reading screen through the recognition camera under Robolectric and checks what
 * the recognized dial reading does to the reading field. shootDial reports a camera, waits a
 * second, taps the camera icon and calls shoot. shoot builds the recognition activity from the
 * intent the caller started, raises its preview surface, takes and confirms the picture and
 * delivers the result back to the caller. The tests change the Backend store's meterDials rows
 * before shooting: the seeded row, a whole-number reading, or no rows at all. A fourth test cuts
 * the network, so the camera is never started.
 */
package com.pridezo.emp.ui.meter;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.confirm;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.loginReader;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.openTask;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.EditText;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.meter.recognition.RecognitionTakePhotoActivity;
import com.pridezo.emp.widgets.recognition.CameraSurfaceView;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

/** The reading taken with the AI camera: the recognized reading fills the reading field. */
@RunWith(RobolectricTestRunner.class)
public class MeterRecognitionJobTest {

    /**
     * JUnit runs this after every test, passed or failed, so each test's session is ended before
     * the next begins.
     */
    @After
    public void end() {
        AppSession.end();
    }

    /** The reader taps the camera on the reading screen, shoots the meter on the recognition screen and uses the shot. */
    static void shootDial(MeterTaskDetailActivity detail) throws Exception {
        // The shadow package manager is told a camera exists before the icon is tapped, so the
        // screen sees a device with a camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // the permission helper takes no second answer within a second of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap must start the recognition screen's intent, which shoot then reads back with
        // AppSession.nextIntent; shoot fails if nothing was started.
        tap(detail, R.id.iv_meter_detail_camera);
        shoot(detail);
        // Runs what the detail screen queued on receiving the result, so the caller's checks see
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recognition screen that from asked for: the shot is taken, used and handed back to from. */
    public static void shoot(Activity from) throws Exception {
        // The started intent is checked to name RecognitionTakePhotoActivity and is then reused
        // twice: to build that activity, and as the request when the result is delivered.
        Intent asked = AppSession.nextIntent();
        assertEquals(RecognitionTakePhotoActivity.class.getName(), asked.getComponent().getClassName());
        RecognitionTakePhotoActivity camera = Robolectric.buildActivity(RecognitionTakePhotoActivity.class, asked).setup().get();
        // the preview surface comes up over Robolectric's camera
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((CameraSurfaceView) camera.findViewById(R.id.cameraSurfaceView)).getFakeSurfaceHolder();
        // Each registered callback is told the surface was created and then sized 720 by 1280, the
        // order a real surface follows, so the camera has a surface before the picture is taken.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 720, 1280);
        }
        // The picture is taken first and only then used; the confirm button belongs to the panel
        // shown after the shot.
        tap(camera, R.id.takePic);
        tap(camera, R.id.tv_image_recognition_confirm);
        // The recognition screen's result code and intent are handed to from by hand, paired with
        // the original request, since the two activities are not linked here.
        shadowOf(from).receiveResult(asked, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void theDialReadFromThePhotoFillsTheReadingAndIsCharged() throws Exception {
        MeterTaskDetailActivity detail = openTask(loginReader());
        shootDial(detail);
        // the recognition service's reading of the dial (1230.00) fills the field, whole units
        until(() -> "1230".equals(text(detail, R.id.et_this_nub)));
        // the shot is the reading's photo: the reading goes on to its charge
        tap(detail, R.id.btnCancleOrder);
        confirm("确认无误");
        // Nothing is typed into the field in this test, so the charge screen is reached with the
        // recognized reading alone.
        assertEquals("30.0000方", text(next(ThisChargingActivity.class), R.id.tv_use_gas_count));
    }

    @Test
    public void aWholeNumberReadFromTheDialFillsTheReadingAsItIs() throws Exception {
        MeterTaskDetailActivity detail = openTask(loginReader());
        // The seeded dial reading for plan 62001 is replaced by 1230 without decimals, and the
        // field must show it unchanged.
        Backend.store().first("meterDials", "meterPlanId", 62001).put("reading", "1230");
        shootDial(detail);
        until(() -> "1230".equals(text(detail, R.id.et_this_nub)));
    }

    @Test
    public void aDialTheServiceCannotReadLeavesTheFieldForTyping() throws Exception {
        MeterTaskDetailActivity detail = openTask(loginReader());
        // With the meterDials collection emptied, the recognition answer carries no reading.
        Backend.store().list("meterDials").clear();
        shootDial(detail);
        EditText reading = detail.findViewById(R.id.et_this_nub);
        // The field is disabled while recognition runs; once enabled again it must be empty, with
        // the failure text as its hint, so the reader types the value.
        until(reading::isEnabled);
        assertEquals("", reading.getText().toString());
        assertEquals(detail.getString(R.string.image_recognition_failure), reading.getHint().toString());
    }

    @Test
    public void offlineTheCameraIsNotOfferedAndTheReadingIsTyped() throws Exception {
        MeterTaskDetailActivity detail = openTask(loginReader());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        tap(detail, R.id.iv_meter_detail_camera);
        // No activity was started at all; instead a dialog's tvMsg tells the reader to enter the
        // reading by hand.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("无网络连接，请手动输入", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString());
    }
}
