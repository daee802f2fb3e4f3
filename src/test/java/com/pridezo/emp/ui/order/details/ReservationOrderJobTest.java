/*
 * Robolectric test that finishes order 50001 and then books a follow-up visit for the same house
 * from the success screen. Before login, the user's switch settings in the Backend store turn on
 * task-based dispatch, so the visit time is chosen on the dispatch time picker. The test drives
 * each screen the booking launches: the service category list and the time picker. It does this by
 * building each started intent into an activity by hand and feeding its result back with
 * receiveResult. At the end, it finds the new work order by its parent order number and checks its
 * fields.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.AssignWorkChoicesTimeActivity;
import com.pridezo.emp.ui.order.ReservationOrderActivity;
import com.pridezo.emp.ui.order.ServerCategoryActivity;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Map;

/** A follow-up visit booked for the customer from the success screen of a finished order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class ReservationOrderJobTest {

    @Before
    public void freshManager() throws Exception {
        // Clears ServiceManager's static serviceManager before each test, so no instance kept from
        // an earlier test carries over into this one.
        Field shared = ServiceManager.class.getDeclaredField("serviceManager");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aFollowUpVisitIsBookedAfterTheOrderIsFinished() throws Exception {
        // the user's company dispatches by task: the time is picked on the dispatch picker
        AppSession.begin();
        // The settings map is changed in place inside the Backend's user row, so the login that
        // follows downloads the edited switch.
        @SuppressWarnings("unchecked")
        Map<String, Object> switches = (Map<String, Object>) Backend.store().first("users", "logonName", AppSession.USER).get("wholeSwitchSetting");
        switches.put("dispatchWorkerVersion", 1);
        AppSession.submitLogin(AppSession.USER);
        next(FirstDownloadActivity.class);
        // These steps finish order 50001: arriving, the situation photo, a "否" answer on the
        // security check, the signature, and the commit with its confirmation dialog.
        OrderDetailsActivity details = arrive(next(HomeActivity.class), 50001);
        situationPhoto(details);
        tap(details, R.id.llayoutCheckSecurity);
        choose("否");
        sign(details);
        tap(details, R.id.btn_commit_order);
        until(() -> open() != null);
        confirm();
        UsualSuccessActivity success = next(UsualSuccessActivity.class);
        // Waits for the success screen to finish loading, judged by that row becoming visible,
        // before tapping its order button.
        until(() -> success.findViewById(R.id.ll_wechat).getVisibility() == View.VISIBLE);
        tap(success, R.id.order_btn);
        // the house's unplanned special-task household is offered first: not now
        until(() -> open() != null && open().findViewById(R.id.button_view2) != null);
        // The dialog's second button group offers the house's special-task household first; its
        // left button declines it so the booking screen opens instead.
        open().findViewById(R.id.button_view2).findViewById(R.id.tv_left).performClick();
        ReservationOrderActivity booking = next(ReservationOrderActivity.class);
        idle();

        // the reason: "其他" (last), typed in
        ListView reasons = booking.findViewById(R.id.lv_change);
        // Position count − 1 is the last reason. For example, with five reasons, count − 1 = 4
        // picks the fifth.
        reasons.performItemClick(null, reasons.getAdapter().getCount() - 1, 0);
        ((RestrictEditTextView) booking.findViewById(R.id.restrictEditTextView)).getmEt().setText("客户要求复查灶具");
        // the service category
        tap(booking, R.id.rly_category);
        // Robolectric records started intents without launching them, so the category screen is
        // built from that intent here, and its result is handed back to the booking screen by
        // hand.
        Intent picking = started(ServerCategoryActivity.class);
        ServerCategoryActivity category = Robolectric.buildActivity(ServerCategoryActivity.class, picking).setup().get();
        ListView classes = category.findViewById(R.id.list_server_info);
        // The loop has no break, so every row whose view contains "燃气安全检查" is clicked, not only
        // the first.
        for (int i = 0; i < classes.getAdapter().getCount(); i++) {
            if (hasText(classes.getAdapter().getView(i, null, classes), "燃气安全检查")) {
                classes.performItemClick(null, i, i);
            }
        }
        shadowOf(booking).receiveResult(picking, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
        TextView doorTime = booking.findViewById(R.id.tvDoorTime);
        // the class is checked (its answer clears any time first recommended)
        until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // the time: the afternoon's first slot of the first bookable day
        tap(booking, R.id.rlDoorTime);
        Intent timing = started(AssignWorkChoicesTimeActivity.class);
        AssignWorkChoicesTimeActivity times = Robolectric.buildActivity(AssignWorkChoicesTimeActivity.class, timing).setup().get();
        ListView slots = times.findViewById(R.id.lv_time_menu_right);
        // The picker's right-hand list fills asynchronously. With its four slots loaded, position
        // 2 is the third slot, which the assertion below expects to read 14:00-16:00.
        until(() -> slots.getAdapter().getCount() == 4);
        slots.performItemClick(null, 2, 2);
        until(times::isFinishing);
        shadowOf(booking).receiveResult(timing, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        idle();
        // The first ten characters of the door-time text are the yyyy-MM-dd day, and the rest is
        // the slot. For a text of that day plus " 14:00-16:00", day keeps just the date.
        String day = doorTime.getText().toString().substring(0, 10);
        assertTrue(doorTime.getText().toString().endsWith(" 14:00-16:00"));
        tap(booking, R.id.btnChangeOrder);
        until(booking::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> booked = null;
        // Keeps the last workOrders row whose parentOrderNo is WO00050001, which is how the
        // follow-up points back to the finished order. If no row matches, booked stays null and
        // the next get throws.
        for (Map<String, Object> o : rows("workOrders")) {
            booked = "WO00050001".equals(o.get("parentOrderNo")) ? o : booked;
        }
        // The chosen day plus 14:00 is parsed in the JVM's default time zone into epoch
        // milliseconds, and bookStartTime must equal exactly that value.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 14:00").getTime();
        assertEquals(start, ((Number) booked.get("bookStartTime")).longValue());
        assertEquals("燃气安全检查", booked.get("serviceClassName"));
        assertEquals("客户要求复查灶具", booked.get("changeReason"));
        assertEquals("H0001", booked.get("housePropertyId"));
        assertEquals(1L, ((Number) booked.get("orderStatus")).longValue());
    }
}
