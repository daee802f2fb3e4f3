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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/** Job 6, the order's further steps: a door time picked by hand, ... */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class OrderStepsJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    /** Door time: the order is moved from the details' menu to a slot picked on the door time screen, with a reason. */
    @Test
    public void anOrderIsRescheduledToAPickedTime() throws Exception {
        HomeActivity home = AppSession.login();
        until(() -> home.findViewById(R.id.listView) != null && row(home.findViewById(R.id.listView), 50002) != null);
        row(home.findViewById(R.id.listView), 50002).findViewById(R.id.itemAll).performClick();
        idle();
        OrderDetailsCallActivity details = next(OrderDetailsCallActivity.class);
        idle();
        tap(details, R.id.imgbtnRight);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rly_amend_the_treaty).performClick();
        ChangeOrderActivity change = next(ChangeOrderActivity.class);
        Calendar slot = Calendar.getInstance();
        slot.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(slot.getTime());
        TextView doorTime = change.findViewById(R.id.tvDoorTime);
        // the recommended time comes first; the user picks another
        until(() -> doorTime.getText().toString().startsWith(day));

        tap(change, R.id.rlDoorTime);
        Intent picking = AppSession.nextIntent();
        DoorTime2Activity picker = Robolectric.buildActivity(DoorTime2Activity.class, picking).setup().get();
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
        shadowOf(change).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(day, doorTime.getText().toString().substring(0, 10));
        assertEquals(true, doorTime.getText().toString().endsWith("14:00-16:00"));

        ListView reasons = change.findViewById(R.id.lv_change);
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            if (hasText(reasons.getAdapter().getView(i, null, reasons), "用户临时外出")) {
                reasons.performItemClick(null, i, i);
            }
        }
        tap(change, R.id.btnChangeOrder);
        until(change::isFinishing);
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 14:00").getTime();
        Map<String, Object> kept = order(50002);
        assertEquals(start, ((Number) kept.get("bookStartTime")).longValue());
        assertEquals(start + 2 * 3600000L, ((Number) kept.get("bookEndTime")).longValue());
        assertEquals(start, ((Number) rows("timeLocks").stream().filter(l -> ((Number) l.get("workOrderId")).intValue() == 50002)
                .findFirst().get().get("appointmentTime")).longValue());
    }
}
