/*
 * Drives the pressure-hold screen end to end against a simulated handheld monitor over a shadowed
 * Bluetooth LE link. Each test logs in, opens the Workbench tool and goes through pickAndLink.
 * pickAndLink answers the five-second scan with the monitor, waits for the app's GATT connection,
 * and wires its callback both ways: frames the monitor sends reach the app as characteristic
 * changes, and the app's writes reach the monitor. hold then plays a start reading and an end
 * reading, and drains the main looper so the screen shows the result. pickAndLink must run after
 * login, and hold only after linking.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.dialogTap;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.rows;
import static com.pridezo.emp.ui.workbench.WorkbenchToolsJobTest.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.OrderDetailsCompleteActivity;
import com.pridezo.emp.ui.order.PaidOrderJobsTest;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageNameActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageResultActivity;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringActivity;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringHistoryActivity;
import com.pridezo.emp.widgets.assembly.ButtonView2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import monitorsim.SimMonitor;

/** Pressure monitoring: the Workbench's pressure-hold test read from the handheld monitor, kept, and shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class PressureMonitoringJobTest {

    /**
     * Runs after every test, pass or fail, closing the session that AppSession.login opened.
     */
    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aPressureHoldTestReadFromTheMonitorIsLinkedToAHouseKeptAndShownInTheHousesOrderHistory() throws Exception {
        HomeActivity home = AppSession.login();
        // The name is what the screen must show once linked, the address is the one the scan
        // reports, and the serial comes back as the kept row's deviceId.
        SimMonitor monitor = new SimMonitor("handset-68001", "AA:BB:CC:68:00:01", "HS068001");
        PressureMonitoringActivity screen = connected(home, monitor);
        // the monitor asked for the time and was given the phone's
        assertTrue(Math.abs(monitor.clock - System.currentTimeMillis() / 1000) < 60);
        // 300.0 down to 262.5 gives a drop of 300.0 - 262.5 = 37.5, which the screen shows with a
        // "pa" suffix and judges 合格.
        hold(monitor, 300.0, 262.5);
        assertEquals("300.0", text(screen, R.id.tv_initial_detection_value));
        assertEquals("262.5", text(screen, R.id.tv_final_detection_value));
        assertEquals("37.5pa", text(screen, R.id.tv_pressure_drop));
        assertEquals("合格", text(screen, R.id.tvUnqualified));
        assertEquals(2, monitor.receipts);
        // The start time text is saved so that the history page can be checked against the same
        // text later.
        String started = text(screen, R.id.tv_initial_detection_time);

        // 钱芳's house linked, then submitted
        tap(screen, R.id.rl_link_master_data);
        // Tapping lly_content on the search screen leads on to the search by name.
        tap(next(SearchCustomerMessageActivity.class), R.id.lly_content);
        SearchCustomerMessageNameActivity byName = next(SearchCustomerMessageNameActivity.class);
        type(byName, R.id.et_searchNameCode, "钱");
        tap(byName, R.id.tv_right_title);
        SearchCustomerMessageResultActivity result = next(SearchCustomerMessageResultActivity.class);
        ListView hits = result.findViewById(R.id.lv_result);
        // The result list fills asynchronously, so the test waits for an adapter with at least one
        // row before taking row 0.
        until(() -> hits.getAdapter() != null && hits.getAdapter().getCount() > 0);
        // The first hit's link button is clicked on a view the adapter builds afresh; the confirm
        // dialog that follows links that house to the reading.
        hits.getAdapter().getView(0, null, hits).findViewById(R.id.tv_ganglian).performClick();
        dialogTap(R.id.tvConfirm);
        ButtonView2 buttons = screen.findViewById(R.id.button_view2);
        // After linking, the right button is enabled, unlike in the second test, where no house is
        // linked.
        assertTrue(buttons.getRightState());
        buttons.findViewById(R.id.tv_right).performClick();
        // Waiting for the screen to finish before reading pressureChecks keeps the check from
        // racing the save.
        until(screen::isFinishing);
        Map<String, Object> kept = rows("pressureChecks").get(0);
        // The fields are joined with / so that one assertion compares them all: H0021 is the
        // linked house, the readings carry "pa", and the last field is the serial given to
        // SimMonitor.
        assertEquals("H0021/300.0pa/262.5pa/37.5pa/合格/0/1/HS068001", kept.get("housePropertyId") + "/" + kept.get("initialPressure") + "/"
                + kept.get("finalPressure") + "/" + kept.get("pressureDrop") + "/" + kept.get("checkResult") + "/"
                + kept.get("equipmentCheckType") + "/" + kept.get("pressurePosition") + "/" + kept.get("deviceId"));

        // the house's finished linkage-box order shows the check, and its page the readings
        OrderDetailsCompleteActivity done = PaidOrderJobsTest.fromHistory(home, 68001);
        // The order page fills its check asynchronously, so the test polls until the verdict text
        // appears.
        until(() -> "合格".equals(text(done, R.id.tv_order_pressurize_detection_check)));
        tap(done, R.id.tv_order_pressurize_detection_check);
        PressureMonitoringHistoryActivity history = next(PressureMonitoringHistoryActivity.class);
        // The history page is ready once its type label is filled; the other fields are read after
        // that.
        until(() -> "四合一".equals(text(history, R.id.tv_pressure_monitoring_history_type)));
        assertEquals("300.0", text(history, R.id.tv_pressure_monitoring_history_main_pipe_start_value));
        // The kept start time must read exactly as the live screen showed it.
        assertEquals(started, text(history, R.id.tv_pressure_monitoring_history_main_pipe_start_time));
        assertEquals("262.5", text(history, R.id.tv_pressure_monitoring_history_main_pipe_end_value));
        assertEquals("37.5pa", text(history, R.id.tv_pressure_monitoring_history_main_pipe_pressure_drop_value));
        assertEquals("合格", text(history, R.id.tv_pressure_monitoring_history_main_pipe_pressure_drop_state));
    }

    @Test
    public void aDropOf50PaFailsAndTheResultWaitsForAHouseBeforeItCanBeSubmitted() throws Exception {
        SimMonitor monitor = new SimMonitor("handset-68002", "AA:BB:CC:68:00:02", "HS068002");
        PressureMonitoringActivity screen = connected(AppSession.login(), monitor);
        // 300.0 to 250.0 is a drop of 50.0, which the screen judges 不合格, whereas the 37.5 in the
        // first test passed.
        hold(monitor, 300.0, 250.0);
        assertEquals("50.0pa", text(screen, R.id.tv_pressure_drop));
        assertEquals("不合格", text(screen, R.id.tvUnqualified));
        ButtonView2 buttons = screen.findViewById(R.id.button_view2);
        // With no house linked, the left button is on and the right (submit) button is off.
        assertTrue(buttons.getLeftState());
        assertFalse(buttons.getRightState());
    }

    @Test
    public void noMonitorInRangeIsSaidAndAMonitorThatDropsTheLinkTakesItsReadingsWithIt() throws Exception {
        HomeActivity home = AppSession.login();
        // The adapter is switched on before the tool opens, as connected also does.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PressureMonitoringActivity screen = tool(home, "保压检测", PressureMonitoringActivity.class);
        // No scan result is queued, so after the five-second search the app toasts that nothing
        // was found.
        tap(screen, R.id.tvConnect);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("没有搜索到设备", ShadowToast.getTextOfLatestToast());

        SimMonitor monitor = new SimMonitor("handset-68003", "AA:BB:CC:68:00:03", "HS068003");
        // The same screen searches again, and this time the monitor is found.
        BluetoothGatt gatt = pickAndLink(screen, monitor);
        monitor.pressure = 300.0;
        // Only the hold's start is played, so the screen has an initial value but no result.
        monitor.startHold("Main_riser_inspection");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("300.0", text(screen, R.id.tv_initial_detection_value));
        // The link-down goes through pickAndLink's wrapper, which posts it to the main looper;
        // idling delivers it because the GATT is still open.
        shadowOf(gatt).notifyDisconnection(monitor.address);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设备连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals("设备未连接", text(screen, R.id.tv_device_connection_status));
        // Losing the link clears the reading back to "--".
        assertEquals("--", text(screen, R.id.tv_initial_detection_value));
    }

    /** Home's Workbench, its pressure-hold tool, the monitor found and picked, linked. */
    private static PressureMonitoringActivity connected(HomeActivity home, SimMonitor monitor) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PressureMonitoringActivity screen = tool(home, "保压检测", PressureMonitoringActivity.class);
        pickAndLink(screen, monitor);
        // Confirms the link took: the status text, and the device name set on the shadow device in
        // pickAndLink.
        assertEquals("设备已连接", text(screen, R.id.tv_device_connection_status));
        assertEquals(monitor.name, text(screen, R.id.tv_device_number));
        return screen;
    }

    /** The monitor's pressure-hold test, started and ended a quarter of an hour later at these readings. */
    public static void hold(SimMonitor monitor, double start, double end) {
        // pressure is set before startHold and again before endHold, so each call goes with its
        // own reading; tick(900) sits between them.
        monitor.pressure = start;
        monitor.startHold("Main_riser_inspection");
        monitor.tick(900);
        monitor.pressure = end;
        monitor.endHold();
        // Drains the main looper so that what the monitor sent has reached the screen before
        // callers read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The monitor in range: the five-second search finds it, the user picks it, and it takes the connection the app
     * opens: its service found, its frames notified, what the app writes handed to it (a link-down report comes later,
     * as on a device, and none after close()).
     */
    public static BluetoothGatt pickAndLink(PressureMonitoringActivity screen, SimMonitor monitor) throws Exception {
        // The device is looked up by the monitor's address and named, so the scan list and later
        // the status line show monitor.name.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(monitor.address);
        shadowOf(device).setName(monitor.name);
        // Queues one scan result, with RSSI -50, no scan record and timestamp 0, for the app's LE
        // scan to report.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        tap(screen, R.id.tvConnect);
        // Idling for the full five seconds lets the search finish and fill lvBle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ListView found = screen.findViewById(R.id.lvBle);
        // Clicking the first row the adapter builds picks the only device found and starts the
        // app's connect.
        found.getAdapter().getView(0, null, found).performClick();
        // The connect creates the GATT asynchronously, so the test waits until the shadow device
        // records one.
        until(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The app's own callback is captured before it is replaced, so that the wrapper below can
        // forward to it.
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(SimMonitor.NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // A link-down is posted rather than delivered at once, and it is dropped if the
                // app has closed the GATT by the time the post runs.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (!shadowOf(g).isClosed()) {
                            app.onConnectionStateChange(g, status, newState);
                        }
                    });
                } else {
                    // Other state changes, such as connected, reach the app straight away.
                    app.onConnectionStateChange(g, status, newState);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                // The app sees its write complete first and only then does the monitor get the
                // bytes, so any reply the monitor sends from take arrives after the app's write
                // callback.
                app.onCharacteristicWrite(g, written, status);
                monitor.take(written.getValue());
            }
        });
        // Every frame the monitor sends is put into the notify characteristic and handed to the
        // app's callback on the sender's thread.
        monitor.link = frame -> {
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify);
        };
        // The service carries the notify characteristic and the write-without-response
        // characteristic under SimMonitor's UUIDs, and it is registered before the connection is
        // reported so that the app's discovery finds it.
        BluetoothGattService service = new BluetoothGattService(SimMonitor.SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(SimMonitor.WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        // Lets the app's request to enable notifications on that characteristic go through.
        shadowOf(gatt).allowCharacteristicNotification(notify);
        // Reports the connection through the wrapper, which starts the app's connect handling.
        shadowOf(gatt).notifyConnection(monitor.address);
        // 300 ms of main-looper time lets work the app posted with a delay after connecting run
        // before the monitor is told that the link is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        monitor.linked();
        // Idles again after telling the monitor, so whatever that exchange posted is handled
        // before the GATT is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    /**
     * The id must name a TextView on that screen; otherwise the lookup's null or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
