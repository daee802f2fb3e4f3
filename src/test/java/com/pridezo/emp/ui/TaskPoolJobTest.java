/*
 * Tests the task pool tab under Robolectric. A session logs in, poolTab opens the tab and waits
 * for its first page, and rows are found in the pool adapter by work order id. Their buttons are
 * tapped, and each confirmation dialog is answered by matching its question text. Results are
 * checked in the adapter, in the Backend stub's stored orders, and in Home's list and SQLite after
 * a refresh. One test has a second employee take an order first, by logging in and calling the
 * stub's HTTP endpoints directly. The static helpers are package-visible for other test classes.
 */
package com.pridezo.emp.ui;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.nextIntent;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.HomeJobTest.pager;
import static com.pridezo.emp.ui.HomeJobTest.stored;
import static com.pridezo.emp.ui.HomeJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.GtaskPo;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.taskPool.ChangOrderActivity;
import com.pridezo.emp.utils.AESUtil;
import com.pridezo.stub.backend.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The task pool's orders, calling and taking one, an order someone else took, the rescheduled orders. */
@RunWith(RobolectricTestRunner.class)
public class TaskPoolJobTest {

    @After
    public void end() {
        // Ends the session after each test, so the next login starts fresh.
        AppSession.end();
    }

    @Test
    public void afterCallingTheCustomerTheUserTakesAnOrderAtANewTimeAndHomeDownloadsIt() throws Exception {
        HomeActivity home = AppSession.login();
        HomeDailyFrag daily = (HomeDailyFrag) pager(home).fragments.get(0);
        TaskPoolFrag pool = poolTab(home);
        // The ids come in adapter order with id-less rows skipped, so this checks both which
        // orders are in the pool and their order.
        assertEquals(List.of(50103, 50008, 50009, 50010), orders(pool));

        // the user calls the customer of this afternoon's order, then comes back to the pool
        row(pool, 50103).findViewById(R.id.btnCall).performClick();
        // The call button's intent is taken from the started-activity queue, and its data is
        // checked as a tel: URI.
        Intent call = nextIntent();
        assertEquals("tel:13700000013", call.getDataString());
        // Leaving the pool for Home and coming back is the step after which the contact question
        // is expected.
        tap(home, R.id.rbHome);
        tap(home, R.id.rbTaskPool);
        answer("是否已与用户取得联系？", R.id.tvConfirm);
        answer("是否要领取此任务？", R.id.tvConfirm);
        // The time-slot dialog is the first one shown that holds the lv_checklist view.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_checklist) != null);
        Dialog times = ShadowDialog.getLatestDialog();
        ListView slots = times.findViewById(R.id.lv_checklist);
        // Row views are built from the adapter with no view to reuse. The row at position 3 should
        // read 16:00, and the click below passes 3 as both position and id.
        assertEquals("16:00", text(slots.getAdapter().getView(3, null, slots), R.id.tv_desReason));
        slots.performItemClick(slots.getAdapter().getView(3, null, slots), 3, 3);
        times.findViewById(R.id.btn_sure).performClick();
        // Waits for the success toast, which comes after the take request completes.
        until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // the order left the pool, is the user's at the stand-in, and Home's pull-to-refresh brings it into SQLite and the list
        assertFalse(orders(pool).contains(50103));
        // The stub stores empId as a Long, so the expected value is written 1001L; an Integer 1001
        // would not equal it.
        assertEquals(1001L, stored("workOrders", "workOrderId", 50103).get("empId"));
        // Item 0 of the pager is the daily tab, so taking the order switches Home back to it.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.xvpContainer)).getCurrentItem());
        // The count is saved before the refresh so the wait below can demand exactly one more row.
        int listed = daily.listView.getCount();
        daily.ptrClassicFrameLayout.autoRefresh();
        until(() -> daily.listView.getCount() == listed + 1);
        // Reads the order's state from the app's SQLite table through its DAO.
        assertEquals(Integer.valueOf(2), new EmpSvcWorkOrderDao(home).findWorkOrderStateById(50103));
    }

