/*
 * Drives, under Robolectric, a rebooking started from a finished order's success screen. A reason,
 * a service class and a door time are chosen, then a conflicting work order is added to the
 * backend rows, so the first submit is refused. The test checks the refusal message, that the door
 * time resets, that the screen stays open and that no child order is written. It then picks
 * another slot and checks that the second submit keeps the earlier reason and class. pickTime
 * wraps the door-time picker round trip so both submits can use it.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.hasText;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.open;
import static com.pridezo.emp.ui.order.details.OrderJobTest.order;
import static com.pridezo.emp.ui.order.details.OrderJobTest.rows;
import static com.pridezo.emp.ui.order.details.OrderJobTest.started;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.DoorTime2Activity;
import com.pridezo.emp.ui.order.ReservationOrderActivity;
import com.pridezo.emp.ui.order.ServerCategoryActivity;
import com.pridezo.emp.ui.order.UsualSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/** The booking's error answer: the time picked was taken meanwhile; the stand-in's message, the time to pick again, the rest kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class BookingErrorJobTest {

    @Before
    public void freshManager() throws Exception {
        // Reuses OrderJobTest's per-test setup by building an instance and calling it directly,
        // since JUnit runs only this class's own @Before methods.
        new OrderJobTest().freshManager();
    }

    @After
    public void stop() {
        // Paired with the @Before: each test runs inside one session, which is ended here whether
        // the test passed or failed.
        AppSession.end();
    }

    @Test
    public void aTimeTakenMeanwhileIsPickedAgainAndTheRestIsKept() throws Exception {
        // Starts from DailyEntryReminderJobTest's finished order 50001, so this test takes on that
        // flow's steps and data.
        UsualSuccessActivity success = DailyEntryReminderJobTest.finished();
        tap(success, R.id.order_btn);
        // The order button opens a dialog; the test waits until the dialog's two-button bar exists
        // before clicking its left button, which leads to the booking screen.
        until(() -> open() != null && open().findViewById(R.id.button_view2) != null);
        open().findViewById(R.id.button_view2).findViewById(R.id.tv_left).performClick();
        ReservationOrderActivity booking = next(ReservationOrderActivity.class);
        idle();
        ListView reasons = booking.findViewById(R.id.lv_change);
        // Picks the last reason in the list; the free-text reason typed next is what later shows
        // up in changeReason.
        reasons.performItemClick(null, reasons.getAdapter().getCount() - 1, 0);
        ((RestrictEditTextView) booking.findViewById(R.id.restrictEditTextView)).getmEt().setText("客户要求复查灶具");
        tap(booking, R.id.rly_category);
        Intent picking = started(ServerCategoryActivity.class);
        // The category screen is built by hand from the intent captured by started(), and its
        // result is handed back below.
        ServerCategoryActivity category = Robolectric.buildActivity(ServerCategoryActivity.class, picking).setup().get();
        ListView classes = category.findViewById(R.id.list_server_info);
        for (int i = 0; i < classes.getAdapter().getCount(); i++) {
            // Every row is checked, and the click goes to the row whose view contains the class
            // name.
            if (hasText(classes.getAdapter().getView(i, null, classes), "燃气安全检查")) {
                classes.performItemClick(null, i, i);
            }
        }
        // Hands the category screen's result to the booking screen the way onActivityResult would;
        // the wait afterwards lets the latest dialog close before the next tap.
        shadowOf(booking).receiveResult(picking, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
        until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // the user comes himself, at 14:00 of the first bookable day
        tap(booking, R.id.tv_reservation_myself);
        TextView doorTime = booking.findViewById(R.id.tvDoorTime);
        pickTime(booking, "14:00");
        // Rebuilds the booked slot as epoch millis from the first 10 characters of the shown door
        // time (the yyyy-MM-dd date) plus 14:00, in the default time zone; the conflicting order
        // takes exactly this start.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(doorTime.getText().toString().substring(0, 10) + " 14:00").getTime();

        // meanwhile the office gives him another order then
        Map<String, Object> other = new LinkedHashMap<>(order(50002));
        // A copy of order 50002 gets a new id and a new number, so it is a separate row that
        // starts at the exact time just picked.
        other.put("workOrderId", 51302L);
        other.put("workOrderNo", "WO00051302");
        other.put("bookStartTime", start);
        // The row is added only after the time was picked, so the clash exists when the booking is
        // submitted but not when the slots were listed.
        rows("workOrders").add(other);
        tap(booking, R.id.btnChangeOrder);
        until(() -> open() != null && open().findViewById(R.id.tvMsg) != null);
        Dialog refused = open();
        // The refusal comes back as a dialog message. The door time falls back to the
        // please-choose text, the screen stays open, and no row with parent WO00050001 has been
        // written.
        assertEquals("该时间已有其他工单，请重新选择上门时间", ((TextView) refused.findViewById(R.id.tvMsg)).getText().toString());
        assertEquals(booking.getString(R.string.please_choose), doorTime.getText().toString());
        assertFalse(booking.isFinishing());
        assertEquals(0, rows("workOrders").stream().filter(o -> "WO00050001".equals(o.get("parentOrderNo"))).count());
        // Dismisses the refusal dialog before the second pick.
        refused.findViewById(R.id.tvConfirm).performClick();

        // another time: booked with the reason and class chosen before
        pickTime(booking, "16:00");
        tap(booking, R.id.btnChangeOrder);
        until(booking::isFinishing);
        Map<String, Object> booked = rows("workOrders").stream().filter(o -> "WO00050001".equals(o.get("parentOrderNo"))).findFirst().get();
        // 16:00 is two hours past the clashing 14:00 start, so the expected value is start + 2 ×
        // 3,600,000 ms.
        assertEquals(start + 2 * 3600000L, ((Number) booked.get("bookStartTime")).longValue());
        assertEquals("客户要求复查灶具", booked.get("changeReason"));
        assertEquals("燃气安全检查", booked.get("serviceClassName"));
    }

    /**
     * Round trip of the door-time picker: open it from the booking screen, build it from the
     * captured intent, wait for the slot grid, click every slot whose view shows the given text,
     * then feed the picker's result back.
     */
    private static void pickTime(ReservationOrderActivity booking, String slot) throws Exception {
        OrderJobTest.pause();
        tap(booking, R.id.rlDoorTime);
        Intent timing = started(DoorTime2Activity.class);
        DoorTime2Activity picker = Robolectric.buildActivity(DoorTime2Activity.class, timing).setup().get();
        // The grid is found by type inside the decor view and may fill later, so the test waits
        // both for it to exist and for its adapter to have rows.
        until(() -> OrderJobTest.find(picker.getWindow().getDecorView(), GridView.class) != null
                && OrderJobTest.find(picker.getWindow().getDecorView(), GridView.class).getAdapter().getCount() > 0);
        GridView slots = OrderJobTest.find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < slots.getAdapter().getCount(); i++) {
            android.view.View v = slots.getAdapter().getView(i, null, slots);
            if (hasText(v, slot)) {
                v.findViewById(R.id.itemAll).performClick();
            }
        }
        // Clicking a slot finishes the picker; waiting for that makes its result code and intent
        // final before they are handed over.
        until(picker::isFinishing);
        shadowOf(booking).receiveResult(timing, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the booking screen handle the result before the caller reads the door time.
        idle();
    }
}
