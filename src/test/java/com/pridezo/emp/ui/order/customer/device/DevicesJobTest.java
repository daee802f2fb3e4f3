/*
 * Tests of a house's device records reached from an order in service: editing a device and its
 * parts, adding a heating furnace, taking a furnace's AI plate reading, typing an unlisted brand,
 * updating a valve the device platform lacks, and removing one of a defence device's alarms. Each
 * test drives the screens through their views, then checks the local SQLite tables
 * (equipment_info, parts_info) through value(), and where sync matters, the maps in
 * Backend.store(). The static helpers below are shared with the other tests in the package. next
 * builds each started activity from its recorded intent and keeps its controller in SCREENS, and
 * back uses that controller to hand a finished screen's result to the one under it. row, texts and
 * find read views without any layout pass. freshManager and stop reset static state that would
 * otherwise leak from one test into the next.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HomeDailyAdapter;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.meter.MeterRecognitionJobTest;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.BusinessRecommendDialogActivity;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.OrderJobTest;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A house's devices, their parts, facilities and their checks, from an order in service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class DevicesJobTest {

    /** The order screens' shared manager keeps its database: each test starts with a new one. */
    @Before
    public void freshManager() throws Exception {
        // The field is looked up by name, so renaming it in ServiceManager makes every test fail
        // here with NoSuchFieldException.
        Field shared = ServiceManager.class.getDeclaredField("serviceManager");
        shared.setAccessible(true);
        // A static field takes null as its target, and clearing it makes the next order screen
        // build a new manager.
        shared.set(null, null);
        // ButterKnife's guard against double taps is shared by all screens and may be left shut by the test before
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Set to true so the first tap of this test is not swallowed as a double tap.
        enabled.setBoolean(null, true);
    }

    @After
    public void stop() {
        // Clearing the map stops back from reusing controllers of activities from an earlier test.
        SCREENS.clear();
        AppSession.end();
    }

    @Test
    public void aDeviceIsEditedWithAPartAddedKeptUploadedAndShownAgain() throws Exception {
        // inService picks the daily row of house 9号楼1单元101, whose one device is listed below.
        OrderDetailsActivity details = inService(AppSession.login());
        CustomerMessageActivity customer = devices(details);
        DeviceFragment fragment = page(customer, DeviceFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_device);
        // One device before the edit; the furnace test expects "(2个)" after adding one.
        assertEquals("(1个)", ((TextView) fragment.getView().findViewById(R.id.tv_device_number)).getText().toString());
        // row builds and binds a fresh holder, so the click runs the listener the adapter sets in
        // bind, just as a tap on the shown row would.
        row(list, 0).itemView.performClick();
        DeviceMessageEditorActivity editor = next(DeviceMessageEditorActivity.class);
        // The form is the editor's first fragment; back delivers results to it through its
        // activity.
        DeviceMessageEditorFragment form = (DeviceMessageEditorFragment) editor.getSupportFragmentManager().getFragments().get(0);
        View page = form.getView();
        assertEquals("万家乐", text(page, R.id.tv_brand_r));

        // another brand, from the first download's brands
        page.findViewById(R.id.rly_brand).performClick();
        idle();
        BrandNameActivty brands = next(BrandNameActivty.class);
        ListView brandList = brands.findViewById(R.id.lv_num);
        // performItemClick needs no row view, only the position of the brand in the list's
        // adapter.
        brandList.performItemClick(null, indexOf(brandList, "林内"), 0);
        back(brands, form);
        assertEquals("林内", text(page, R.id.tv_brand_r));

        // its parts: a metal hose sold today, 0.5-1 m, and a self-closing valve installed today
        RecyclerView parts = page.findViewById(R.id.device_message_editor_rv);
        // Row 0 and row 1 are the device's two part slots; each is rebuilt by row before its field
        // is tapped.
        row(parts, 0).itemView.findViewById(R.id.layout_connection_pipe).performClick();
        pickInDialog("金属软管");
        row(parts, 0).itemView.findViewById(R.id.rll_sale_date).performClick();
        // okPopup confirms the date the picker opens on, so the part's sale date is today.
        okPopup();
        row(parts, 0).itemView.findViewById(R.id.rll_length).performClick();
        pickInDialog("0.5-1米");
        row(parts, 1).itemView.findViewById(R.id.layout_connection_pipe).performClick();
        pickInDialog("自闭阀");
        row(parts, 1).itemView.findViewById(R.id.rll_install_date).performClick();
        okPopup();
        // Time passes before the save tap, and the save button is enabled only once every part has
        // what it needs, as the typed-brand test shows.
        later();
        assertTrue(page.findViewById(R.id.btnCancleOrder).isEnabled());
        page.findViewById(R.id.btnCancleOrder).performClick();
        // Saving finishes the editor after asynchronous work, so the test polls until it does.
        until(editor::isFinishing);
        back(editor, fragment);

        // kept in SQLite, marked for upload, and shown again in the house's device list
        assertEquals("林内/2", value("select brand || '/' || operation_type from equipment_info where equipment_id = 'D60001'"));
        // The fitting_type '4' row carries the 0.5-1米 length picked for the hose in slot 0; the
        // other new part is found by fitting_type '1'.
        assertEquals("0.5-1米/1", value("select fitting_length || '/' || operation_type from parts_info where equipment_id = 'D60001' and fitting_type = '4'"));
        assertEquals("1", value("select operation_type from parts_info where equipment_id = 'D60001' and fitting_type = '1'"));
        // A freshly bound row shows the adapter's current data, so both new parts must be on the
        // list row.
        String shown = texts(row(list, 0).itemView);
        assertTrue(shown, shown.contains("金属软管") && shown.contains("自闭阀"));

        // the order is done; its sync carries the house's changed device and parts to the stand-in
        customer.onBackPressed();
        // Leaving the device page sets its result, which is handed to details by hand since
        // separate controllers never pass results.
        shadowOf(details).receiveResult(customer.getIntent(), shadowOf(customer).getResultCode(), shadowOf(customer).getResultIntent());
        later();
        step("situationPhoto", details);
        tap(details, R.id.llayoutCheckSecurity);
        step("choose", "否");
        step("sign", details);
        tap(details, R.id.btn_commit_order);
        step("confirm");
        step("started", UsualSuccessActivity.class);
        // After the order's sync, the device is read from the backend's customer maps, and those
        // maps hold what the upload sent.
        Map<String, Object> device = stored("H60001", "D60001");
        assertEquals("林内", device.get("brand"));
        List<?> fittings = (List<?>) device.get("fittingInfoLst");
        // Both parts added in the editor arrived with the device.
        assertEquals(2, fittings.size());
        assertTrue(String.valueOf(fittings).contains("0.5-1米"));
    }

    @Test
    public void aHeatingFurnaceIsAddedToTheHouseAndKeptForUpload() throws Exception {
        CustomerMessageActivity customer = devices(inService(AppSession.login()));
        DeviceFragment fragment = page(customer, DeviceFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_device);
        // The furnace's empty placeholder row has an add button that opens the editor for a new
        // device.
        rowWith(list, "采暖炉").itemView.findViewById(R.id.tv_item_device_no_data_add).performClick();
        idle();
        DeviceMessageEditorActivity editor = next(DeviceMessageEditorActivity.class);
        DeviceMessageEditorFragment form = (DeviceMessageEditorFragment) editor.getSupportFragmentManager().getFragments().get(0);
        View page = form.getView();
        // Answering that the device is installed reveals the install fields filled in below.
        page.findViewById(R.id.tv_install_device_yes).performClick();
        idle();
        page.findViewById(R.id.rly_install_date).performClick();
        okPopup();
        page.findViewById(R.id.rly_sale_date).performClick();
        okPopup();
        page.findViewById(R.id.rly_brand).performClick();
        idle();
        BrandNameActivty brands = next(BrandNameActivty.class);
        ListView brandList = brands.findViewById(R.id.lv_num);
        brandList.performItemClick(null, indexOf(brandList, "林内"), 0);
        back(brands, form);
        page.findViewById(R.id.rly_install_position).performClick();
        pickInDialog("阳台");
        ((TextView) page.findViewById(R.id.et_product_name)).setText("燃气采暖热水炉");
        ((TextView) page.findViewById(R.id.et_name)).setText("采暖炉");
        ((TextView) page.findViewById(R.id.et_number)).setText("1");
        page.findViewById(R.id.rly_moble).performClick();
        pickInDialog("RBS-24");
        page.findViewById(R.id.tv_straight_row_no).performClick();
        page.findViewById(R.id.tv_flameout_yes).performClick();
        page.findViewById(R.id.tv_shower_room_no).performClick();
        RecyclerView parts = page.findViewById(R.id.device_message_editor_rv);
        row(parts, 0).itemView.findViewById(R.id.layout_connection_pipe).performClick();
        pickInDialog("金属软管");
        row(parts, 0).itemView.findViewById(R.id.rll_sale_date).performClick();
        okPopup();
        row(parts, 0).itemView.findViewById(R.id.rll_length).performClick();
        pickInDialog("0.5-1米");
        row(parts, 1).itemView.findViewById(R.id.layout_connection_pipe).performClick();
        pickInDialog("自闭阀");
        row(parts, 1).itemView.findViewById(R.id.rll_install_date).performClick();
        okPopup();
        ((TextView) page.findViewById(R.id.et_bianhao_number)).setText("SN-RBS-6002");
        later();
        assertTrue(page.findViewById(R.id.btnCancleOrder).isEnabled());
        page.findViewById(R.id.btnCancleOrder).performClick();
        until(editor::isFinishing);
        back(editor, fragment);

        // a new device of the house, with its two parts, marked as added for the order's sync
        assertEquals("林内/RBS-24/阳台/1", value("select brand || '/' || equip_model || '/' || install_position || '/' || operation_type from equipment_info where house_property_id = 'H60001' and equipment_type = '3'"));
        // The join counts the parts stored under the new furnace: the hose and the valve.
        assertEquals("2", value("select count(*) from parts_info p join equipment_info e on p.equipment_id = e.equipment_id where e.house_property_id = 'H60001' and e.equipment_type = '3'"));
        // The device count on the page rises from one to two.
        assertEquals("(2个)", ((TextView) fragment.getView().findViewById(R.id.tv_device_number)).getText().toString());
        String shown = texts(rowWith(list, "采暖炉").itemView);
        assertTrue(shown, shown.contains("金属软管") && shown.contains("自闭阀"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHeatingFurnaceTakenAsItsPlateWasReadIsKeptAsNotEditedByTheUser() throws Exception {
        // the company reads devices' plates by AI; the service reads this furnace's plate, its date as "2019年3月7日"
        AppSession.begin();
        ((Map<String, Object>) Backend.store().first("users", "logonName", AppSession.USER).get("wholeSwitchSetting")).put("aiDeviceRecognition", 1);
        // A recognition result for device type 3 with a made date of "2019年3月7日", whose flag says
        // the image is not blurred.
        Map<String, Object> plate = new java.util.HashMap<>();
        plate.put("deviceType", "3");
        plate.put("aiImageId", "AI60001");
        plate.put("brand", "林内");
        plate.put("model", "RBS-24");
        plate.put("madeDate", "2019年3月7日");
        plate.put("ratedHeatOutput", "24");
        plate.put("ratedHeatInput", "26");
        plate.put("recognizeResultVO", java.util.Collections.singletonMap("isblur", false));
        // The result is added to the store's deviceRecognitions list before login.
        Backend.store().list("deviceRecognitions").add(plate);
        AppSession.submitLogin(AppSession.USER);
        AppSession.next(FirstDownloadActivity.class);
        CustomerMessageActivity customer = devices(inService(AppSession.next(HomeActivity.class)));
        DeviceFragment fragment = page(customer, DeviceFragment.class);
        rowWith(fragment.getView().findViewById(R.id.rv_device), "采暖炉").itemView.findViewById(R.id.tv_item_device_no_data_add).performClick();
        idle();
        DeviceMessageEditorActivity editor = next(DeviceMessageEditorActivity.class);
        View page = editor.getSupportFragmentManager().getFragments().get(0).getView();
        page.findViewById(R.id.tv_install_device_yes).performClick();
        idle();

        // the plate is shot and its reading taken as it is
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Lets a second of main-looper time pass before the camera button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.iv_brand_camera).performClick();
        idle();
        // MeterRecognitionJobTest.shoot supplies the photo, and the reading is requested from it.
        MeterRecognitionJobTest.shoot(editor);
        // The rated heat input "26" filling in shows the reading has been applied; the made date
        // is then shown reformatted as "2019.03.07".
        until(() -> "26".equals(text(page, R.id.et_heating_in)));
        assertEquals("2019.03.07", text(page, R.id.tv_made_date));

        page.findViewById(R.id.rly_install_date).performClick();
        okPopup();
        page.findViewById(R.id.rly_sale_date).performClick();
        okPopup();
        page.findViewById(R.id.rly_install_position).performClick();
        pickInDialog("阳台");
        ((TextView) page.findViewById(R.id.et_product_name)).setText("燃气采暖热水炉");
        ((TextView) page.findViewById(R.id.et_name)).setText("采暖炉");
        ((TextView) page.findViewById(R.id.et_number)).setText("1");
        page.findViewById(R.id.tv_straight_row_no).performClick();
        page.findViewById(R.id.tv_flameout_yes).performClick();
        page.findViewById(R.id.tv_shower_room_no).performClick();
        ((TextView) page.findViewById(R.id.et_bianhao_number)).setText("SN-RBS-6003");
        later();
        page.findViewById(R.id.btnCancleOrder).performClick();
        until(editor::isFinishing);
        idle();
        // ai_image_id comes from the reading, and flag 0 records that the read fields were kept as
        // they came.
        assertEquals("AI60001/0", value("select ai_image_id || '/' || ai_device_update_flag from equipment_info where house_property_id = 'H60001' and equipment_type = '3'"));
    }

    @Test
    public void aBrandIsTypedWhenNotListedAndAPartWithoutItsLengthKeepsTheDeviceFromBeingSaved() throws Exception {
        CustomerMessageActivity customer = devices(inService(AppSession.login()));
        DeviceFragment fragment = page(customer, DeviceFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_device);
        row(list, 0).itemView.performClick();
        DeviceMessageEditorActivity editor = next(DeviceMessageEditorActivity.class);
        DeviceMessageEditorFragment form = (DeviceMessageEditorFragment) editor.getSupportFragmentManager().getFragments().get(0);
        View page = form.getView();

        // no brand typed: the search says so; a typed brand comes back as the user's own
        page.findViewById(R.id.rly_brand).performClick();
        idle();
        BrandNameActivty brands = next(BrandNameActivty.class);
        tap(brands, R.id.tv_search);
        // An empty search only toasts, and the brand screen stays open.
        assertEquals("请输入品牌名称", ShadowToast.getTextOfLatestToast());
        assertFalse(brands.isFinishing());
        type(brands, R.id.et_searchNameCode, "华帝");
        tap(brands, R.id.tv_search);
        back(brands, form);
        // A typed brand comes back with "（自建）" appended to it.
        assertEquals("华帝（自建）", text(page, R.id.tv_brand_r));

        // a connecting pipe without its length: the device cannot be saved
        RecyclerView parts = page.findViewById(R.id.device_message_editor_rv);
        // The valve in slot 1 is completed first, so only the hose in slot 0 can hold the save
        // back.
        row(parts, 1).itemView.findViewById(R.id.layout_connection_pipe).performClick();
        pickInDialog("自闭阀");
        row(parts, 1).itemView.findViewById(R.id.rll_install_date).performClick();
        okPopup();
        row(parts, 0).itemView.findViewById(R.id.layout_connection_pipe).performClick();
        pickInDialog("金属软管");
        row(parts, 0).itemView.findViewById(R.id.rll_sale_date).performClick();
        okPopup();
        // Type and sale date alone are not enough for the hose: save stays disabled until its
        // length is picked.
        assertFalse(page.findViewById(R.id.btnCancleOrder).isEnabled());
        row(parts, 0).itemView.findViewById(R.id.rll_length).performClick();
        pickInDialog("0.5-1米");
        assertTrue(page.findViewById(R.id.btnCancleOrder).isEnabled());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCookerWhoseValveHasNoRegistrationOnThePlatformIsSavedOnceItsValveIsUpdated() throws Exception {
        // This order's house is H60002, whose first device is D60002.
        CustomerMessageActivity customer = devices(SafeValveCheckJobTest.order(AppSession.login(), "灶具漏气复检"));
        DeviceFragment fragment = page(customer, DeviceFragment.class);
        row(fragment.getView().findViewById(R.id.rv_device), 0).itemView.performClick();
        DeviceMessageEditorActivity editor = next(DeviceMessageEditorActivity.class);
        View page = editor.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView parts = page.findViewById(R.id.device_message_editor_rv);
        row(parts, 0).itemView.findViewById(R.id.layout_connection_pipe).performClick();
        pickInDialog("金属软管");
        row(parts, 0).itemView.findViewById(R.id.rll_sale_date).performClick();
        okPopup();
        row(parts, 0).itemView.findViewById(R.id.rll_length).performClick();
        pickInDialog("0.5-1米");

        // the device platform has no registration of the house's valve AV60002 (the stand-in finds one by the houses'
        // fitting codes) but takes the update of its pipes (the stand-in updates the valves of its list)
        ((List<Map<String, Object>>) ((List<Map<String, Object>>) FacilitiesJobTest.house("H60002").get("deviceInfoLst")).get(0)
                .get("fittingInfoLst")).get(0).remove("fittingCodeNo");
        Map<String, Object> onPlatform = new java.util.HashMap<>();
        onPlatform.put("facilityNumber", "AV60002");
        // An entry for AV60002 in riserValves receives the update; saving adds
        // registeredPipeLength to it.
        Backend.store().list("riserValves").add(onPlatform);
        later();
        page.findViewById(R.id.btnCancleOrder).performClick();
        // The test waits for both the platform update and the editor closing, since neither
        // happens at once.
        until(() -> onPlatform.containsKey("registeredPipeLength") && editor.isFinishing());
        later();
        // the cooker and its new hose are kept once
        assertEquals("1", value("select count(*) from parts_info where equipment_id = 'D60002' and fitting_type = '4'"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDefenceDeviceWithThreeAlarmsOffersTheAddRowAgainOnceOneIsTakenDown() throws Exception {
        // the company keeps defence devices; the house has one with its three alarms, one a route
        AppSession.begin();
        ((Map<String, Object>) ((Map<String, Object>) Backend.store().map("companyDictionaries").get("11")).get("equipmentMap")).put("29", "29");
        Map<String, Object> defence = new java.util.HashMap<>();
        defence.put("equipmentId", "D69600");
        defence.put("equipmentType", "29");
        defence.put("status", "1");
        defence.put("equipmentName", "主动防御装置");
        defence.put("installPosition", "厨房");
        defence.put("numberOfDevices", 1);
        defence.put("smartDevices", 0);
        defence.put("equipmentInstalled", "1");
        List<Map<String, Object>> alarms = new java.util.ArrayList<>();
        // The three alarms are F69601 to F69603, each of fittingType 12 with codes "1" to "3".
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> alarm = new java.util.HashMap<>();
            alarm.put("fittingId", "F6960" + i);
            alarm.put("equipmentId", "D69600");
            alarm.put("fittingType", "12");
            alarm.put("fittingCodeNo", String.valueOf(i));
            alarm.put("status", "1");
            alarms.add(alarm);
        }
        defence.put("fittingInfoLst", alarms);
        ((List<Map<String, Object>>) FacilitiesJobTest.house("H60001").get("deviceInfoLst")).add(defence);
        AppSession.submitLogin(AppSession.USER);
        AppSession.next(FirstDownloadActivity.class);
        CustomerMessageActivity customer = devices(inService(AppSession.next(HomeActivity.class)));
        DeviceFragment fragment = page(customer, DeviceFragment.class);
        rowWith(fragment.getView().findViewById(R.id.rv_device), "主动防御").itemView.performClick();
        DeviceMessageEditorActivity editor = next(DeviceMessageEditorActivity.class);
        DeviceMessageEditorFragment form = (DeviceMessageEditorFragment) editor.getSupportFragmentManager().getFragments().get(0);
        View page = form.getView();
        // With three alarms the add row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_denfence_add).getVisibility());

        // one alarm is taken down: two remain, and another may be added
        row(page.findViewById(R.id.device_message_editor_rv), 0).itemView.findViewById(R.id.layout_route).performClick();
        idle();
        FacilityMessageEditorActivity alarm = next(FacilityMessageEditorActivity.class);
        tap(alarm, R.id.tvRight);
        // tvRight asks for removal, and the right button of the dialog it opens confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        back(alarm, form);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.device_message_editor_rv)).getAdapter().getItemCount());
        // Two alarms remain, so the add row is shown again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_denfence_add).getVisibility());
    }

    public static RecyclerView.ViewHolder rowWith(RecyclerView list, String text) {
        // Each position gets a freshly bound holder; the first whose texts contain the label is
        // returned. Failing loudly means callers never get null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = row(list, i);
            if (texts(h.itemView).contains(text)) {
                return h;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A step of the order's own job (OrderJobTest's way through the order screens). */
    static Object step(String name, Object... args) throws Exception {
        // The first declared method with this name and argument count is used. getDeclaredMethods
        // has no set order, so overloads of equal arity are told apart by luck alone.
        for (Method m : OrderJobTest.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                try {
                    // A null target means the step must be static.
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    // The step's own failure is rethrown unwrapped, so an AssertionError in
                    // OrderJobTest reports as itself.
                    if (e.getCause() instanceof Error) {
                        throw (Error) e.getCause();
                    }
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new AssertionError("no step " + name);
    }

    /** The device as the stand-in keeps it on the house. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> stored(String housePropertyId, String equipmentId) {
        // The search walks customers, then houses, then devices, and returns the live map, so it
        // shows whatever sync wrote.
        for (Map<String, Object> customer : Backend.store().list("customers")) {
            for (Map<String, Object> house : (List<Map<String, Object>>) customer.get("housePropertyInfoList")) {
                if (housePropertyId.equals(house.get("housePropertyId"))) {
                    for (Map<String, Object> device : (List<Map<String, Object>>) house.get("deviceInfoLst")) {
                        if (equipmentId.equals(device.get("equipmentId"))) {
                            return device;
                        }
                    }
                }
            }
        }
        throw new AssertionError("no device " + equipmentId);
    }

    static String text(View page, int id) {
        // The id must name a TextView in the page, else this throws a ClassCastException or
        // NullPointerException.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The user waits a moment before the next tap (the app ignores taps in quick succession). */
    static void later() {
        // Unlike idle, this moves the looper clock on two seconds and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static String value(String sql) {
        // The query runs on the app's own work-order database; try-with-resources closes the
        // cursor.
        try (Cursor c = new EmpSvcWorkOrderDao(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            // The result is the first column of the first row, or null when there are no rows or
            // the value is SQL NULL.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static int indexOf(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each call to getView with no view to reuse builds a new row, and its texts decide
            // the match.
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Picks the row of this text in the open bottom list, confirming where the list asks for it. */
    static void pickInDialog(String text) {
        // The bottom list must be the most recent dialog, or the row lookup below fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerview);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = row(rows, i);
            if (texts(h.itemView).contains(text)) {
                h.itemView.performClick();
                idle();
                // A list that stays open after a row is picked needs confirming. The first view
                // with a click listener inside button_view1 is tapped, which is the container
                // itself when it has one.
                if (dialog.isShowing()) {
                    View ok = dialog.findViewById(R.id.button_view1);
                    find(ok, View.class, View::hasOnClickListeners).performClick();
                    idle();
                }
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(rows));
    }

    /** Confirms the date the open date picker shows (today's). */
    static void okPopup() {
        // The date wheel is the application's latest popup window.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.okwheelbutton).performClick();
        idle();
    }

    /** The result the finished screen set, handed to the fragment that started it. */
    static void back(Activity done, Fragment to) {
        // Idling first lets a pending finish happen before it is asserted.
        idle();
        assertTrue(done.isFinishing());
        // The activity under the fragment must have been opened by next; otherwise no controller
        // is found and the pause call throws.
        ActivityController<?> under = SCREENS.get(to.getActivity());
        under.pause().stop();
        // The result is delivered while the activity under is stopped, and it then restarts and
        // resumes.
        shadowOf(to.getActivity()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        under.restart().resume();
        idle();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        // The holder is new and never attached, so it reflects the adapter's data now, not the row
        // on screen.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(h, i);
        return h;
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            // Android's isShown is false for views not attached to a window. Texts of rows built
            // by row or getView therefore always carry "(hidden)".
            return ((TextView) v).getText() + (v.isShown() ? "" : "(hidden)") + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Depth-first order: a group holding visible texts "A" and "B" gives "A|B|"; other
            // views contribute nothing.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    // ---- the user's way there ----

    /** Home's daily list: the order in service at this house. */
    static OrderDetailsActivity inService(HomeActivity home) throws Exception {
        ListView[] list = new ListView[1];
        // The daily list may fill in late, so the test polls until a HomeDailyAdapter list has a
        // row for this house.
        until(() -> (list[0] = find(home.getWindow().getDecorView(), ListView.class,
                v -> v.getAdapter() instanceof HomeDailyAdapter && rowOf(v, "9号楼1单元101") != null)) != null);
        rowOf(list[0], "9号楼1单元101").findViewById(R.id.itemAll).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A confirmation may come up over the list; it is accepted when present and skipped when
        // absent.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvConfirm) != null) {
            dialog.findViewById(R.id.tvConfirm).performClick();
        }
        return next(OrderDetailsActivity.class);
    }

    /** The order's device section: the house's records on their device page. */
    static CustomerMessageActivity devices(OrderDetailsActivity details) throws Exception {
        View[] device = new View[1];
        // The device section's view appears once the order has loaded.
        until(() -> (device[0] = find(details.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.rlDevice)) != null);
        device[0].performClick();
        idle();
        CustomerMessageActivity customer = next(CustomerMessageActivity.class);
        idle();
        return customer;
    }

    /** The screen the app opens next (the order's business recommendation, shown over it meanwhile, left aside). */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = AppSession.nextIntent();
        // Recommendation screens the order opens on top are skipped over, so the next screen
        // checked is the one under test.
        while (intent.getComponent().getClassName().equals(BusinessRecommendDialogActivity.class.getName())) {
            intent = AppSession.nextIntent();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume before the test touches it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // The controller is kept so back can stop and resume this screen when one it opened
        // finishes.
        SCREENS.put(screen.get(), screen);
        return screen.get();
    }

    /** The screens opened, by their activity: the one under a finished screen comes back through its controller. */
    private static final Map<Activity, ActivityController<?>> SCREENS = new java.util.HashMap<>();

    static <T> T page(CustomerMessageActivity customer, Class<T> type) {
        // Only the page's top-level fragments are searched, and the first of the type is returned.
        for (Fragment f : customer.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View rowOf(AdapterView<?> list, String text) {
        // Returns null instead of failing, so inService can use it inside its polling condition.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, TextView.class, t -> t.getText().toString().contains(text)) != null) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        // Preorder search: the root is tested first, then each child's subtree in turn; isInstance
        // makes the unchecked cast sound.
        if (type.isInstance(root) && match.test((T) root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        // Runs what is due on the main looper now without moving its clock, unlike later.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
