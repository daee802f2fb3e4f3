/*
 * Books a follow-up visit from a special task's success screen at a newly entered contact and
 * address. A map place is registered in Places first so the booking's address can take its
 * province and district; Places is cleared before and after the test. paidInCash drives the
 * charged special task through the photo, the security check and cash payment, and returns the
 * intent that starts SuccessActivity. The test then enters a new contact (a short phone number is
 * refused with a toast) and picks a reason, a service class and 14:00. After submitting, it finds
 * the new work order by its fault text and checks contact, address, house and district.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.hasText;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.rows;
import static com.pridezo.emp.ui.order.details.OrderJobTest.started;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.bean.PaymentModeBean;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.DoorTime2Activity;
import com.pridezo.emp.ui.order.NewAddressActivity;
import com.pridezo.emp.ui.order.ReservationOrderActivity;
import com.pridezo.emp.ui.order.ServerCategoryActivity;
import com.pridezo.emp.ui.order.SuccessActivity;
import com.pridezo.emp.ui.special.TaskDetailsLaterActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** After a special task's visit, a new visit is booked from its success screen at a new contact address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class NewAddressJobTest {

    @Before
    public void freshManager() throws Exception {
        new OrderJobTest().freshManager();
    }

    @After
    public void stop() {
        AppSession.end();
        // Places is held through static calls, so it is cleared here as well as at the start of
        // the test, keeping the registered place out of other tests.
        Places.clear();
    }

    @Test
    public void aVisitIsBookedAfterASpecialTaskAtANewAddress() throws Exception {
        // the map knows the house's place: the booking's address gets its province and district
        Places.clear();
        PoiInfo place = new PoiInfo();
        place.name = "月坛北小区";
        place.address = "月坛北街";
        place.province = "北京市";
        place.area = "西城区";
        place.location = new LatLng(39.9150, 116.3460);
        Places.add(place);
        // SuccessActivity is built by hand from the intent that paidInCash captured.
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, paidInCash(AppSession.login())).setup().get();
        tap(success, R.id.reservationOrder_btn);
        ReservationOrderActivity booking = Robolectric.buildActivity(ReservationOrderActivity.class, started(ReservationOrderActivity.class)).setup().get();
        TextView address = booking.findViewById(R.id.tvAddress);
        // Waits until the booking shows the house's own address, ending 2号楼1单元101, before it is
        // replaced.
        until(() -> address.getText().toString().endsWith("2号楼1单元101"));

        // the address: another contact at another flat of the house's community
        tap(booking, R.id.rlAddress);
        Intent entering = started(NewAddressActivity.class);
        NewAddressActivity fresh = Robolectric.buildActivity(NewAddressActivity.class, entering).setup().get();
        AppSession.type(fresh, R.id.etName, "赵强");
        AppSession.type(fresh, R.id.etPhone, "1391234");
        tap(fresh, R.id.btnConfirm);
        // A 7-digit phone number is refused with this toast, and the same screen takes the
        // corrected number below.
        assertEquals("请正确填写联系电话", ShadowToast.getTextOfLatestToast());
        AppSession.type(fresh, R.id.etPhone, "13912345678");
        AppSession.type(fresh, R.id.etDetailAddress, "6号楼2单元401");
        tap(fresh, R.id.btnConfirm);
        until(fresh::isFinishing);
        shadowOf(booking).receiveResult(entering, shadowOf(fresh).getResultCode(), shadowOf(fresh).getResultIntent());
        idle();
        // Name and phone are shown joined by four spaces.
        assertEquals("赵强    13912345678", ((TextView) booking.findViewById(R.id.tvNamePhone)).getText().toString());
        assertEquals(true, address.getText().toString().endsWith("6号楼2单元401"));

        // the reason, the class and a time
        ListView reasons = booking.findViewById(R.id.lv_change);
        // Picks the last reason; the text typed next ends up in the work order's faultDesc.
        reasons.performItemClick(null, reasons.getAdapter().getCount() - 1, 0);
        ((RestrictEditTextView) booking.findViewById(R.id.restrictEditTextView)).getmEt().setText("客户换房后复查");
        tap(booking, R.id.rly_category);
        Intent picking = started(ServerCategoryActivity.class);
        ServerCategoryActivity category = Robolectric.buildActivity(ServerCategoryActivity.class, picking).setup().get();
        ListView classes = category.findViewById(R.id.list_server_info);
        for (int i = 0; i < classes.getAdapter().getCount(); i++) {
            if (hasText(classes.getAdapter().getView(i, null, classes), "燃气安全检查")) {
                classes.performItemClick(null, i, i);
            }
        }
        shadowOf(booking).receiveResult(picking, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
        until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        tap(booking, R.id.rlDoorTime);
        Intent timing = started(DoorTime2Activity.class);
        DoorTime2Activity picker = Robolectric.buildActivity(DoorTime2Activity.class, timing).setup().get();
        // The slot grid is found by type and fills later, so the test waits for both the grid and
        // a non-empty adapter.
        until(() -> OrderJobTest.find(picker.getWindow().getDecorView(), GridView.class) != null
                && OrderJobTest.find(picker.getWindow().getDecorView(), GridView.class).getAdapter().getCount() > 0);
        GridView slots = OrderJobTest.find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < slots.getAdapter().getCount(); i++) {
            android.view.View v = slots.getAdapter().getView(i, null, slots);
            if (hasText(v, "14:00")) {
                v.findViewById(R.id.itemAll).performClick();
            }
        }
        until(picker::isFinishing);
        // Hands the picker's result to the booking screen, and idle() lets it update before
        // submitting.
        shadowOf(booking).receiveResult(timing, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        tap(booking, R.id.btnChangeOrder);
        until(booking::isFinishing);

        // Scans every work order and keeps the last one whose faultDesc is the typed reason;
        // booked stays null if none matches.
        Map<String, Object> booked = null;
        for (Map<String, Object> o : rows("workOrders")) {
            booked = "客户换房后复查".equals(o.get("faultDesc")) ? o : booked;
        }
        assertEquals("赵强", booked.get("contactsName"));
        assertEquals("13912345678", booked.get("contactsMobile"));
        assertEquals("6号楼2单元401", booked.get("detailAddress"));
        assertEquals("H0005", booked.get("housePropertyId"));
        // The district equals the area of the place registered at the start of the test.
        assertEquals("西城区", booked.get("district"));
    }

    /** The charged special task (灶具维修, 80) from Home's special list, paid in cash and finished: the success screen's intent. */
    static Intent paidInCash(HomeActivity home) throws Exception {
        // Opens, through OrderStepsJobTest, the special task for the house at 月坛北小区2号楼1单元101 from
        // Home.
        OrderDetailsActivity details = OrderStepsJobTest.specialTask(home, "月坛北小区2号楼1单元101");
        OrderJobTest.pause();
        OrderJobTest.situationPhoto(details);
        tap(details, R.id.llayoutCheckSecurity);
        OrderJobTest.choose("否");
        OrderJobTest.pause();
        tap(details, R.id.tv_select_pay_type);
        OrderJobTest.confirm();
        // The pay-mode fragment is found by its class-name tag, and its list of payment methods
        // fills after that.
        until(() -> details.getSupportFragmentManager().findFragmentByTag(SelectPayModeFragment.class.getName()) != null);
        ListView modes = details.findViewById(R.id.lvPaymentMethods);
        until(() -> modes.getAdapter() != null && modes.getAdapter().getCount() > 0);
        for (int i = 0; i < modes.getAdapter().getCount(); i++) {
            // Every row is checked, and the click goes to the row of the method named 现金支付.
            if (((PaymentModeBean.PaymentMethods) modes.getAdapter().getItem(i)).name.equals("现金支付")) {
                modes.getAdapter().getView(i, null, modes).performClick();
            }
        }
        tap(details, R.id.btnConfirm);
        OrderJobTest.confirm();
        // Confirming the payment starts TaskDetailsLaterActivity, which is built here by hand; the
        // SuccessActivity intent is read only after that.
        Robolectric.buildActivity(TaskDetailsLaterActivity.class, started(TaskDetailsLaterActivity.class)).setup();
        return started(SuccessActivity.class);
    }
}
