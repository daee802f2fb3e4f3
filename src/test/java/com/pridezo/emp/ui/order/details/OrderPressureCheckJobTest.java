/*
 * Robolectric tests that drive an order's details screen into the pressure-monitoring screen, feed
 * it readings from a simulated monitor or typed U-gauge values, and check what is shown, stored
 * and synced. Each test logs in through AppSession and opens an in-service order from Home's daily
 * list with inService. It then opens either the pressure-hold row (pressureHold) or the leak-check
 * row (leakCheck), submits, and returns to the order by pausing and resuming its controller. The
 * stored row is read back through MdEquipmentCheckService by house code and check type ("0" for
 * pressure-hold, "3" for leak). The synced row is read from the backend's "pressureChecks" rows
 * once the order is committed.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.findById;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.started;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentCheckServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.OrderDetailsCompleteActivity;
import com.pridezo.emp.ui.order.PaidOrderJobsTest;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.emp.ui.pressure_monitoring.PressureMonitoringActivity;
import com.pridezo.emp.ui.workbench.PressureMonitoringJobTest;
import com.pridezo.emp.widgets.assembly.ButtonView1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import monitorsim.SimMonitor;

/** On an order: a linkage order's pressure-hold check and an order's leak check read from the monitor, kept in SQLite and synced with the order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class OrderPressureCheckJobTest {

    @After
    public void stop() {
        // Runs after every test so that the next test's login starts a new session instead of
        // reusing this one's.
        AppSession.end();
    }

    @Test
    public void aLinkageOrdersPressureHoldCheckGoesUpWithTheOrderAndShowsInItsHistory() throws Exception {
        HomeActivity home = AppSession.login();
        // The controller is kept rather than only the activity, because the test later cycles it
        // through pause and resume to return to the order.
        ActivityController<OrderDetailsActivity> order = inService(home, 68101);
        View decor = order.get().getWindow().getDecorView();
        // the device-type chooser: the four-in-one monitor, linked, its test run
        PressureMonitoringActivity screen = pressureHold(decor);
        // The device type has to be chosen before pickAndLink, since the chooser decides which
        // monitor flow the screen runs.
        tap(screen, R.id.cb_pressure_device_type_four_in_one);
        SimMonitor monitor = new SimMonitor("handset-68101", "AA:BB:CC:68:01:01", "HS068101");
        PressureMonitoringJobTest.pickAndLink(screen, monitor);
        // The monitor holds 300.0 as the initial pressure and 270.0 as the final one, so the drop
        // is 300.0 − 270.0 = 30.0, shown with the "pa" suffix.
        PressureMonitoringJobTest.hold(monitor, 300.0, 270.0);
        assertEquals("30.0pa", text(screen, R.id.tv_pressure_drop));
        // The right-hand text of button_view2 is the submit action; after the looper idles, the
        // screen finishes once the check is saved.
        screen.findViewById(R.id.button_view2).findViewById(R.id.tv_right).performClick();
        idle();
        until(screen::isFinishing);
        MdEquipmentCheckService local = ServiceFactory.getService(MdEquipmentCheckServiceImpl.class);
        // The query takes house code H68101 and check type "0", the pressure-hold kind, and the
        // first row is the one just saved; get(0) throws if nothing was kept.
        EmpMdEquipmentCheckPo kept = local.findData("H68101", "0").get(0);
        assertEquals("300.0pa/270.0pa/30.0pa/合格/HS068101", kept.getInitialPressure() + "/" + kept.getFinalPressure() + "/"
                + kept.getPressureDrop() + "/" + kept.getCheckResult() + "/" + kept.getDeviceId());

        // back on the order: the check passed, so the main riser valve may be opened; the order is committed
        order.pause().resume();
        idle();
        assertEquals("合格", text(order.get(), R.id.tv_order_pressurize_detection_check));
        // Opening the main riser valve row pops a dialog whose recycler lists the valve states;
        // the row reading 已开启 is clicked by its text.
        findById(decor, R.id.clayout_order_main_pipe).performClick();
        idle();
        OrderJobTest.recyclerRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview), "已开启").performClick();
        idle();
        assertEquals("已开启", text(order.get(), R.id.tv_order_main_pipe_valve_state));
        OrderJobTest.pause();
        tap(order.get(), R.id.btn_commit_order);
        OrderJobTest.confirm();
        AppSession.next(UsualSuccessActivity.class);
        // The first synced "pressureChecks" row must carry the order's work-order number and house
        // code along with the initial pressure and verdict from the check.
        Map<String, Object> synced = OrderJobTest.rows("pressureChecks").get(0);
        assertEquals("WO00068101/H68101/300.0pa/合格", synced.get("workOrderNo") + "/" + synced.get("houseCodeId") + "/"
                + synced.get("initialPressure") + "/" + synced.get("checkResult"));

        // the finished order's history shows the check
        OrderDetailsCompleteActivity done = PaidOrderJobsTest.fromHistory(home, 68101);
        // The history screen fills in asynchronously, so the test polls until the pressure-check
        // field reads 合格 instead of asserting once.
        until(() -> "合格".equals(text(done, R.id.tv_order_pressurize_detection_check)));
    }

    /** The U-gauge read by hand: the drop is worked out once both readings are in, and a verdict alone does not submit it. */
    @Test
    public void aUGaugeReadingWithAFieldLeftEmptyShowsNoDropAndNeedsAPhotoToBeSubmitted() throws Exception {
        // The pressure-hold screen is reached in one chain: login, open order 68101, then its
        // decor view.
        PressureMonitoringActivity screen = pressureHold(inService(AppSession.login(), 68101).get().getWindow().getDecorView());
        tap(screen, R.id.cb_pressure_device_type_u_gauge);
        AppSession.type(screen, R.id.et_u_gauge_start_pressure, "300");
        AppSession.type(screen, R.id.et_u_gauge_end_pressure, "260.50");
        // 300 − 260.50 = 39.5; the drop field drops the trailing zero of the typed reading.
        assertEquals("39.5", text(screen, R.id.et_u_gauge_pressure_drop));
        AppSession.type(screen, R.id.et_u_gauge_end_pressure, "");
        // Clearing the end reading turns the drop back into "--" instead of keeping the last
        // value.
        assertEquals("--", text(screen, R.id.et_u_gauge_pressure_drop));
        tap(screen, R.id.cb_u_gauge_qualified_yes);
        // With only the 合格 verdict ticked and no photo, button_view1 reports a false state,
        // meaning it cannot submit.
        assertFalse(((ButtonView1) screen.findViewById(R.id.button_view1)).getButtonState());
    }

    /** A U-gauge reading begun with its decimal point shows no drop until it is a number, then the drop. */
    @Test
    public void aUGaugeReadingBegunWithItsDecimalPointShowsNoDropUntilItIsANumber() throws Exception {
        PressureMonitoringActivity screen = pressureHold(inService(AppSession.login(), 68101).get().getWindow().getDecorView());
        tap(screen, R.id.cb_pressure_device_type_u_gauge);
        AppSession.type(screen, R.id.et_u_gauge_start_pressure, "300");
        AppSession.type(screen, R.id.et_u_gauge_end_pressure, ".");
        // A lone "." is not yet a number, so the drop stays "--" instead of failing to parse.
        assertEquals("--", text(screen, R.id.et_u_gauge_pressure_drop));
        AppSession.type(screen, R.id.et_u_gauge_end_pressure, ".5");
        // ".5" parses as 0.5, so the drop is 300 − 0.5 = 299.5.
        assertEquals("299.5", text(screen, R.id.et_u_gauge_pressure_drop));
    }

    /** The order's 漏气检查: the monitor's leak readings listed (zeros in a row as one), kept in SQLite, synced with the order. */
    @Test
    public void anOrdersLeakCheckReadFromTheMonitorIsKeptAndGoesUpWithTheOrder() throws Exception {
        // Order 68301 is used for both leak tests; each builds its own simulated monitor with a
        // distinct name, address and serial.
        ActivityController<OrderDetailsActivity> order = inService(AppSession.login(), 68301);
        SimMonitor monitor = new SimMonitor("handset-68301", "AA:BB:CC:68:03:01", "HS068301");
        PressureMonitoringActivity screen = leakCheck(order, monitor);
        monitor.leak(0);
        // Two zero readings separated by 30 ticks must still collapse into a single list row,
        // which the count of 1 below checks.
        monitor.tick(30);
        monitor.leak(0);
        idle();
        ListView leaks = screen.findViewById(R.id.lvLeak);
        assertEquals(1, leaks.getAdapter().getCount());
        assertTrue(leakShown(leaks).endsWith("无泄漏"));
        submit(screen);
        // Check type "3" selects the leak check for house H68301; the kept concentration is 0.0
        // and the device id is the monitor's serial.
        EmpMdEquipmentCheckPo kept = ((MdEquipmentCheckService) ServiceFactory.getService(MdEquipmentCheckServiceImpl.class)).findData("H68301", "3").get(0);
        assertEquals("0.0/HS068301", kept.getConcentrationValue() + "/" + kept.getDeviceId());

        // no leak: the visit is marked as needing no further check (是否安检 否), and the order is committed
        order.pause().resume();
        idle();
        // The 是否安检 row is answered 否 through OrderJobTest.choose before the order is committed.
        findById(order.get().getWindow().getDecorView(), R.id.llayoutCheckSecurity).performClick();
        OrderJobTest.choose("否");
        OrderJobTest.pause();
        tap(order.get(), R.id.btn_commit_order);
        OrderJobTest.confirm();
        AppSession.next(UsualSuccessActivity.class);
        Map<String, Object> synced = OrderJobTest.rows("pressureChecks").get(0);
        // The synced row carries the check type "3" together with the concentration and device,
        // tying it to the leak check rather than a pressure-hold check.
        assertEquals("WO00068301/H68301/3/0.0/HS068301", synced.get("workOrderNo") + "/" + synced.get("houseCodeId") + "/"
                + synced.get("equipmentCheckType") + "/" + synced.get("concentrationValue") + "/" + synced.get("deviceId"));
    }

    /** A leak found reads as its share of the lower explosive limit, and the order waits for a danger linked to it. */
    @Test
    public void aLeakFoundKeepsTheOrderFromBeingSubmittedUntilItsDangerIsKept() throws Exception {
        ActivityController<OrderDetailsActivity> order = inService(AppSession.login(), 68301);
        SimMonitor monitor = new SimMonitor("handset-68302", "AA:BB:CC:68:03:02", "HS068302");
        PressureMonitoringActivity screen = leakCheck(order, monitor);
        monitor.leak(250);
        idle();
        // A raw leak value of 250 must appear as "0.5%" in the first row of the leak list.
        assertEquals("0.5%", leakShown(screen.findViewById(R.id.lvLeak)));
        submit(screen);
        order.pause().resume();
        idle();
        OrderJobTest.pause();
        tap(order.get(), R.id.btn_commit_order);
        // Committing with a leak found stops at this toast instead of confirming.
        assertEquals("请维护漏气隐患信息", ShadowToast.getTextOfLatestToast());
        // No "pressureChecks" rows reach the backend, because the order was never committed.
        assertTrue(OrderJobTest.rows("pressureChecks").isEmpty());
    }

    /** The order's 漏气检查 row: the leak-hunting screen, the monitor linked. */
    private static PressureMonitoringActivity leakCheck(ActivityController<OrderDetailsActivity> order, SimMonitor monitor) throws Exception {
        View decor = order.get().getWindow().getDecorView();
        // The leak-check row may not exist until the details screen has loaded, so it is polled
        // for before clicking.
        until(() -> findById(decor, R.id.rlLeakCheck) != null);
        findById(decor, R.id.rlLeakCheck).performClick();
        idle();
        // The click only records the start intent; the test builds the pressure-monitoring
        // activity from that intent itself, then links the given monitor.
        PressureMonitoringActivity screen = Robolectric.buildActivity(PressureMonitoringActivity.class, started(PressureMonitoringActivity.class)).setup().get();
        PressureMonitoringJobTest.pickAndLink(screen, monitor);
        return screen;
    }

    private static String leakShown(ListView leaks) {
        // Row 0 is inflated fresh from the adapter instead of being read from the laid-out list,
        // so this works before the ListView has drawn; it needs at least one row.
        return ((TextView) leaks.getAdapter().getView(0, null, leaks).findViewById(R.id.tvValue)).getText().toString();
    }

    private static void submit(PressureMonitoringActivity screen) throws InterruptedException {
        // The same submit path as the pressure-hold test: the right text of button_view2, idle,
        // then wait for the screen to finish.
        screen.findViewById(R.id.button_view2).findViewById(R.id.tv_right).performClick();
        idle();
        until(screen::isFinishing);
    }

    /** Home's daily list: this in-service order, its details open. */
    private static ActivityController<OrderDetailsActivity> inService(HomeActivity home, int id) throws Exception {
        // Bluetooth is switched on in the shadow adapter before the order opens, ahead of any
        // monitor linking.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Home's list fills in after login, so the test polls until a row for this order id
        // exists.
        until(() -> home.findViewById(R.id.listView) != null && OrderJobTest.row(home.findViewById(R.id.listView), id) != null);
        OrderJobTest.row(home.findViewById(R.id.listView), id).findViewById(R.id.itemAll).performClick();
        idle();
        // If opening the order pops a dialog, it is confirmed so the details screen can start;
        // with no dialog, this step is skipped.
        if (OrderJobTest.open() != null) {
            OrderJobTest.confirm();
        }
        // The details activity is built from the intent Home started and set up, and the
        // controller is returned so callers can drive its lifecycle.
        return Robolectric.buildActivity(OrderDetailsActivity.class, started(OrderDetailsActivity.class)).setup();
    }

    /** The order's 保压检测 row: the pressure-hold screen with its device-type chooser. */
    private static PressureMonitoringActivity pressureHold(View decor) throws Exception {
        // The pressure-hold row's id is used as spelled in the layout; it is polled for because
        // the details load after setup.
        until(() -> findById(decor, R.id.clayout_order_pessurize_detection) != null);
        findById(decor, R.id.clayout_order_pessurize_detection).performClick();
        idle();
        return Robolectric.buildActivity(PressureMonitoringActivity.class, started(PressureMonitoringActivity.class)).setup().get();
    }

    private static String text(Activity a, int id) {
        // The view under the id must be a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
