/*
 * One test: a user of several companies opens a warranty heater repair's after-sale service and
 * picks the repaired device from the house's devices. Login goes through AppSession.begin and
 * submitLogin, then the first-download screen, then home. Without a device, looking for parts is
 * refused with a toast. After a pick in DeviceSelectActivity, the device's number shows in the
 * service form. Screens are reached through DevicesJobTest's static helpers, so its reset and stop
 * run around the test.
 */
package com.pridezo.emp.ui.order.customer.device;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.customer.device.DevicesJobTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.AfterSaleServiceActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.fragment.AfterSaleServiceViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The device an order's after-sale repair is for, picked from the house's devices. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class DeviceSelectJobTest {

    @Before
    public void fresh() throws Exception {
        new DevicesJobTest().freshManager();
    }

    @After
    public void stop() {
        new DevicesJobTest().stop();
    }

    @Test
    public void theRepairedHeaterIsPickedFromTheHousesDevices() throws Exception {
        // a user of several companies: the order's after-sale service (a heater repair under warranty)
        AppSession.begin();
        // Logging in as this user lands on the first-download screen before home; next asserts
        // each screen in that order.
        AppSession.submitLogin("zhaolei");
        next(FirstDownloadActivity.class);
        OrderDetailsActivity details = SafeValveCheckJobTest.order(next(HomeActivity.class), "热水器保修期内维修");
        // A one-element array lets the polling lambda hand back the view it found, since a lambda
        // can only capture effectively final locals.
        View[] row = new View[1];
        // Only the visible section counts, since the view can exist while still hidden before the
        // order's data arrives.
        until(() -> (row[0] = find(details.getWindow().getDecorView(), View.class,
                v -> v.getId() == R.id.include_order_after_sale_service && v.getVisibility() == View.VISIBLE)) != null);
        row[0].performClick();
        idle();
        AfterSaleServiceActivity service = next(AfterSaleServiceActivity.class);
        View page = service.getWindow().getDecorView();

        // no device yet: its parts can't be looked for
        assertEquals("", text(page, R.id.tv_after_sale_service_device_maintenance_device));
        // Answering yes to parts reveals the parts row, whose tap below is what checks for a
        // chosen device.
        find(page, View.class, v -> v.getId() == R.id.tv_after_sale_service_device_maintenance_parts_yes).performClick();
        idle();
        find(page, View.class, v -> v.getId() == R.id.llayout_after_sale_service_device_maintenance_parts).performClick();
        idle();
        // With the device field still empty, the parts lookup stops at this toast instead of
        // opening a list.
        assertTrue(ShadowToast.showedToast("请选择设备"));

        // the house's two heaters are listed; the one picked comes back to the repair
        find(page, View.class, v -> v.getId() == R.id.tv_after_sale_service_device_maintenance_device).performClick();
        idle();
        DeviceSelectActivity select = next(DeviceSelectActivity.class);
        RecyclerView devices = select.findViewById(R.id.recyclerview_device_select);
        // Both of the house's heaters are listed.
        assertEquals(2, devices.getAdapter().getItemCount());
        // rowWith binds a fresh holder for each position and returns the first whose texts contain
        // the label; its click listener records the choice before the select button confirms it.
        rowWith(devices, "编号：SN-JSQ-6062").itemView.performClick();
        select.findViewById(R.id.button_view_device_select).performClick();
        // The result goes back to the activity hosting the service form, its first fragment,
        // through the controller recorded when next opened it.
        back(select, (AfterSaleServiceViewFragment) service.getSupportFragmentManager().getFragments().get(0));
        assertEquals("SN-JSQ-6062", text(page, R.id.tv_after_sale_service_device_maintenance_device));
    }
}
