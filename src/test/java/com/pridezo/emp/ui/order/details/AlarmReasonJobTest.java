/*
 * Opens order 50001's details and follows its two alarm-reason rows into
 * OrderDefenseAlertReasonActivity, checking the reasons the backend answers for the order's house.
 * The order record gets both alarm-reason switches set to "true" in the backend before login and
 * the first download. Robolectric only records a started activity's intent, so reasons builds the
 * reasons screen from that intent and waits for its list. The second test empties the backend's
 * defenseAlarmReasons list and expects the no-data note with no rows. AppSession.end runs after
 * each test, pairing with the begin each test makes.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.OrderDefenseAlertReasonActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Alarm reasons: the order's house's active-defense and riser-valve alarms, from the order's details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class AlarmReasonJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theHousesAlarmReasonsAreShownFromTheDetails() throws Exception {
        AppSession.begin();
        // The switches are set on the backend order before login, ahead of the first download.
        OrderJobTest.order(50001).put("alarmReasonSwitch", "true");
        OrderJobTest.order(50001).put("aiRiserValueAlarmReasonSwitch", "true");
        // Login leads to FirstDownloadActivity, which must come up before Home.
        AppSession.submitLogin(AppSession.USER);
        next(FirstDownloadActivity.class);
        OrderDetailsActivity details = OrderJobTest.arrive(next(HomeActivity.class), 50001);

        RecyclerView defense = reasons(details, R.id.rl_alert_reason);
        // the device's alarm code and its solution, the list's semicolons dropped
        assertTrue(OrderJobTest.hasText(OrderJobTest.recyclerRow(defense, "厨房燃气浓度超限"), "开窗通风关闭表前阀"));
        // Both the solution text and the alarm code E01 must sit in the same row as 厨房燃气浓度超限.
        assertTrue(OrderJobTest.hasText(OrderJobTest.recyclerRow(defense, "厨房燃气浓度超限"), "E01"));
        // The riser row opens the same screen class, built again from the latest started intent.
        RecyclerView riser = reasons(details, R.id.rl_riser_reason);
        assertTrue(OrderJobTest.hasText(OrderJobTest.recyclerRow(riser, "流量异常自动关阀"), "立管阀门关断"));
    }

    /** A house without alarms: the no-data note, no rows. */
    @Test
    public void aHouseWithoutAlarmsShowsTheNoDataNote() throws Exception {
        AppSession.begin();
        OrderJobTest.order(50001).put("alarmReasonSwitch", "true");
        // Clearing the list before login makes the backend answer no defense reasons.
        Backend.store().list("defenseAlarmReasons").clear();
        AppSession.submitLogin(AppSession.USER);
        next(FirstDownloadActivity.class);
        OrderDetailsActivity details = OrderJobTest.arrive(next(HomeActivity.class), 50001);
        OrderJobTest.findById(details.getWindow().getDecorView(), R.id.rl_alert_reason).performClick();
        OrderJobTest.idle();
        // The reasons screen is built from the intent the tap recorded, which carries what the
        // details screen passed it.
        OrderDefenseAlertReasonActivity screen = Robolectric.buildActivity(OrderDefenseAlertReasonActivity.class,
                OrderJobTest.started(OrderDefenseAlertReasonActivity.class)).setup().get();
        until(() -> screen.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // The note is visible and the adapter holds zero rows.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.relevance_rly)).getAdapter().getItemCount());
    }

    /** Taps the details' row and waits for the reasons the stand-in answers. */
    private static RecyclerView reasons(OrderDetailsActivity details, int row) throws Exception {
        OrderJobTest.findById(details.getWindow().getDecorView(), row).performClick();
        OrderJobTest.idle();
        OrderDefenseAlertReasonActivity screen = Robolectric.buildActivity(OrderDefenseAlertReasonActivity.class,
                OrderJobTest.started(OrderDefenseAlertReasonActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.relevance_rly);
        // The list fills after the screen starts, so the wait ends at the first row.
        until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }
}
