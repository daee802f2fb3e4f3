/*
 * Robolectric tests that drive the app from login and check what ends up in local SQLite and in
 * the backend store. The first test walks a facility from the device page's add button through its
 * editor and back to the list. It then finishes the order so the house record in the backend store
 * can be checked. The second test checks the facility dictionary lookup. Setup, teardown and most
 * helpers come from DevicesJobTest. The static house helper is shared with the other device tests.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.*;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.stub.backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A house's facilities added from its records, kept, uploaded and shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class FacilitiesJobTest {

    @Before
    public void fresh() throws Exception {
        // Setup is delegated to freshManager on a throwaway DevicesJobTest, so these tests start
        // from the same state as that class's tests.
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        new DevicesJobTest().stop();
    }

    @Test
    public void aValveIsAddedToTheHouseKeptUploadedAndShownAgain() throws Exception {
        // inService and devices lead from the logged-in home screen to the order details and then
        // to the customer's device pages.
        OrderDetailsActivity details = inService(AppSession.login());
        CustomerMessageActivity customer = devices(details);
        DeviceFragment fragment = page(customer, DeviceFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_facility);
        // The add control sits inside the list row, so it is clicked on the row's item view; idle
        // then runs so that next can pick up the editor it starts.
        rowWith(list, "表前阀").itemView.findViewById(R.id.tv_item_facility_add).performClick();
        idle();
        FacilityMessageEditorActivity editor = next(FacilityMessageEditorActivity.class);
        tap(editor, R.id.tv_install_facility_yes);
        tap(editor, R.id.tv_baoxiu_no);
        tap(editor, R.id.rly_install_date);
        okPopup();
        // Enabled is asserted before the tap, so a form still missing a field fails here rather
        // than at the SQLite check further down.
        assertTrue(editor.findViewById(R.id.btn_confirm).isEnabled());
        tap(editor, R.id.btn_confirm);
        // Saving may not be immediate, so the test polls until the editor finishes before handing
        // its result back to the fragment.
        until(editor::isFinishing);
        back(editor, fragment);

        // kept in SQLite as an added, installed valve without warranty, and shown again with its service life
        assertEquals("1/1/1", value("select facility_installed || '/' || whether_warranty || '/' || operation_type from md_facilities where house_code_id = 'H60001' and facilities_type = '2'"));
        assertEquals("(1个)", text(fragment.getView(), R.id.tv_facility_number));
        String shown = texts(rowWith(list, "表前阀").itemView);
        // The row's full text is passed as the assertion message, so a failure prints what the row
        // actually showed.
        assertTrue(shown, shown.contains(" - "));

        // the order is done; its sync carries the house's new facility to the stand-in

        customer.onBackPressed();
        // Robolectric does not deliver activity results by itself, so the customer screen's result
        // code and intent are handed to the details screen explicitly.
        shadowOf(details).receiveResult(customer.getIntent(), shadowOf(customer).getResultCode(), shadowOf(customer).getResultIntent());
        later();
        // The order is finished step by step: situation photo, security check answered with a
        // choice, signature, commit and confirm, until the success screen starts.
        step("situationPhoto", details);
        tap(details, R.id.llayoutCheckSecurity);
        step("choose", "否");
        step("sign", details);
        tap(details, R.id.btn_commit_order);
        step("confirm");
        step("started", UsualSuccessActivity.class);
        // Only the first entry of the house's facilitiesList is read; its type 2 and installed 1
        // match the SQLite row asserted above.
        Map<?, ?> stored = (Map<?, ?>) ((List<?>) house("H60001").get("facilitiesList")).get(0);
        assertEquals("2", stored.get("facilitiesType"));
        assertEquals("1", stored.get("facilityInstalled"));
    }

    @Test
    public void anAiRiserValveIsNamedFromTheFacilityDictionary() throws Exception {
        AppSession.login();
        // The AI_RISER code is looked up in the facility dictionary, and that value is passed with
        // the same dictionary to getmDescription, which must yield the name.
        Map<String, String> facilities = BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_FACILITY.getmCode());
        assertEquals("AI立管阀", FacilityType.getmDescription(facilities, facilities.get(FacilityType.AI_RISER.getmCode())));
    }

    /**
     * Scans every customer's housePropertyInfoList in the backend store and returns the first
     * house with the given id. The casts are unchecked because the store holds untyped maps. A
     * missing house throws AssertionError, so the test fails as an assertion rather than with a
     * null pointer.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> house(String housePropertyId) {
        for (Map<String, Object> customer : Backend.store().list("customers")) {
            for (Map<String, Object> house : (List<Map<String, Object>>) customer.get("housePropertyInfoList")) {
                if (housePropertyId.equals(house.get("housePropertyId"))) {
                    return house;
                }
            }
        }
        throw new AssertionError("no house " + housePropertyId);
    }
}
