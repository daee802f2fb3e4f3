/*
 * Robolectric tests for the steps taken from an order's details screen after arrival: rescheduling
 * the door time, entering a special task's registration telephone, exchanging or taking off the
 * house's meter, picking a meter location and editing a meter record. Screens are chained by
 * building each started activity from its recorded intent, then handing its result back to the
 * screen that started it with receiveResult, innermost first. Some tests change the backend stub's
 * store (user switches, stock, dictionary rows) between AppSession.begin() and submitLogin, so the
 * first download carries those changes. Outcomes are checked on screen and through the app's local
 * services or the backend's order and time-lock rows. specialTask, special and laidOut are
 * package-visible helpers for reaching a special task from Home.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.hasText;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.order;
import static com.pridezo.emp.ui.order.details.OrderJobTest.row;
import static com.pridezo.emp.ui.order.details.OrderJobTest.rows;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.ChangeOrderActivity;
import com.pridezo.emp.ui.order.DoorTime2Activity;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;
import com.pridezo.emp.ui.order.RegistrationTelephoneActivity;
import com.pridezo.emp.ui.special.TaskDetailsCallActivity;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.emp.common.factory.ServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** The order's further steps: a door time picked by hand, the registration telephone of a special task, a meter exchanged, a meter taken off, a meter's location picked, a meter's record edited for the customer screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class OrderStepsJobTest {

    @After
    public void stop() {
        // Ends the session after each test, so a test that calls AppSession.begin() itself starts
        // from a fresh one.
        AppSession.end();
    }

    /** Door time: the order is moved from the details' menu to a slot picked on the door time screen, with a reason. */
    @Test
    public void anOrderIsRescheduledToAPickedTime() throws Exception {
        HomeActivity home = AppSession.login();
        until(() -> home.findViewById(R.id.listView) != null && row(home.findViewById(R.id.listView), 50002) != null);
        // Order 50002 opens on the call-details screen rather than the order details, which next()
        // then picks up.
        row(home.findViewById(R.id.listView), 50002).findViewById(R.id.itemAll).performClick();
        idle();
        OrderDetailsCallActivity details = next(OrderDetailsCallActivity.class);
        idle();
        tap(details, R.id.imgbtnRight);
        // The right-hand button opens a popup menu; its amend entry is found in the latest popup
        // window's content view and clicked to start the change screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rly_amend_the_treaty).performClick();
        ChangeOrderActivity change = next(ChangeOrderActivity.class);
        Calendar slot = Calendar.getInstance();
        // The slot is one day ahead of today, and only its date is kept as yyyy-MM-dd; the
        // door-time text is compared against that prefix.
        slot.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(slot.getTime());
        TextView doorTime = change.findViewById(R.id.tvDoorTime);
        // the recommended time comes first; the user picks another
        until(() -> doorTime.getText().toString().startsWith(day));

        tap(change, R.id.rlDoorTime);
        // The door-time picker's intent is captured so its result can be handed back to the change
        // screen below.
        Intent picking = AppSession.nextIntent();
        DoorTime2Activity picker = Robolectric.buildActivity(DoorTime2Activity.class, picking).setup().get();
        // The slot grid and its adapter are filled after setup, so the test polls until the grid
        // exists and has items.
        until(() -> OrderJobTest.find(picker.getWindow().getDecorView(), GridView.class) != null
                && OrderJobTest.find(picker.getWindow().getDecorView(), GridView.class).getAdapter().getCount() > 0);
        GridView slots = OrderJobTest.find(picker.getWindow().getDecorView(), GridView.class);
        // Each slot view is inflated from the adapter and any whose text contains 14:00 is
        // clicked; clicking finishes the picker.
        for (int i = 0; i < slots.getAdapter().getCount(); i++) {
            android.view.View v = slots.getAdapter().getView(i, null, slots);
            if (hasText(v, "14:00")) {
                v.findViewById(R.id.itemAll).performClick();
            }
        }
        until(picker::isFinishing);
        // The picker's result code and intent are delivered to the change screen by hand, since
        // the test builds and runs each screen itself.
        shadowOf(change).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(day, doorTime.getText().toString().substring(0, 10));
        // The picked 14:00 slot is shown as 14:00-16:00, a two-hour window.
        assertEquals(true, doorTime.getText().toString().endsWith("14:00-16:00"));

        ListView reasons = change.findViewById(R.id.lv_change);
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            if (hasText(reasons.getAdapter().getView(i, null, reasons), "用户临时外出")) {
                // The reason 用户临时外出 is chosen with performItemClick at its adapter position,
                // passing the position as the id as well.
                reasons.performItemClick(null, i, i);
            }
        }
        tap(change, R.id.btnChangeOrder);
        until(change::isFinishing);
        // The expected start is tomorrow at 14:00 in the default time zone, as epoch milliseconds.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 14:00").getTime();
        Map<String, Object> kept = order(50002);
        assertEquals(start, ((Number) kept.get("bookStartTime")).longValue());
        // The stored end is the start plus 2 × 3,600,000 ms, two hours later, matching the
        // 14:00-16:00 slot shown.
        assertEquals(start + 2 * 3600000L, ((Number) kept.get("bookEndTime")).longValue());
        // The time-lock row for order 50002 must carry the same start; findFirst().get() throws if
        // no lock was written for the order.
        assertEquals(start, ((Number) rows("timeLocks").stream().filter(l -> ((Number) l.get("workOrderId")).intValue() == 50002)
                .findFirst().get().get("appointmentTime")).longValue());
    }

    /** Registration telephone: on a special task visited as an order, the customer's mobile is entered (a wrong one: the screen's message), kept and shown. */
    @Test
    public void theRegistrationTelephoneOfASpecialTaskIsEntered() throws Exception {
        // The special task at this address is opened through specialTask, which ends on an
        // OrderDetailsActivity.
        OrderDetailsActivity details = specialTask(AppSession.login(), "和平里小区5号楼1单元302");
        until(() -> OrderJobTest.findById(details.getWindow().getDecorView(), R.id.rl_registration_telephone) != null);
        OrderJobTest.findById(details.getWindow().getDecorView(), R.id.rl_registration_telephone).performClick();
        idle();
        Intent entering = OrderJobTest.started(RegistrationTelephoneActivity.class);
        RegistrationTelephoneActivity phone = Robolectric.buildActivity(RegistrationTelephoneActivity.class, entering).setup().get();
        // A seven-digit number is rejected with the toast asserted below, and the screen stays
        // open.
        AppSession.type(phone, R.id.edit_num, "1391234");
        tap(phone, R.id.btnCancleOrder);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        AppSession.type(phone, R.id.edit_num, "13912345678");
        // An eleven-digit number is accepted and the screen finishes, after which its result is
        // delivered back to the details screen.
        tap(phone, R.id.btnCancleOrder);
        until(phone::isFinishing);
        shadowOf(details).receiveResult(entering, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        idle();
        // The work order id comes from the details intent, defaulting to 0 when absent, and is
        // passed as a string to the registration lookup.
        int workOrderId = details.getIntent().getIntExtra(com.pridezo.emp.constants.IntentKey.WORK_ORDER_ID, 0);
        IOrderDetailService local = ServiceFactory.getService(OrderDetailServiceImpl.class);
        assertEquals("13912345678", local.getSvcSecurityCheckRegInfoPo(String.valueOf(workOrderId)).getSecurityRegisterMobile());
        // The details screen shows the kept number after receiving the result, not only the local
        // store.
        assertEquals("13912345678", ((TextView) OrderJobTest.findById(details.getWindow().getDecorView(), R.id.tv_telephone)).getText().toString());
    }

    /** From Home's special list: the task at this address is visited, and its details open as an order's. */
    static OrderDetailsActivity specialTask(HomeActivity home, String address) throws Exception {
        // Home's tab recycler must hold more than one tab before the second tab, position 1, can
        // be chosen.
        until(() -> home.findViewById(R.id.view_table_recyclerview) != null && ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.view_table_recyclerview)).getAdapter().getItemCount() > 1);
        androidx.recyclerview.widget.RecyclerView tabs = home.findViewById(R.id.view_table_recyclerview);
        // Home and the tab recycler are laid out by hand so that findViewByPosition(1) has a child
        // view to return.
        laidOut(home.getWindow().getDecorView());
        tabs.scrollToPosition(1);
        laidOut(tabs);
        tabs.getLayoutManager().findViewByPosition(1).performClick();
        idle();
        // The special list belongs to a fragment that appears after the tab is chosen, so the test
        // polls until it exists and has rows.
        until(() -> special(home) != null && special(home).getAdapter().getCount() > 0);
        ListView list = special(home);
        // getChildAt only sees rows once the list is laid out, and only rows within the 1920-pixel
        // height are checked for the address.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (OrderJobTest.shows(list.getChildAt(i), address)) {
                list.getChildAt(i).findViewById(R.id.itemAll).performClick();
            }
        }
        idle();
        TaskDetailsCallActivity call = next(TaskDetailsCallActivity.class);
        // The dialog shown before submitting is remembered so the wait below can tell a newly
        // opened dialog from an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(call, R.id.buttonview1_submit);
        // the stand-in finds every meter of the house signed; the visit goes on to the notice
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        // Confirming the new dialog moves the visit on, and the order details screen is the next
        // activity started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
        return next(OrderDetailsActivity.class);
    }

    /** Home's special list, once shown. */
    static ListView special(HomeActivity home) {
        // Top-level fragments are searched first for a HomeSpecialFrag among their children, then
        // checked themselves; getChildFragmentManager is only called on added fragments, since an
        // unattached fragment has none.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment g : f.isAdded() ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<androidx.fragment.app.Fragment>()) {
                if (g instanceof com.pridezo.emp.ui.HomeSpecialFrag && g.getView() != null) {
                    return g.getView().findViewById(R.id.listView);
                }
            }
            if (f instanceof com.pridezo.emp.ui.HomeSpecialFrag && f.getView() != null) {
                return f.getView().findViewById(R.id.listView);
            }
        }
        // Returns null when no special fragment with a view exists yet; callers poll on that.
        return null;
    }

    static void laidOut(View v) {
        // Measures at an exact 1080 × 1920 and lays out to the same bounds so that list and
        // recycler children are created, then idles the main looper.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        idle();
    }

    /** Meter exchange: a gas meter used on the order is tied to the house's meter, which is read and taken off (no reason: the screen's message), and the new one put on. */
    @Test
    public void theHousesMeterIsExchangedForTheGasMeterUsed() throws Exception {
        // The session is begun without logging in, so the backend's user switches and stock can be
        // changed before the first download.
        AppSession.begin();
        @SuppressWarnings("unchecked")
        Map<String, Object> switches = (Map<String, Object>) com.pridezo.stub.backend.Backend.store().first("users", "logonName", AppSession.USER).get("wholeSwitchSetting");
        // relationNewMeterFlag is set to 1 in the user's switch settings before login, so the
        // downloaded settings include it.
        switches.put("relationNewMeterFlag", 1);
        // the user holds two gas meters (MN51001) in stock
        Map<String, Object> held = new java.util.LinkedHashMap<>(((List<Map<String, Object>>) com.pridezo.stub.backend.Backend.store().map("basedata").get("material_stock_inventory")).get(0));
        held.put("stockInventoryId", 51001L);
        held.put("materialId", "51001");
        held.put("materialNo", "MN51001");
        held.put("stockCount", 2L);
        held.put("blockedStockCount", 0L);
        ((List<Map<String, Object>>) com.pridezo.stub.backend.Backend.store().map("basedata").get("material_stock_inventory")).add(held);
        // Logging in now downloads the changed data; FirstDownloadActivity has to come up before
        // Home.
        AppSession.submitLogin(AppSession.USER);
        next(com.pridezo.emp.ui.mine.FirstDownloadActivity.class);
        OrderDetailsActivity details = OrderJobTest.arrive(next(HomeActivity.class), 50001);
        OrderJobTest.findById(details.getWindow().getDecorView(), R.id.tv_add_service_material).performClick();
        idle();
        Intent pick = OrderJobTest.started(com.pridezo.emp.ui.order.serve.CustomerInformationMaterialActivity.class);
        com.pridezo.emp.ui.order.serve.CustomerInformationMaterialActivity materials = Robolectric.buildActivity(com.pridezo.emp.ui.order.serve.CustomerInformationMaterialActivity.class, pick).setup().get();
        AppSession.type(materials, R.id.et_searchNameCode, "燃气表");
        tap(materials, R.id.tv_rightSearch);
        androidx.recyclerview.widget.RecyclerView found = materials.findViewById(R.id.rvSearch);
        // A view holder for the first search result is created and bound by hand, then its
        // increase button adds one meter to the order.
        androidx.recyclerview.widget.RecyclerView.ViewHolder meter = found.getAdapter().createViewHolder(found, found.getAdapter().getItemViewType(0));
        found.getAdapter().bindViewHolder(meter, 0);
        meter.itemView.findViewById(R.id.iv_increase).performClick();
        tap(materials, R.id.btnOk);
        until(materials::isFinishing);
        shadowOf(details).receiveResult(pick, shadowOf(materials).getResultCode(), shadowOf(materials).getResultIntent());
        idle();

        // The associate link is looked up inside the service-material wrapper, so it belongs to
        // the material just added.
        OrderJobTest.findById(details.findViewById(R.id.ll_service_material_wrapper), R.id.tv_associate).performClick();
        idle();
        Intent choosing = OrderJobTest.started(com.pridezo.emp.ui.order.serve.SelectTableActivity.class);
        com.pridezo.emp.ui.order.serve.SelectTableActivity meters = Robolectric.buildActivity(com.pridezo.emp.ui.order.serve.SelectTableActivity.class, choosing).setup().get();
        ListView list = meters.findViewById(R.id.lv);
        until(() -> list.getAdapter().getCount() > 0);
        // The first meter in the list is selected, which starts the old-meter screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_select).performClick();
        idle();
        Intent taking = OrderJobTest.started(com.pridezo.emp.ui.order.details.operatable.ExchangeTableActivity.class);
        com.pridezo.emp.ui.order.details.operatable.ExchangeTableActivity old = Robolectric.buildActivity(com.pridezo.emp.ui.order.details.operatable.ExchangeTableActivity.class, taking).setup().get();
        AppSession.type(old, R.id.et_thisReading, "1330");
        tap(old, R.id.btnSure);
        // Submitting with a reading but no exchange reason stays on the screen and shows this
        // toast.
        assertEquals("请选择换表原因", ShadowToast.getTextOfLatestToast());
        tap(old, R.id.relat_exchangReason);
        OrderJobTest.choose("表具故障");
        // With the reason 表具故障 chosen, submitting starts the new-meter screen.
        tap(old, R.id.btnSure);
        Intent putting = OrderJobTest.started(com.pridezo.emp.ui.order.details.operatable.ExchangeNewTableActivity.class);
        com.pridezo.emp.ui.order.details.operatable.ExchangeNewTableActivity fresh = Robolectric.buildActivity(com.pridezo.emp.ui.order.details.operatable.ExchangeNewTableActivity.class, putting).setup().get();
        tap(fresh, R.id.rly_biaoliexing);
        Intent typing = OrderJobTest.started(com.pridezo.emp.ui.order.customer.meter.SearchTableTypeActivity.class);
        com.pridezo.emp.ui.order.customer.meter.SearchTableTypeActivity types = Robolectric.buildActivity(com.pridezo.emp.ui.order.customer.meter.SearchTableTypeActivity.class, typing).setup().get();
        ListView typeList = types.findViewById(R.id.lv_num);
        for (int i = 0; i < typeList.getAdapter().getCount(); i++) {
            // The meter type is chosen by the row that shows this exact type text, clicked at its
            // adapter position.
            if (hasText(typeList.getAdapter().getView(i, null, typeList), "MT51001 G2.5 IC卡表")) {
                typeList.performItemClick(null, i, i);
            }
        }
        // The type screen's result is handed to the new-meter screen by hand before the remaining
        // fields are filled.
        shadowOf(fresh).receiveResult(typing, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        idle();
        tap(fresh, R.id.rly_yongqileixing);
        OrderJobTest.choose("居民用气");
        AppSession.type(fresh, R.id.et_biaoganghao, "SN51001");
        AppSession.type(fresh, R.id.tv_jibiaodushu, "0");
        tap(fresh, R.id.btnCancleOrder);
        until(fresh::isFinishing);
        // The new-meter screen finishes with result code 10001, which the old-meter screen
        // receives next.
        assertEquals(10001, shadowOf(fresh).getResultCode());

        // the screens before close in turn, and the order's details show the meters now on the house
        shadowOf(old).receiveResult(putting, shadowOf(fresh).getResultCode(), shadowOf(fresh).getResultIntent());
        until(old::isFinishing);
        shadowOf(meters).receiveResult(taking, shadowOf(old).getResultCode(), shadowOf(old).getResultIntent());
        until(meters::isFinishing);
        shadowOf(details).receiveResult(choosing, shadowOf(meters).getResultCode(), shadowOf(meters).getResultIntent());
        idle();
        assertTrue(OrderJobTest.shows(details.findViewById(R.id.ll_table_wrapper), "SN51001"));
        com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService local = ServiceFactory.getService(com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl.class);
        // The house's meter M0001 is now deactivated, and its dismantling record keeps the reason
        // chosen on the old-meter screen.
        assertEquals(Integer.valueOf(com.pridezo.dataaccess.enums.MeterStatus.deactivated.getCode()), local.findReplaceNewMeterInfo("M0001").getStatus());
        assertEquals("表具故障", local.findDismantleMeterInfo("M0001").getDismantleReason());
    }

    /** Meter exchange: the new meter put on keeps the contract number of the house's meter it replaces. */
    @Test
    public void theNewMeterKeepsTheContractNumberOfTheMeterItReplaces() throws Exception {
        // Runs the whole exchange above first, so this test sets up its own session and data in
        // the same way.
        theHousesMeterIsExchangedForTheGasMeterUsed();
        com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService meters = ServiceFactory.getService(com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl.class);
        com.pridezo.bussinesslogic.order.service.ICustomerInfoService customers = ServiceFactory.getService(com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl.class);
        String contractNo = null;
        // The meters of the house that owns the replaced meter are scanned for the one whose steel
        // grade is the SN51001 typed in; if none matches, contractNo stays null and the assertion
        // fails.
        for (com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo meter : customers.getMeterInfos(meters.findReplaceNewMeterInfo("M0001").getHousePropertyId())) {
            if ("SN51001".equals(meter.getRealSteelGrade())) {
                contractNo = meter.getContractNo();
            }
        }
        // The new meter must carry the replaced meter's contract number, HTM0001.
        assertEquals("HTM0001", contractNo);
    }

    /** Meter taken off: the house's meter, opened from the order's details, is read and set taken off, and the dismantling is kept with its reason. */
    @Test
    public void theHousesMeterIsTakenOff() throws Exception {
        AppSession.begin();
        @SuppressWarnings("unchecked")
        Map<String, Object> switches = (Map<String, Object>) com.pridezo.stub.backend.Backend.store().first("users", "logonName", AppSession.USER).get("wholeSwitchSetting");
        // dailyRemoteMeter is set in the user's switch settings before login, which shapes the
        // reading flow from the details screen.
        switches.put("dailyRemoteMeter", 1);
        AppSession.submitLogin(AppSession.USER);
        next(com.pridezo.emp.ui.mine.FirstDownloadActivity.class);
        OrderDetailsActivity details = OrderJobTest.arrive(next(HomeActivity.class), 50001);
        OrderJobTest.findById(details.getWindow().getDecorView(), R.id.tv_reading_table).performClick();
        idle();
        Intent choosing = OrderJobTest.started(com.pridezo.emp.ui.order.serve.SelectTableActivity.class);
        com.pridezo.emp.ui.order.serve.SelectTableActivity meters = Robolectric.buildActivity(com.pridezo.emp.ui.order.serve.SelectTableActivity.class, choosing).setup().get();
        ListView list = meters.findViewById(R.id.lv);
        until(() -> list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_select).performClick();
        idle();
        Intent reading = OrderJobTest.started(com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity.class);
        com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity meter = Robolectric.buildActivity(com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity.class, reading).setup().get();
        tap(meter, R.id.rly_state);
        // Setting the status to the dismantled description before submitting makes the edit screen
        // start the dismantling screen.
        OrderJobTest.choose(com.pridezo.dataaccess.enums.MeterStatus.dismantled.getDescription());
        AppSession.type(meter, R.id.et_baseMeterBase, "1330");
        tap(meter, R.id.btnCancleOrder);
        Intent taking = OrderJobTest.started(com.pridezo.emp.ui.order.details.operatable.DisassembledTableActivity.class);
        com.pridezo.emp.ui.order.details.operatable.DisassembledTableActivity off = Robolectric.buildActivity(com.pridezo.emp.ui.order.details.operatable.DisassembledTableActivity.class, taking).setup().get();
        tap(off, R.id.relat_dismantleReason);
        OrderJobTest.choose("表具故障");
        // the reading brought along is shown and, corrected here, kept as corrected
        assertEquals("1330", ((TextView) off.findViewById(R.id.this_reading)).getText().toString());
        AppSession.type(off, R.id.this_reading, "1335");
        tap(off, R.id.btnCancleOrder);
        until(off::isFinishing);
        com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService local = ServiceFactory.getService(com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl.class);
        assertEquals("表具故障", local.findDismantleMeterInfo("M0001").getDismantleReason());
        // compareTo is used rather than equals so that a stored reading such as 1335.00 still
        // matches 1335 regardless of scale.
        assertEquals(0, new java.math.BigDecimal("1335").compareTo(local.findDismantleMeterInfo("M0001").getCurrentReading()));
        // The meter's status is dismantled after submitting, read through the same lookup the
        // exchange test uses.
        assertEquals(Integer.valueOf(com.pridezo.dataaccess.enums.MeterStatus.dismantled.getCode()), local.findReplaceNewMeterInfo("M0001").getStatus());
    }

    /** Meter location: with "其他" listed before the other locations, the location picked is the one kept. */
    @Test
    @SuppressWarnings("unchecked")
    public void theMeterLocationPickedIsKept() throws Exception {
        AppSession.begin();
        Map<String, Object> other = new java.util.LinkedHashMap<>();
        // A meter_location dictionary row named 其他 with code "0" and displayIndex 0 is added to
        // the backend before login, so it is listed ahead of the other locations.
        other.put("dictId", 69800L);
        other.put("dictTypeKey", "meter_location");
        other.put("dictCode", "0");
        other.put("dictName", "其他");
        other.put("parentCode", 0L);
        other.put("displayIndex", 0L);
        other.put("updateTime", "2026-01-01 00:00:00");
        ((List<Map<String, Object>>) com.pridezo.stub.backend.Backend.store().map("basedata").get("sys_dictionary")).add(other);
        AppSession.submitLogin(AppSession.USER);
        next(com.pridezo.emp.ui.mine.FirstDownloadActivity.class);
        OrderDetailsActivity details = OrderJobTest.arrive(next(HomeActivity.class), 50001);
        OrderJobTest.findById(details.getWindow().getDecorView(), R.id.tv_reading_table).performClick();
        idle();
        com.pridezo.emp.ui.order.serve.SelectTableActivity meters = Robolectric.buildActivity(com.pridezo.emp.ui.order.serve.SelectTableActivity.class, OrderJobTest.started(com.pridezo.emp.ui.order.serve.SelectTableActivity.class)).setup().get();
        ListView list = meters.findViewById(R.id.lv);
        until(() -> list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_select).performClick();
        idle();
        com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity meter = Robolectric.buildActivity(com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity.class,
                OrderJobTest.started(com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity.class)).setup().get();
        tap(meter, R.id.rly_weizhi);
        Dialog dialog = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView rows = dialog.findViewById(R.id.recyclerview);
        // The location is picked by the text 阳台 in the dialog's recycler, not by position, so the
        // added first row does not change which one is chosen.
        com.pridezo.emp.ui.order.customer.device.DevicesJobTest.rowWith(rows, "阳台").itemView.performClick();
        idle();
        // The dialog's confirm control is the first view under button_view1 that has a click
        // listener.
        com.pridezo.emp.ui.order.customer.device.DevicesJobTest.find(dialog.findViewById(R.id.button_view1), View.class, View::hasOnClickListeners).performClick();
        idle();
        assertEquals("阳台", ((TextView) meter.findViewById(R.id.tv_weizhi)).getText().toString());
        // The kept code must be 阳台's, "2", and not the code of whichever row sits first in the
        // list.
        assertEquals("2", meter.getMeterLocation());
    }

    /** The record of a meter edited for the customer screen (handleType "2") and taken off comes back though it has no location or in/out flag. */
    @Test
    public void aMeterRecordWithoutLocationComesBackEdited() throws Exception {
        AppSession.login();
        com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo record = ((com.pridezo.bussinesslogic.order.service.ICustomerInfoService) ServiceFactory.getService(com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl.class)).getMeterInfoDetail("M0001");
        // The location and in/out flag are cleared on the record before it is passed in, so the
        // edit screen gets a record without them.
        record.setMeterLocation(null);
        record.setInOutFlag(null);
        Intent editing = new Intent(RuntimeEnvironment.getApplication(), com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity.class);
        editing.putExtra("meterId", "M0001");
        // handleType "2" is the customer-screen edit mode; the record travels as a serializable
        // extra under empMeterInfoPo.
        editing.putExtra("handleType", "2");
        editing.putExtra("empMeterInfoPo", record);
        com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity meter = Robolectric.buildActivity(com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity.class, editing).setup().get();
        tap(meter, R.id.rly_state);
        OrderJobTest.choose(com.pridezo.dataaccess.enums.MeterStatus.dismantled.getDescription());
        tap(meter, R.id.btnCancleOrder);
        until(meter::isFinishing);
        // The screen finishes with result code 10057 and returns the edited record in the same
        // extra.
        assertEquals(10057, shadowOf(meter).getResultCode());
        com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo back = (com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo) shadowOf(meter).getResultIntent().getSerializableExtra("empMeterInfoPo");
        assertEquals(com.pridezo.dataaccess.enums.MeterStatus.dismantled.getCode(), back.getStatus());
        // The returned record has the dismantled status and still no location name.
        assertEquals(null, back.getMeterLocationName());
    }
}
