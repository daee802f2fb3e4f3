/*
 * Adds an AI safety valve to the first device of order 60100's house and registers it as AV60100
 * with WiFi, two pipe lengths and an install date. It then runs the valve's first check with one
 * photo. Control passes from order details to the customer devices page, the device editor, its
 * parts list and the valve form, then climbs back with back() and onBackPressed so each parent
 * receives its child's result. The backend store is read to prove the device's fittings now list
 * AV60100. The local database proves that one photo and result code 5 were stored.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new AI safety valve added to the cooker, registered, and given its first check with a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class SafeValveFirstCheckJobTest {

    @Before
    public void fresh() throws Exception {
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        new DevicesJobTest().stop();
    }

    @Test
    public void aNewValveIsRegisteredAndGivenItsFirstCheck() throws Exception {
        OrderDetailsActivity details = SafeValveCheckJobTest.order(AppSession.login(), "灶具加装安全阀");
        CustomerMessageActivity customer = devices(details);
        DeviceFragment fragment = page(customer, DeviceFragment.class);
        row(fragment.getView().findViewById(R.id.rv_device), 0).itemView.performClick();
        DeviceMessageEditorActivity editor = next(DeviceMessageEditorActivity.class);
        // The editor's first fragment is taken as the form that holds the parts list.
        DeviceMessageEditorFragment form = (DeviceMessageEditorFragment) editor.getSupportFragmentManager().getFragments().get(0);
        RecyclerView parts = form.getView().findViewById(R.id.device_message_editor_rv);
        // Tapping the connection-pipe cell of the row containing 阀 opens a picker; after AI安全阀 is
        // picked, the row is found again by that new text.
        rowWith(parts, "阀").itemView.findViewById(R.id.layout_connection_pipe).performClick();
        pickInDialog("AI安全阀");
        rowWith(parts, "AI安全阀").itemView.findViewById(R.id.llayout_more).performClick();
        idle();

        // the valve's own form: its number, WiFi, pipe lengths and install date
        FacilityMessageEditorActivity valve = next(FacilityMessageEditorActivity.class);
        // tv_install_facility_yes is tapped before the number, WiFi box and pipe-length rows are
        // filled.
        tap(valve, R.id.tv_install_facility_yes);
        type(valve, R.id.et_safe_valve_bianhao_number, "AV60100");
        tap(valve, R.id.cb_safe_valve_type_wifi);
        tap(valve, R.id.rly_front_piping_length);
        pickInDialog("2-4米");
        tap(valve, R.id.rly_after_piping_length);
        pickInDialog("1-2米");
        tap(valve, R.id.rly_safe_valve_install_date);
        // The install date is accepted as the popup offers it; no date is typed.
        okPopup();
        tap(valve, R.id.tv_baoxiu_no);
        tap(valve, R.id.btn_confirm);
        // back returns the valve form's result to the editor fragment, and later lets its posted
        // work run before the cancel-order button closes the editor.
        back(valve, form);
        later();
        form.getView().findViewById(R.id.btnCancleOrder).performClick();
        until(editor::isFinishing);
        back(editor, fragment);
        // stored reads device D60100 of house H60100 from the backend; AV60100 appearing in its
        // fittingInfoLst proves the registration reached it.
        assertTrue(String.valueOf(stored("H60100", "D60100").get("fittingInfoLst")).contains("AV60100"));

        // back on the order: the valve row leads to its first check; a photo is taken and committed
        customer.onBackPressed();
        // Robolectric does not deliver a finished activity's result by itself, so the customer
        // screen's result code and intent are handed to the details screen here.
        shadowOf(details).receiveResult(customer.getIntent(), shadowOf(customer).getResultCode(), shadowOf(customer).getResultIntent());
        later();
        View[] safe = new View[1];
        until(() -> (safe[0] = find(details.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.clayout_order_safe_valve)) != null);
        safe[0].performClick();
        idle();
        // With a valve now registered, the safe-valve row opens the first-check screen instead of
        // a pressure-hold check, and it shows the new number.
        FacilityFirstSafeValueActivity check = next(FacilityFirstSafeValueActivity.class);
        assertEquals("AV60100", text(check.getWindow().getDecorView(), R.id.tv_device_no));
        SafetyCheckJobTest.device();
        IncrementLayout photos = find(check.getWindow().getDecorView(), IncrementLayout.class, v -> v.getId() == R.id.ilayout_ignition_success_imag);
        // The photo adder is the private field mAdder, read by reflection; clicking it starts the
        // photo flow that SafetyCheckJobTest.camera then answers.
        Field adder = IncrementLayout.class.getDeclaredField("mAdder");
        adder.setAccessible(true);
        ((View) adder.get(photos)).performClick();
        SafetyCheckJobTest.camera(check);
        // A path list of size 1 means exactly one photo is attached before the commit.
        until(() -> photos.getPathList().size() == 1);
        tap(check, R.id.btn_merchant_commit);
        until(check::isFinishing);
        // Exactly one image row for AV60100 on order 60100, and result code 5 on the order, are
        // what a committed first check leaves.
        assertEquals("1", value("select count(*) from ai_safety_valve_check_image_po where device_no = 'AV60100' and work_order_id = '60100'"));
        assertEquals("5", value("select ai_safety_valve_check_result from svc_work_order where work_order_id = 60100"));
    }
}
