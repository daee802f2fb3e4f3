/*
 * Enables Bluetooth through Robolectric, creates a SimBadge with a fixed address, name and serial,
 * and opens order 50001. Five seconds of main-looper time let the scan list the badge in a device
 * dialog. Picking and connecting it starts the badge recording, and the audio service then holds
 * the file, named with serial SN64002, tied to work order 50001. The first test taps the order's
 * OrderAudioView to stop recording; the second destroys the details screen and proves its timer
 * stops while the badge keeps recording. stop tears down the BadgeControl singleton so nothing one
 * test built carries into the next.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.order.impl.OrderBadgeAudioServiceImpl;
import com.pridezo.bussinesslogic.order.service.OrderBadgeAudioService;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.workbench.badge.control.BadgeControl;
import com.pridezo.emp.ui.order.widgets.OrderAudioView;
import com.pridezo.emp.ui.workbench.badge.SimBadge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The badge recorder in an order: the badge is found, records the order once its details open, and stops on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class BadgeRecordingJobTest {

    @After
    public void stop() throws Exception {
        // the badge link is a process-wide singleton (with this test's scanner and handler): it goes with the test
        BadgeControl.getInstance().exitAct();
        BadgeControl.getInstance().disconnect(false);
        // Nulling the private static mBadgeControl by reflection drops the instance this test
        // used, so the next test cannot inherit its scanner or handler.
        java.lang.reflect.Field single = BadgeControl.class.getDeclaredField("mBadgeControl");
        single.setAccessible(true);
        single.set(null, null);
        AppSession.end();
    }

    @Test
    public void theOrdersRecordingStartsOnTheBadgeAndATapStopsIt() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // pick looks for the name 智慧工牌64002 in the list, and the serial SN64002 prefixes the
        // stored file names.
        SimBadge badge = new SimBadge(adapter.getRemoteDevice("AA:BB:CC:64:00:02"), "智慧工牌64002", "SN64002");
        OrderDetailsActivity details = OrderJobTest.arrive(AppSession.login(), 50001);
        // five seconds of search find the badge; the user picks it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        pick("智慧工牌64002");
        // The badge connects only after it is picked, and recording starts after that.
        badge.connect();
        until(() -> badge.recording);
        OrderBadgeAudioService audios = (OrderBadgeAudioService) ServiceFactory.getService(OrderBadgeAudioServiceImpl.class);
        // The stored file is looked up as serial, underscore and the badge's first file name;
        // polling covers the time until the service has it.
        until(() -> audios.getDataByFileName("SN64002_" + badge.files.get(0)) != null);
        // Its worker order id 50001 proves the recording was tied to the order that is open.
        assertEquals("50001", audios.getDataByFileName("SN64002_" + badge.files.get(0)).getWorkerOrderId());

        OrderAudioView recorder = OrderJobTest.find(details.getWindow().getDecorView(), OrderAudioView.class);
        // Tapping the recorder view stops the badge and sets the state text to 录音未开启.
        recorder.performClick();
        OrderJobTest.idle();
        assertFalse(badge.recording);
        assertEquals("录音未开启", ((TextView) recorder.findViewById(R.id.tv_order_audio_state)).getText().toString());
    }

    @Test
    public void leavingTheOrderWhileItRecordsStopsTheScreensTimerButNotTheRecording() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        SimBadge badge = new SimBadge(adapter.getRemoteDevice("AA:BB:CC:64:00:02"), "智慧工牌64002", "SN64002");
        OrderDetailsActivity details = OrderJobTest.arrive(AppSession.login(), 50001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        pick("智慧工牌64002");
        badge.connect();
        until(() -> badge.recording);
        OrderAudioView recorder = OrderJobTest.find(details.getWindow().getDecorView(), OrderAudioView.class);
        TextView time = recorder.findViewById(R.id.tv_order_audio_time);
        // The time text becomes visible once the screen's timer runs for the recording.
        until(() -> time.getVisibility() == View.VISIBLE);

        // the user leaves the order: the screen is destroyed and its window goes
        ReflectionHelpers.callInstanceMethod(Activity.class, details, "performDestroy");
        details.getWindowManager().removeViewImmediate(details.getWindow().getDecorView());
        // Three more seconds of looper time give any timer message a chance to come back;
        // hasMessages(0) being false shows none is pending after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(((Handler) ReflectionHelpers.getField(recorder, "mHandler")).hasMessages(0));
        // The badge keeps recording, since only the screen went away.
        assertTrue(badge.recording);
    }

    /** The device list's row that shows the name, tapped. */
    private static void pick(String name) throws InterruptedException {
        View[] hit = new View[1];
        until(() -> {
            // Every shown dialog is scanned on each poll, because it is not known ahead which one
            // holds the device list.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                RecyclerView list = d.isShowing() ? d.findViewById(R.id.rv_center_list) : null;
                for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
                    // The list is measured and laid out at 1080 by 4000 on each pass so its rows
                    // exist as views; findViewByPosition only returns laid-out rows.
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 4000);
                    View row = list.getLayoutManager().findViewByPosition(i);
                    // When several rows hold the name, the last one found is kept.
                    if (row != null && OrderJobTest.hasText(row, name)) {
                        hit[0] = row;
                    }
                }
            }
            return hit[0] != null;
        });
        // The row is clicked only after the wait, and idle lets the connection it starts begin.
        hit[0].performClick();
        OrderJobTest.idle();
    }
}
