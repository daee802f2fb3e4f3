/*
 * Robolectric test that reaches an IoT meter's detail screen through the workbench tool grid, the
 * search by number and the search result's more control. On that screen it checks the fields and
 * panel visibility filled from backend data. It then taps the open-valve control and reads the
 * instruction recorded in the backend store's iotInstructions list. Setup and teardown reuse
 * DevicesJobTest.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.find;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.idle;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.next;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.customer.InternetOfThingsActivity;
import com.pridezo.emp.ui.workbench.iotmeter.IotMeterSearchActivity;
import com.pridezo.emp.ui.workbench.iotmeter.IotMeterSearchResultActivity;

import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** An IoT meter found by its steel grade on the Workbench, its state from the IoT platform shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class InternetOfThingsJobTest {

    @Before
    public void fresh() throws Exception {
        // Shares DevicesJobTest's fresh starting state, as the other device tests do.
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        new DevicesJobTest().stop();
    }

    @Test
    public void anIotMetersStateIsShownFromThePlatform() throws Exception {
        HomeActivity home = AppSession.login();
        // The tool grid lives on the workbench tab, so the tab is selected first.
        tap(home, R.id.rbWorkbench);
        GridView tools = home.findViewById(R.id.grid_tools);
        // The tool is found by its typeName rather than by position. Its view is built from the
        // adapter, not taken from the grid's children, and is passed with position i and id i.
        for (int i = 0; i < tools.getAdapter().getCount(); i++) {
            if ("物联表".equals(((WorkbenchTypeBean) tools.getAdapter().getItem(i)).typeName)) {
                tools.performItemClick(tools.getAdapter().getView(i, null, tools), i, i);
            }
        }
        idle();
        IotMeterSearchActivity search = next(IotMeterSearchActivity.class);
        type(search, R.id.iot_meter_search_edt_number, "GS60003");
        tap(search, R.id.btn_search);
        IotMeterSearchResultActivity result = next(IotMeterSearchResultActivity.class);
        ListView meters = result.findViewById(R.id.iot_meter_search_result_lv);
        // The first result row is built from the adapter; the test expects it to be the searched
        // meter.
        View row = meters.getAdapter().getView(0, null, meters);
        // The more control is nested in the row, so find searches the row's views by id before
        // clicking.
        find(row, View.class, v -> v.getId() == R.id.rly_item_iot_meter_search_result_more).performClick();
        idle();

        InternetOfThingsActivity iot = next(InternetOfThingsActivity.class);
        View page = iot.getWindow().getDecorView();
        assertEquals("严冬", text(page, R.id.tv_name));
        assertEquals("HT60003", text(page, R.id.tv_contract));
        // The registration status is polled, and the fields after it are read directly, so they
        // are expected to be filled once it shows 已注册.
        until(() -> "已注册".equals(text(page, R.id.tv_registration_status)));
        assertEquals("GS60003", text(page, R.id.tv_number_title));
        assertEquals("SN20260003", text(page, R.id.tv_serial_number));
        assertEquals("2025-09-01 09:30:00", text(page, R.id.tv_registration_time));
        assertEquals("58.4", text(page, R.id.tv_balance));
        assertEquals("全部正常", text(page, R.id.tvStatus));
        // With the readings shown, the panel for issuing orders is visible and the close-valve
        // reason panel is hidden.
        assertEquals(View.VISIBLE, iot.findViewById(R.id.ll_order_issued).getVisibility());
        assertEquals(View.GONE, iot.findViewById(R.id.ll_close_valve_reason).getVisibility());

        // an open-valve order ("O") is sent to the meter; the screen closes once it is taken
        tap(iot, R.id.tv_flag_2);
        until(iot::isFinishing);
        // Only the first stored instruction is read. Three fields are joined with "/" so one
        // assertion shows all of them on failure, for example M60003/GS60003/O.
        Map<String, Object> sent = Backend.store().list("iotInstructions").get(0);
        assertEquals("M60003/GS60003/O", sent.get("meterCodeId") + "/" + sent.get("realSteelGrade") + "/" + sent.get("valveType"));
    }
}
