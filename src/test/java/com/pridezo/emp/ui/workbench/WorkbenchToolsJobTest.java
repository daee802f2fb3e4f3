package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.laidOut;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.row;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.shown;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.workbench.iotmeter.IotMeterSearchActivity;
import com.pridezo.emp.ui.workbench.iotmeter.IotMeterSearchResultActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Jobs 16-19 from the Workbench's tools: IoT meter search, risers, ... */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class WorkbenchToolsJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void anIotMeterIsFoundByItsSteelGradeAndAnUnknownOneShowsNoData() throws Exception {
        HomeActivity home = AppSession.login();
        IotMeterSearchActivity search = tool(home, "物联表", IotMeterSearchActivity.class);
        type(search, R.id.iot_meter_search_edt_number, "GS00000");
        tap(search, R.id.btn_search);
        until(() -> search.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);

        type(search, R.id.iot_meter_search_edt_number, "GS64001");
        tap(search, R.id.btn_search);
        IotMeterSearchResultActivity result = next(IotMeterSearchResultActivity.class);
        ListView meters = result.findViewById(R.id.iot_meter_search_result_lv);
        String shown = text(row(meters, 0));
        assertTrue(shown, shown.contains("郑立新") && shown.contains("月坛北小区2号楼2单元201") && shown.contains("GS64001"));
    }

    // ---- helpers ----

    /** Home's Workbench tab, then the tools grid's item of that name; the screen it opens. */
    static <T extends Activity> T tool(HomeActivity home, String name, Class<T> screen) throws Exception {
        tap(home, R.id.rbWorkbench);
        GridView grid = home.findViewById(R.id.grid_tools);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((WorkbenchTypeBean) grid.getAdapter().getItem(i)).typeName)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                T opened = next(screen);
                laidOut(opened);
                return opened;
            }
        }
        throw new AssertionError("no tool " + name);
    }

    /** The child screen's result handed back to the screen that started it. */
    static void back(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A house as the stand-in keeps it. */
    static Map<String, Object> house(String id) throws Exception {
        for (Map<String, Object> c : MaterialsJobTest.rows("customers")) {
            for (Object h : (java.util.List<?>) c.get("housePropertyInfoList")) {
                if (id.equals(((Map<?, ?>) h).get("housePropertyId"))) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> house = (Map<String, Object>) h;
                    return house;
                }
            }
        }
        throw new AssertionError("no house " + id);
    }
}
