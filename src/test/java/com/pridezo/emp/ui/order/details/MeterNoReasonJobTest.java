/*
 * Checks that a meter marked unreadable from order 50001 keeps the reason picked from the
 * no_reason_to_copy dictionary. Unlike the sibling tests it has no @Before. It begins the session
 * itself, turns on the user's dailyRemoteMeter switch in the backend store before submitting the
 * login, then waits for the first download and Home. It walks from the reading table to the meter
 * list, the meter editor and the reason list, building each started activity by hand. The reason
 * screen's result is fed back to the editor, and the test checks the shown label and the stored
 * meter reading.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.pridezo.bussinesslogic.houseinfo.impl.MeterReadInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.dataaccess.basedata.domain.SvcMeterReadInfoPo;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.meter.MeterNoReasonActivity;
import com.pridezo.emp.ui.order.customer.meter.MeterMessageTableEditerActivity;
import com.pridezo.emp.ui.order.serve.SelectTableActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** From an order: the house's meter can't be read, and the reason picked from the dictionary is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class MeterNoReasonJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aMeterThatCannotBeReadKeepsTheReasonPicked() throws Exception {
        // The session is begun without logging in, so the switch can be changed before the login
        // is submitted.
        AppSession.begin();
        @SuppressWarnings("unchecked")
        Map<String, Object> switches = (Map<String, Object>) com.pridezo.stub.backend.Backend.store().first("users", "logonName", AppSession.USER).get("wholeSwitchSetting");
        // Sets dailyRemoteMeter to 1 in the stored user's switch settings; the cast is unchecked
        // because store values are plain Objects.
        switches.put("dailyRemoteMeter", 1);
        AppSession.submitLogin(AppSession.USER);
        // After login the first-download screen comes before Home, and both are awaited in that
        // order.
        next(com.pridezo.emp.ui.mine.FirstDownloadActivity.class);
        OrderDetailsActivity details = OrderJobTest.arrive(next(HomeActivity.class), 50001);
        OrderJobTest.findById(details.getWindow().getDecorView(), R.id.tv_reading_table).performClick();
        idle();
        SelectTableActivity meters = Robolectric.buildActivity(SelectTableActivity.class, OrderJobTest.started(SelectTableActivity.class)).setup().get();
        ListView list = meters.findViewById(R.id.lv);
        // The meter list fills later; once it has rows, the first row's select button is clicked.
        until(() -> list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_select).performClick();
        idle();
        MeterMessageTableEditerActivity meter = Robolectric.buildActivity(MeterMessageTableEditerActivity.class,
                OrderJobTest.started(MeterMessageTableEditerActivity.class)).setup().get();

        // the reasons of the no_reason_to_copy dictionary; none picked: the code's own message
        tap(meter, R.id.rlayout_no_meter);
        Intent asked = OrderJobTest.started(MeterNoReasonActivity.class);
        MeterNoReasonActivity reasons = Robolectric.buildActivity(MeterNoReasonActivity.class, asked).setup().get();
        // Confirming with no reason picked only shows this toast, and the screen is still used for
        // the pick below.
        tap(reasons, R.id.bt_confirm);
        assertEquals("请选择无法抄表原因", ShadowToast.getTextOfLatestToast());
        ListView lv = reasons.findViewById(R.id.lv_reason);
        // Stays -1 unless a row matches; the loop keeps the last row whose dictName equals 用户不在家.
        int row = -1;
        for (int i = 0; i < lv.getCount(); i++) {
            row = "用户不在家".equals(((com.pridezo.dataaccess.basedata.domain.SysDictionaryPo) lv.getItemAtPosition(i)).getDictName()) ? i : row;
        }
        // Passes a freshly built row view along with the position, as a real list click would.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        tap(reasons, R.id.bt_confirm);
        until(reasons::isFinishing);

        // kept in SQLite as not read, with the reason; the meter screen shows it
        shadowOf(meter).receiveResult(asked, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        idle();
        assertEquals("无法抄表", ((android.widget.TextView) meter.findViewById(R.id.tv_no_meter_name)).getText().toString());
        IMeterReadInfoService local = ServiceFactory.getService(MeterReadInfoServiceImpl.class);
        SvcMeterReadInfoPo kept = local.getMeterReadInfoByMeterId("M0001", 50001).getReadInfoPo();
        // For meter M0001 of order 50001, the editor stored identification 0, the reason's name
        // and its dictionary code 1.
        assertEquals(Integer.valueOf(0), kept.getMeterIdentification());
        assertEquals("用户不在家", kept.getNoReasonToCopy());
        assertEquals("1", kept.getDictCode());
    }
}
