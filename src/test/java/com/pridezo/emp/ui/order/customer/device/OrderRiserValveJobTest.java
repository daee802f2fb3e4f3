package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** From an order: a riser valve added from the gas main riser editor of a house with familyType 1, registered (type 51) and kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class OrderRiserValveJobTest {

    @Before
    public void fresh() throws Exception {
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        new DevicesJobTest().stop();
    }

    @Test
    public void aRiserValveAddedToTheMainRiserIsRegisteredAndKept() throws Exception {
        CustomerMessageActivity customer = devices(SafeValveCheckJobTest.order(AppSession.login(), "灶具加装安全阀"));
        DeviceFragment fragment = page(customer, DeviceFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_facility);
        FacilityMessageEditorActivity riser = mainRiser(list);
        assertEquals("去添加", text(riser.getWindow().getDecorView(), R.id.tv_ai_riser_));

        // the riser valve's own form: its number, install date, pipe length and bore
        FacilityMessageEditorActivity valve = valve(riser, "RV60200");
        bore(valve);
        tap(valve, R.id.btn_confirm);
        until(valve::isFinishing);
        shadowOf(riser).receiveResult(valve.getIntent(), shadowOf(valve).getResultCode(), shadowOf(valve).getResultIntent());
        assertEquals("已添加", text(riser.getWindow().getDecorView(), R.id.tv_ai_riser_));

        // the main riser itself: its riser, install date and place, confirmed
        tap(riser, R.id.rly_main_riser);
        ListView risers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        risers.performItemClick(null, indexOf(risers, "1号立管"), 0);
        tap(riser, R.id.rly_install_date);
        okPopup();
        tap(riser, R.id.cb_install_loaction_yes);
        until(() -> riser.findViewById(R.id.btn_confirm).isEnabled());
        tap(riser, R.id.btn_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        until(riser::isFinishing);
        back(riser, fragment);

        assertEquals("RV60200", value("select relation_facility_number from md_facilities where house_code_id = 'H60100' and facilities_type = '1'"));
        assertEquals("20米/32毫米", value("select pipe_length || '/' || pipe_diameter from md_facilities where facility_number = 'RV60200' and facilities_type = '6'"));
        Map<?, ?> kept = (Map<?, ?>) facilities("H60100").get(0);
        assertEquals("RV60200/6/20/32", kept.get("facilityNumber") + "/" + kept.get("facilitiesType") + "/" + kept.get("pipeLength") + "/" + kept.get("pipeDiameter"));
        // the house's list shows the main riser as kept (no longer to be added)
        assertEquals(View.GONE, rowWith(list, "燃气主立管").itemView.findViewById(R.id.tv_item_facility_add).getVisibility());
    }

    /** The form waits for the bore; a number the device platform already knows (5555) is taken as registered, not registered again. */
    @Test
    public void aNumberAlreadyRegisteredIsTakenAsItIsOnceTheBoreIsGiven() throws Exception {
        CustomerMessageActivity customer = devices(SafeValveCheckJobTest.order(AppSession.login(), "灶具加装安全阀"));
        FacilityMessageEditorActivity riser = mainRiser(page(customer, DeviceFragment.class).getView().findViewById(R.id.rv_facility));
        FacilityMessageEditorActivity valve = valve(riser, "RV60002");
        assertFalse(valve.findViewById(R.id.btn_confirm).isEnabled());
        bore(valve);
        tap(valve, R.id.btn_confirm);
        until(valve::isFinishing);
        assertEquals("RV60002", shadowOf(valve).getResultIntent().getStringExtra("relationFacilityNumber"));
        assertEquals("1", value("select count(*) from md_facilities where facility_number = 'RV60002' and house_code_id = 'H60100'"));
        assertEquals(0, facilities("H60100").size());
        assertEquals(1, facilities("H60002").size());
    }

    /** The house's facility list: the gas main riser's add opens its editor. */
    private static FacilityMessageEditorActivity mainRiser(RecyclerView list) throws Exception {
        rowWith(list, "燃气主立管").itemView.findViewById(R.id.tv_item_facility_add).performClick();
        idle();
        return next(FacilityMessageEditorActivity.class);
    }

    /** The main riser's 添加 AI立管阀: the valve's form filled with that number, today's install date, 20 m of pipe. */
    private static FacilityMessageEditorActivity valve(FacilityMessageEditorActivity riser, String number) throws Exception {
        tap(riser, R.id.rly_ai_riser_add);
        FacilityMessageEditorActivity valve = next(FacilityMessageEditorActivity.class);
        type(valve, R.id.et_bianhao_number, number);
        tap(valve, R.id.rly_install_date);
        okPopup();
        tap(valve, R.id.tv_baoxiu_no);
        tap(valve, R.id.rly_ai_riser_length);
        pickInDialog("20米");
        return valve;
    }

    /** The pipe's bore, 32 mm: the form can be confirmed. */
    private static void bore(FacilityMessageEditorActivity valve) throws Exception {
        tap(valve, R.id.rly_ai_riser_caliber);
        pickInDialog("32毫米");
        until(() -> valve.findViewById(R.id.btn_confirm).isEnabled());
    }

    private static List<?> facilities(String house) {
        return (List<?>) FacilitiesJobTest.house(house).get("facilitiesList");
    }
}
