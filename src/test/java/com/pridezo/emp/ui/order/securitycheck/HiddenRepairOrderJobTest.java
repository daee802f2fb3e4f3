/*
 * Runs a safety-check order end to end until the danger it kept gets a repair order. The test logs
 * in, finds a known danger again on the order at one address, adds the panorama and submits. The
 * HiddenKeepActivity that follows is driven through danger, service category and door time, each
 * sub-screen opened with open and its result brought back with back. The repair order is then read
 * from the Backend store by its hidden danger id and checked for its service, parent order and
 * booked start time.
 */
package com.pridezo.emp.ui.order.securitycheck;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.answer;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.back;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.device;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.find;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.findDanger;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.later;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.open;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.openOrder;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.rowOf;
import static com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest.sitePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.DoorTime2Activity;
import com.pridezo.emp.ui.order.HiddenKeepActivity;
import com.pridezo.emp.ui.order.ServerCategoryActivity;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Map;

/** The house's danger kept open in the check gets a repair order, booked with a door time, once the order is up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class HiddenRepairOrderJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aKeptDangerGetsARepairOrderWithADoorTime() throws Exception {
        HomeActivity home = AppSession.login();
        device();
        ActivityController<OrderDetailsActivity> details = openOrder(home, "7号楼1单元601");
        // the house's danger found again, still open; the site's panorama; the order submitted
        findDanger(details, "胶管超过两米");
        answer("当前房产已有", R.id.tvConfirm);
        // Runs the details screen's restart and resume lifecycle steps after the dialog, as on
        // returning to it.
        details.restart().resume();
        sitePhoto(details, "");
        later();
        AppSession.tap(details.get(), R.id.btn_commit_order);
        answer("请提交前再次确认", R.id.tvConfirm);

        // the upload done, the house's open danger offered for repair
        ActivityController<HiddenKeepActivity> keep = open(details, HiddenKeepActivity.class);
        ListView dangers = keep.get().findViewById(R.id.lv_num);
        // The danger rows must be there before one can be picked.
        until(() -> dangers.getAdapter().getCount() > 0);
        // Tapping door time before a service category is chosen is refused with a toast, which is
        // why the category is picked next.
        AppSession.tap(keep.get(), R.id.rlDoorTime);
        assertTrue(ShadowToast.showedToast("请选择服务类别"));
        later();
        rowOf(dangers, "胶管超过两米").findViewById(R.id.itemAll).performClick();

        AppSession.tap(keep.get(), R.id.rly_category);
        ActivityController<ServerCategoryActivity> category = open(keep, ServerCategoryActivity.class);
        ListView classes = category.get().findViewById(R.id.list_server_type);
        // The row's own view is passed with position 1, so the position and the view must name the
        // same row.
        classes.performItemClick(rowOf(classes, "维修服务"), 1, 1);
        ListView services = category.get().findViewById(R.id.list_server_info);
        services.performItemClick(rowOf(services, "燃气灶维修"), 0, 0);
        back(keep, category.get());
        later();

        AppSession.tap(keep.get(), R.id.rlDoorTime);
        ActivityController<DoorTime2Activity> picker = open(keep, DoorTime2Activity.class);
        GridView[] slots = new GridView[1];
        // The picker's grid is taken as the first GridView in its window. The array slot carries
        // it out of the lambda, and the && waits for both the grid and its slots.
        until(() -> (slots[0] = find(picker.get().getWindow().getDecorView(), GridView.class, v -> true)) != null
                && slots[0].getAdapter().getCount() > 0);
        rowOf(slots[0], "14:00").findViewById(R.id.itemAll).performClick();
        // Picking a slot closes the picker; back is only called once the picker is finishing.
        until(() -> picker.get().isFinishing());
        back(keep, picker.get());
        later();

        AppSession.tap(keep.get(), R.id.btnOk);
        open(keep, UsualSuccessActivity.class);
        // The repair order is found by the danger it repairs, HD0601.
        Map<String, Object> repair = Backend.store().first("workOrders", "hiddenDangerIds", "HD0601");
        assertEquals("燃气灶维修", repair.get("serviceClassName"));
        // The parent is the safety-check order the danger was found on.
        assertEquals("WO00050013", repair.get("parentOrderNo"));
        // bookStartTime is epoch milliseconds, which SimpleDateFormat renders in the JVM's default
        // time zone to compare with the 14:00 slot.
        assertEquals("14:00", new SimpleDateFormat("HH:mm").format(((Number) repair.get("bookStartTime")).longValue()));
    }
}
