/*
 * Robolectric tests of the outside-environment report, opened from order 50002's row on Home. Each
 * test starts a session, marks the order in the Backend store as having an outside report, logs
 * in, and waits through the first download to reach Home. The first test fills in the photo, the
 * description and the transfer choice, then checks the phone's SQLite state and the Backend's
 * externalEnvironments and ossObjects lists. The second test closes the order on the server side
 * just before submitting. It then checks that the report is refused and that everything stays
 * where it was.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementItemLayout;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.OrderOutsideEnvironmentActivity;
import com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** The outside environment: reported from Home's daily row with a photo, a description and the transfer flag. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class OutsideEnvironmentJobTest {

    @After
    public void stop() {
        // Runs after every test, so the next test's AppSession.begin starts a new session rather
        // than reusing this one.
        AppSession.end();
    }

    @Test
    public void theOutsideEnvironmentIsReportedFromHome() throws Exception {
        AppSession.begin();
        // The flag goes into the Backend's copy of the order before login, so the download that
        // follows login already carries it.
        OrderJobTest.order(50002).put("externalEnvironmentStatus", "true");
        AppSession.submitLogin(AppSession.USER);
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        // Home fills its list asynchronously after the download, so this waits for both the list
        // and the row of 50002 before clicking that row's outside button.
        until(() -> home.findViewById(R.id.listView) != null && OrderJobTest.row(home.findViewById(R.id.listView), 50002) != null);
        OrderJobTest.row(home.findViewById(R.id.listView), 50002).findViewById(R.id.btnOutside).performClick();
        OrderOutsideEnvironmentActivity outside = next(OrderOutsideEnvironmentActivity.class);

        // nothing yet: the submit stays shut
        assertFalse(outside.findViewById(R.id.order_outside_environment_btn).isEnabled());
        // The photo comes from the same device and camera helpers the safety-check tests use. The
        // wait below holds until exactly one path is listed in the photo layout.
        SafetyCheckJobTest.device();
        IncrementLayout photos = outside.findViewById(R.id.order_outside_environment_imge_layout);
        OrderJobTest.find(photos, IncrementItemLayout.class).performClick();
        SafetyCheckJobTest.camera(outside);
        until(() -> photos.getPathList().size() == 1);
        ((RestrictEditTextView) outside.findViewById(R.id.order_outside_environment_imge_et)).getmEt().setText("楼外管线被施工挖断");
        // A photo and a description are not enough: with no transfer choice made, the submit
        // button is still disabled.
        assertFalse(outside.findViewById(R.id.order_outside_environment_btn).isEnabled());
        tap(outside, R.id.order_outside_environment_transfer_yes);
        tap(outside, R.id.order_outside_environment_btn);
        // Submitting is asynchronous, so the screen finishing is the signal that the report was
        // accepted.
        until(outside::isFinishing);
        // the order leaves the phone (Home's download, when it lands later, brings it back: the stand-in still lists it)
        assertNull(new EmpSvcWorkOrderDao(home).findWorkOrderStateById(50002));

        // Reads the first externalEnvironments row for order 50002. The transfer "yes" tap is
        // stored as the string "1" in tranferOrderFlag, and sceneImageUrl holds one URL for the
        // single photo.
        Map<String, Object> kept = Backend.store().first("externalEnvironments", "workOrderId", 50002);
        assertEquals("楼外管线被施工挖断", kept.get("sceneCondition"));
        assertEquals("1", kept.get("tranferOrderFlag"));
        assertEquals(1, ((List<?>) kept.get("sceneImageUrl")).size());
        // the app sends the form once the photo's upload has started, not finished: the photo lands a moment later
        until(() -> Backend.store().list("ossObjects").size() == 1);
    }

    /** The order was cancelled meanwhile: the stand-in's message shows, the report stays on the screen and the order on the phone. */
    @Test
    public void aReportOnACancelledOrderIsRefusedAndKept() throws Exception {
        AppSession.begin();
        OrderJobTest.order(50002).put("externalEnvironmentStatus", "true");
        AppSession.submitLogin(AppSession.USER);
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        until(() -> home.findViewById(R.id.listView) != null && OrderJobTest.row(home.findViewById(R.id.listView), 50002) != null);
        OrderJobTest.row(home.findViewById(R.id.listView), 50002).findViewById(R.id.btnOutside).performClick();
        OrderOutsideEnvironmentActivity outside = next(OrderOutsideEnvironmentActivity.class);
        SafetyCheckJobTest.device();
        IncrementLayout photos = outside.findViewById(R.id.order_outside_environment_imge_layout);
        OrderJobTest.find(photos, IncrementItemLayout.class).performClick();
        SafetyCheckJobTest.camera(outside);
        until(() -> photos.getPathList().size() == 1);
        ((RestrictEditTextView) outside.findViewById(R.id.order_outside_environment_imge_et)).getmEt().setText("楼外管线被施工挖断");
        tap(outside, R.id.order_outside_environment_transfer_yes);
        // Status 8 is written to the Backend's order only after the form is filled. The phone's
        // copy therefore still shows the order open, and only the server's answer refuses it.
        OrderJobTest.order(50002).put("orderStatus", 8L);
        tap(outside, R.id.order_outside_environment_btn);
        // The refusal arrives asynchronously as a toast, so this polls until the latest toast
        // carries exactly the server's message.
        until(() -> "工单已完成或已取消，不能上报外环境".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(outside.isFinishing());
        // The screen keeps its one photo and its typed description, so the worker can retry
        // without re-entering them.
        assertEquals(1, photos.getPathList().size());
        assertEquals("楼外管线被施工挖断", ((RestrictEditTextView) outside.findViewById(R.id.order_outside_environment_imge_et)).getText().toString());
        // The local state is still 2, the value the download stored, so the refused report left
        // the order on the phone.
        assertEquals(Integer.valueOf(2), new EmpSvcWorkOrderDao(home).findWorkOrderStateById(50002));
        // No externalEnvironments row exists for 50002, so nothing of the refused report was kept.
        assertNull(Backend.store().first("externalEnvironments", "workOrderId", 50002));
    }
}
