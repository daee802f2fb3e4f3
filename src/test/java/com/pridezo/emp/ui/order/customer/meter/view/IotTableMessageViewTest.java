/*
 * Builds an IotTableMessageView in a plain activity, passes FindRemoteMeterForEmpBean values
 * through setData, and reads text and visibility back from the panel's root view. The meter helper
 * fixes the registration time, cancel time and close reason, and varies only the registration
 * status and last sent valve state, so each assertion isolates one rule. Running on a plain
 * Application keeps the app's own startup out of these tests. The same panel takes several setData
 * calls in one test, so each call must replace what the previous one showed.
 */
package com.pridezo.emp.ui.order.customer.meter.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.FindRemoteMeterForEmpBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IoT meter panel: which time the registration state shows, when the close-valve rows show, and its fold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IotTableMessageViewTest {

    private IotTableMessageView panel;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The panel is built from the activity's context; no view tree attaches it.
        panel = new IotTableMessageView(activity);
    }

    /**
     * Only the two arguments differ between calls, so a change in output can be traced to them.
     */
    private FindRemoteMeterForEmpBean meter(String registration, String sendValveState) {
        FindRemoteMeterForEmpBean bean = new FindRemoteMeterForEmpBean();
        bean.setRegistrationStatus(registration);
        bean.setRegistrationTime("2026-03-01 08:00");
        bean.setCancelTime("2026-05-20 17:30");
        bean.setLastSendValveState(sendValveState);
        bean.setCloseValveReason("欠费");
        return bean;
    }

    private String text(int id) {
        // Views are looked up from the panel's root view.
        return ((TextView) panel.getRootView().findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return panel.getRootView().findViewById(id).getVisibility();
    }

    @Test
    public void registrationStateChoosesTheTimeShown() {
        // 已注册 and 注销失败 show the registration time, 已注销 shows the cancel time, and 注册失败 shows
        // neither, only 无.
        panel.setData(meter("已注册", "开阀"));
        assertEquals("2026-03-01 08:00", text(R.id.tv_view_iot_table_register_time));

        panel.setData(meter("注销失败", "开阀"));
        assertEquals("2026-03-01 08:00", text(R.id.tv_view_iot_table_register_time));

        panel.setData(meter("已注销", "开阀"));
        assertEquals("2026-05-20 17:30", text(R.id.tv_view_iot_table_register_time));

        panel.setData(meter("注册失败", "开阀"));
        assertEquals("无", text(R.id.tv_view_iot_table_register_time));
    }

    @Test
    public void emptyValuesReadNone() {
        // An empty status and a null valve state leave four rows reading 无, including the
        // agreement and open rows that meter never sets.
        panel.setData(meter("", null));
        assertEquals("无", text(R.id.tv_view_iot_table_register_statu));
        assertEquals("无", text(R.id.tv_view_iot_table_agreement));
        assertEquals("无", text(R.id.tv_view_iot_open));
        assertEquals("无", text(R.id.tv_view_iot_close_tag));
    }

    @Test
    public void closeValveRowsShowUnlessTheValveWasSentOpen() {
        // With 开阀 sent, both close-valve rows are hidden; with 关阀 they show, carrying the bean's
        // reason 欠费.
        panel.setData(meter("已注册", "开阀"));
        assertEquals(View.GONE, visibility(R.id.tv_view_iot_close_cause));
        assertEquals(View.GONE, visibility(R.id.tv_view_iot_close_tag_title));

        panel.setData(meter("已注册", "关阀"));
        assertEquals(View.VISIBLE, visibility(R.id.tv_view_iot_close_cause));
        assertEquals(View.VISIBLE, visibility(R.id.tv_view_iot_close_tag_title));
        assertEquals("欠费", text(R.id.tv_view_iot_close_cause));
    }

    @Test
    public void headerTapFoldsAndUnfoldsTheDetails() {
        panel.setData(meter("已注册", "开阀"));
        View header = panel.getRootView().findViewById(R.id.llayout_view_iot_table_show);
        // After setData the details start unfolded.
        assertEquals(View.VISIBLE, visibility(R.id.rlayout_view_iot_table_message));

        header.performClick();
        assertEquals(View.GONE, visibility(R.id.rlayout_view_iot_table_message));
        // Folded, the header label reads 查看; a second tap unfolds the details and the label reads
        // 收起.
        assertEquals("查看", text(R.id.tv_view_iot_table_show));

        header.performClick();
        assertEquals(View.VISIBLE, visibility(R.id.rlayout_view_iot_table_message));
        assertEquals("收起", text(R.id.tv_view_iot_table_show));
    }
}
