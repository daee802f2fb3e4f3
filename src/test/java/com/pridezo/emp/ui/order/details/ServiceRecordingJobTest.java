/*
 * Robolectric tests of an order's recording screen, reached from the details screen of a special
 * task. login() switches recording on in the user's backend settings before logging in. open()
 * waits for the recording entry, clicks it and builds the screen from the started intent. record()
 * fakes a recording by writing five bytes into the file the recorder opened, then stops and
 * confirms. The tests read the local order_audio row: syn_aly becomes "1" once the file is stored,
 * and syn_data becomes "1" once the backend accepts the record. They also read the backend's
 * orderRecordings and ossObjects.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.row;
import static com.pridezo.emp.ui.meter.MeterReadingJobTest.workbench;
import static com.pridezo.emp.ui.order.details.OrderJobTest.findById;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.sync.ui.SyncDataActivity;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.AudioActivity;
import com.pridezo.emp.utils.AudioUtil;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The order's service recording: recorded on the order's own screen, kept in SQLite, and uploaded to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class ServiceRecordingJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aRecordingOfASafetyCheckVisitIsKeptAndUploaded() throws Exception {
        AudioActivity audio = open(OrderStepsJobTest.specialTask(login(), "和平里小区5号楼1单元302"));
        // nothing recorded yet: the screen's own message
        tap(audio, R.id.btn_audio);
        // Confirming before anything is recorded is refused with this toast, and the screen stays
        // open for the real recording.
        assertEquals("请录音", ShadowToast.getTextOfLatestToast());
        record(audio);

        // kept in SQLite with its file, the file in object storage, the record at the stand-in
        until(() -> "1".equals(row("select syn_data from order_audio").get("syn_data")));
        Map<String, Object> kept = row("select * from order_audio");
        // "9004" is the household's task detail id, the same id the second test reassigns.
        assertEquals("9004", kept.get("worker_order_id"));
        // The audio file stays on the phone after its upload.
        assertTrue(new File((String) kept.get("audio_path")).exists());
        String summary = (String) kept.get("recording_summary");
        Map<String, Object> recording = Backend.store().list("orderRecordings").get(0);
        assertEquals("9004", recording.get("workOrderId"));
        assertEquals(summary, recording.get("recordingSummary"));
        // The stored object's key is built from "emp-audio/mr/", the recording summary and ".mp3",
        // so one summary ties the local row, the backend record and the file together.
        Map<String, Object> object = Backend.store().first("ossObjects", "key", "emp-audio/mr/" + summary + ".mp3");
        // 5 is the byte length of "voice", which record() writes as the recorded sound.
        assertEquals(5, ((Number) object.get("size")).intValue());
    }

    /** The office hands the household to a colleague: the stand-in refuses the record, which stays; the next sync sends only the record. */
    @Test
    public void aRefusedRecordStaysOnThePhoneAndTheSyncSendsIt() throws Exception {
        HomeActivity home = login();
        OrderDetailsActivity details = OrderStepsJobTest.specialTask(home, "和平里小区5号楼1单元302");
        Map<String, Object> household = Backend.store().first("userLevelTaskDetails", "userLevelTaskDetailId", 9004);
        // The household now belongs to employee 1002 instead of 1001, so the backend refuses this
        // phone's saveRecordingRecord.
        household.put("empId", 1002L);
        AtomicInteger answered = new AtomicInteger();
        // A refused save changes nothing local to wait on, so the test counts finished requests
        // whose URL ends with saveRecordingRecord.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().endsWith("saveRecordingRecord")) {
                answered.incrementAndGet();
            }
        };
        RequestManager.mRequestQueue.addRequestEventListener(listener);
        record(open(details));
        until(() -> answered.get() == 1);
        // RequestManager.mRequestQueue is static, so the listener is removed before it can outlive
        // this wait.
        RequestManager.mRequestQueue.removeRequestEventListener(listener);
        // The file went up (syn_aly "1"), but the record did not (syn_data null, no
        // orderRecordings entry).
        assertEquals("1", row("select syn_aly from order_audio").get("syn_aly"));
        assertNull(row("select syn_data from order_audio").get("syn_data"));
        assertTrue(Backend.store().list("orderRecordings").isEmpty());

        // handed back: the sync screen's special-task upload sends the record, not the file again
        household.put("empId", 1001L);
        workbench(home, "数据同步");
        // The sync screen is built from the intent the workbench started, and img_upload starts
        // the upload.
        tap(Robolectric.buildActivity(SyncDataActivity.class, OrderJobTest.started(SyncDataActivity.class)).setup().get(), R.id.img_upload);
        until(() -> "1".equals(row("select syn_data from order_audio").get("syn_data")));
        assertEquals(1, Backend.store().list("orderRecordings").size());
        // Still one stored object: the sync sent only the record, not the file a second time.
        assertEquals(1, Backend.store().list("ossObjects").size());
    }

    /** Logged in where the company asks for a service recording on safety-check visits. */
    @SuppressWarnings("unchecked")
    private static HomeActivity login() throws Exception {
        AppSession.begin();
        ((Map<String, Object>) Backend.store().first("users", "logonName", AppSession.USER).get("wholeSwitchSetting")).put("recording", 1);
        AppSession.submitLogin(AppSession.USER);
        next(FirstDownloadActivity.class);
        return next(HomeActivity.class);
    }

    /** The order's recording screen. */
    private static AudioActivity open(OrderDetailsActivity details) throws Exception {
        // The recording entry appears only after the details screen has loaded, so the click waits
        // for findById to find it.
        until(() -> findById(details.getWindow().getDecorView(), R.id.rl_audio) != null);
        findById(details.getWindow().getDecorView(), R.id.rl_audio).performClick();
        idle();
        return Robolectric.buildActivity(AudioActivity.class, OrderJobTest.started(AudioActivity.class)).setup().get();
    }

    /** Recorded (the microphone's sound goes to the file the recorder writes), stopped and confirmed. */
    private static void record(AudioActivity audio) throws Exception {
        // The recorder needs mounted external storage to write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Advances the main looper by one second so that delayed work on the screen runs before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(audio, R.id.llayout_audio_record);
        // The audio path is read only once the recorder reports it is recording, so the path names
        // the file in use.
        until(() -> AudioUtil.getInstance().isRecorderIng());
        Files.write(new File(AudioUtil.getInstance().getAudioPath()).toPath(), "voice".getBytes(StandardCharsets.UTF_8));
        tap(audio, R.id.llayout_audio_stop);
        tap(audio, R.id.btn_audio);
        // Confirming a recording finishes the screen; this is the check that record() got through.
        assertTrue(audio.isFinishing());
    }
}
