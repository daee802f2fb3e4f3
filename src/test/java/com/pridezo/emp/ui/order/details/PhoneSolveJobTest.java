/*
 * Robolectric tests of solving order 50002 by phone from its details screen's popup menu.
 * details() opens the order from Home and waits until the activity's private solveBean is loaded.
 * phoneFix() then opens the right-hand menu and taps the phone-solve row, which must be visible.
 * The two tests differ in whether the customer's number was tapped first. With the call made, the
 * fix screen opens, and a complete form lands in the Backend's phoneSolves and closes the order.
 * Without it, a toast refuses the fix and no screen starts.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.details.OrderJobTest.idle;
import static com.pridezo.emp.ui.order.details.OrderJobTest.order;
import static com.pridezo.emp.ui.order.details.OrderJobTest.row;
import static com.pridezo.emp.ui.order.details.OrderJobTest.rows;
import static com.pridezo.emp.ui.order.details.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;
import com.pridezo.emp.ui.order.PhoneSovleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A dispatched order fixed by phone from its details' menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class PhoneSolveJobTest {

    @Before
    public void freshManager() throws Exception {
        // Runs OrderJobTest's own setup on a throwaway instance, so these tests start from the
        // same shared-manager state as that class.
        new OrderJobTest().freshManager();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    static OrderDetailsCallActivity details(HomeActivity home) throws Exception {
        // Home loads its list asynchronously; clicking before row 50002 exists would hit a null
        // row.
        until(() -> home.findViewById(R.id.listView) != null && row(home.findViewById(R.id.listView), 50002) != null);
        ListView list = home.findViewById(R.id.listView);
        row(list, 50002).findViewById(R.id.itemAll).performClick();
        idle();
        OrderDetailsCallActivity details = next(OrderDetailsCallActivity.class);
        // the phone fix the order's service offers comes with the details
        java.lang.reflect.Field solve = OrderDetailsCallActivity.class.getDeclaredField("solveBean");
        solve.setAccessible(true);
        // Any reflection failure inside the polling lambda surfaces as an AssertionError that
        // fails the test.
        until(() -> { try { return solve.get(details) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        return details;
    }

    static void phoneFix(OrderDetailsCallActivity details) {
        tap(details, R.id.imgbtnRight);
        // The menu is a PopupWindow, not part of the activity's view tree, so its phone-solve row
        // is found through the latest popup the application's shadow recorded.
        View row = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rly_phone_solve);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        idle();
    }

    @Test
    public void anOrderIsFixedByPhoneAfterCallingTheUser() throws Exception {
        OrderDetailsCallActivity details = details(AppSession.login());
        // Tapping the registered mobile number counts as calling the user. The call intent it
        // starts is taken off the queue here, so the next started activity read later is the
        // phone-fix screen.
        tap(details, R.id.iv_registerMobile);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        phoneFix(details);
        PhoneSovleActivity fix = next(PhoneSovleActivity.class);
        ViewGroup reasons = fix.findViewById(R.id.phone_solve_reason_xlayout);
        until(() -> reasons.getChildCount() > 0);
        // Submitting with no reason chosen keeps nothing: phoneSolves is still empty afterwards.
        tap(fix, R.id.bnt_submit);
        assertEquals(0, rows("phoneSolves").size());
        reasons.getChildAt(0).performClick();
        ((RestrictEditTextView) fix.findViewById(R.id.restrictEditTextView)).getmEt().setText("指导用户更换电池后点火正常");
        tap(fix, R.id.bnt_submit);
        until(fix::isFinishing);

        Map<String, Object> kept = rows("phoneSolves").get(0);
        assertEquals("用户自行处理", kept.get("operatorReason"));
        assertEquals("指导用户更换电池后点火正常", kept.get("innerRemark"));
        assertEquals("电话指导点火", kept.get("serviceItemName"));
        // A kept phone fix moves the Backend's order to status 6 and removes the order from the
        // phone's local table.
        assertEquals(6L, ((Number) order(50002).get("orderStatus")).longValue());
        assertEquals(null, new EmpSvcWorkOrderDao(details).findWorkOrderStateById(50002));
    }

    @Test
    public void thePhoneFixWaitsForACallToTheUser() throws Exception {
        OrderDetailsCallActivity details = details(AppSession.login());
        phoneFix(details);
        // Without the call, the menu tap only shows this exact toast text.
        assertEquals("请先电话联系用户，才可操作电话解决！", ShadowToast.getTextOfLatestToast());
        // A null here means no fix screen was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