    @Test
    public void anOrderSomeoneElseTookIsRefusedWithTheStandInsMessageAndAnotherIsTakenAtOnce() throws Exception {
        // begin() starts the app without logging in, so the second employee can sign in over HTTP
        // before this phone's user logs in.
        AppSession.begin();
        String lina = signIn("lina");
        AppSession.submitLogin("liuyang");
        // After login, the first-download screen comes before Home, and each must be stepped
        // through in turn.
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        TaskPoolFrag pool = poolTab(home);
        // on her phone, lina takes the afternoon's order while it still shows in liuyang's pool
        post("https://service.example/v1/order/getGtask", "token=" + lina + "&getTaskVO="
                + URLEncoder.encode("{\"workOrderId\":\"50103\"}", StandardCharsets.UTF_8));

        row(pool, 50103).findViewById(R.id.btnReceive).performClick();
        answer("是否领取该订单？", R.id.tvConfirm);
        until(() -> "该任务已被他人领取".equals(ShadowToast.getTextOfLatestToast()));
        // The stored empId is still the other employee's, so the refused take changed nothing.
        assertEquals(1002L, stored("workOrders", "workOrderId", 50103).get("empId"));

        row(pool, 50008).findViewById(R.id.btnReceive).performClick();
        answer("是否领取该订单？", R.id.tvConfirm);
        until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second take succeeds and stores this user's empId.
        assertEquals(1003L, stored("workOrders", "workOrderId", 50008).get("empId"));
        // List.equals compares in order, so the pool must hold exactly these two ids, in this
        // order, once both taken orders have left.
        until(() -> orders(pool).equals(List.of(50009, 50010)));
    }

    @Test
    public void theRescheduledOrdersScreenListsOnlyThePoolsRescheduledOrders() throws Exception {
        HomeActivity home = AppSession.login();
        TaskPoolFrag pool = poolTab(home);
        // The title bar's right button opens the rescheduled-orders screen.
        pool.tvRight.performClick();
        ChangOrderActivity changed = next(ChangOrderActivity.class);
        // That screen hosts the same fragment class, so the same helpers read its list.
        TaskPoolFrag list = fragment(changed, TaskPoolFrag.class);
        until(() -> !orders(list).isEmpty());
        assertEquals(List.of(50103), orders(list));
        assertEquals("改约订单", list.tvTitle.getText().toString());
        // Rows on this screen hide their bottom bar, which on the pool tab holds the row buttons.
        assertEquals(View.GONE, row(list, 50103).findViewById(R.id.relat_bottom).getVisibility());
    }

    // ---- helpers ----

    /** The task pool tab, once its first page has come. */
    static TaskPoolFrag poolTab(HomeActivity home) throws InterruptedException {
        tap(home, R.id.rbTaskPool);
        TaskPoolFrag pool = fragment(home, TaskPoolFrag.class);
        // The loading layout is hidden once the first page has arrived, so callers can read the
        // adapter right away.
        until(() -> pool.layoutLoading.getVisibility() == View.GONE);
        return pool;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given type that the activity's fragment manager holds.
        // If there is none, it fails with an AssertionError naming the type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static List<Integer> orders(TaskPoolFrag pool) {
        List<Integer> ids = new ArrayList<>();
        for (GtaskPo row : pool.taskPoolAdapter.getList()) {
            // Rows with a null id are skipped, so they never appear in the lists compared by the
            // tests.
            if (row.getWorkOrderId() != null) {
                ids.add(row.getWorkOrderId());
            }
        }
        return ids;
    }

    static View row(TaskPoolFrag pool, int workOrderId) {
        List<GtaskPo> rows = pool.taskPoolAdapter.getList();
        for (int i = 0; i < rows.size(); i++) {
            // getWorkOrderId returns a boxed value, and == with an int unboxes it; the null check
            // first keeps that from throwing.
            if (rows.get(i).getWorkOrderId() != null && rows.get(i).getWorkOrderId() == workOrderId) {
                // Builds a fresh row view from the adapter, so clicks on its buttons run the
                // adapter's own listeners.
                return pool.taskPoolAdapter.getView(i, null, pool.mlvTaskPoor);
            }
        }
        throw new AssertionError("no row for " + workOrderId);
    }

    /** Waits for the dialog asking this and taps one of its buttons. */
    static void answer(String question, int button) throws InterruptedException {
        // Three checks must hold together: the newest dialog is showing, it has a tvMsg view, and
        // that text equals the question. The text is read through the window's decor view.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg) != null
                && question.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvMsg)));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Another employee logs in by SMS code on another phone; gives that phone's session token. */
    static String signIn(String user) throws Exception {
        // Signing in takes two steps: request an SMS code, then log in with the code the stub
        // gives for that user.
        post("https://emp.example/v1/empinfo/empLogonSendVerifyCode", "logonName=" + user);
        JSONObject login = new JSONObject(post("https://emp.example/v1/empinfo/empLogonByVerifyCode",
                "logonName=" + user + "&mobileVerifyCode=" + Backend.smsCode(user)));
        // The response's data field is encrypted with the app's AESUtil, and the decrypted JSON
        // holds the session token.
        return new JSONObject(AESUtil.decrypt(login.getString("data"))).getString("token");
    }

    static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Enabling output turns the connection into a POST carrying the form body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an error status, so a refused request fails the
        // calling test.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // The body is read whole and decoded as UTF-8.
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
