/*
 * Takes down valve AV60002 from order 60002's device editor and checks that the backend's house
 * record marks it deleted. The path runs from order details to the devices page, the device editor
 * and the valve's own form, whose right header text reads 拆除. A confirm dialog follows, and the
 * form closing shows the take-down finished. House H60002 is then read from the backend store
 * through FacilitiesJobTest.house.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** From an order: the house's AI safety valve taken down (拆除) from its part editor; the device platform drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class SafeValveTakeDownJobTest {

    @Before
    public void fresh() throws Exception {
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        new DevicesJobTest().stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theOrdersSafetyValveTakenDownLeavesTheDevicePlatform() throws Exception {
        // The order with the 灶具漏气复检 address is the same order 60002 whose valve AV60002 the check
        // test uses.
        CustomerMessageActivity customer = devices(SafeValveCheckJobTest.order(AppSession.login(), "灶具漏气复检"));
        RecyclerView list = page(customer, DeviceFragment.class).getView().findViewById(R.id.rv_device);
        row(list, 0).itemView.performClick();
        DeviceMessageEditorActivity editor = next(DeviceMessageEditorActivity.class);
        RecyclerView parts = editor.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.device_message_editor_rv);
        // The valve's part row is found by its number, and its more cell opens the valve form.
        rowWith(parts, "AV60002").itemView.findViewById(R.id.llayout_more).performClick();
        idle();
        FacilityMessageEditorActivity valve = next(FacilityMessageEditorActivity.class);
        // The right header text must read 拆除 before it is tapped, so the tap is known to be the
        // take-down action.
        assertEquals("拆除", text(valve.getWindow().getDecorView(), R.id.tvRight));
        tap(valve, R.id.tvRight);
        // The latest dialog is the take-down confirmation; its tv_right confirms, and waiting for
        // the form to finish covers the backend request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        until(valve::isFinishing);
        // The valve is the first fitting of the house's first device; the nested casts follow the
        // map-and-list shape the backend keeps, hence the unchecked suppression.
        Map<String, Object> fitting = ((List<Map<String, Object>>) ((List<Map<String, Object>>) FacilitiesJobTest.house("H60002")
                .get("deviceInfoLst")).get(0).get("fittingInfoLst")).get(0);
        // The fitting stays in the list with deviceDeleted true rather than being removed.
        assertEquals(true, fitting.get("deviceDeleted"));
    }
}
