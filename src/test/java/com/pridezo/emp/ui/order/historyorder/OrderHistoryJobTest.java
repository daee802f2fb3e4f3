/*
 * Robolectric tests of the finished-order history reached from Home's workbench, with static
 * helpers they share. openHistory clicks the workbench item of type 6 and waits for
 * OrderHistoryActivity. rows pulls a page fragment's list through reflection, ids lists the work
 * order ids in it, and at finds a row's index. The tests filter the all-orders page by day, open
 * an order's details and its check photos, and add a safety-check supplement to a finished special
 * order. The last test checks that the photo count stays at one when the order reloads after a
 * supplement.
 */
package com.pridezo.emp.ui.order.historyorder;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.HistoryOrderInfo;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.OrderDetailsCompleteActivity;
import com.pridezo.emp.ui.order.TaskDetailsCompleteActivity;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.workbench.AllOrderHistoryFrag;
import com.pridezo.emp.ui.workbench.OrderHistoryActivity;
import com.pridezo.emp.ui.workbench.SpecialHistoryFrag;
import com.pridezo.stub.backend.Backend;
import com.pridezo.emp.utils.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The finished orders from the workbench, by day and status, an order's details and its check photos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class OrderHistoryJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    public static OrderHistoryActivity openHistory(HomeActivity home) throws Exception {
        // The workbench tab fills its grid, so the loop runs only once the adapter is set.
        tap(home, R.id.rbWorkbench);
        GridView tasks = home.findViewById(R.id.grid_task_manager);
        until(() -> tasks.getAdapter() != null);
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            // Every item of type 6 is clicked, and next then waits for the history screen it
            // opens.
            if (((WorkbenchTypeBean) tasks.getAdapter().getItem(i)).type == 6) {
                tasks.performItemClick(null, i, i);
            }
        }
        return next(OrderHistoryActivity.class);
    }

    /** The page's list as its fragment holds it (the page's loading view stands in its place meanwhile). */
    public static ListView rows(OrderHistoryActivity history, Class<?> page) {
        // Only fragments attached to the screen are searched; if none is of the given class, the
        // AssertionError names that class.
        for (Object f : history.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // The list is the fragment's private mLoadMoreListView, read by reflection.
                return ReflectionHelpers.getField(f, "mLoadMoreListView");
            }
        }
        throw new AssertionError(page.getName());
    }

    public static List<Integer> ids(ListView rows) {
        // Items that are not HistoryOrderInfo are skipped, so an index in this list matches the
        // adapter position only while no such item comes before it.
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof HistoryOrderInfo) {
                out.add(((HistoryOrderInfo) row).getWorkOrderId());
            }
        }
        return out;
    }

    public static int at(ListView rows, int workOrderId) {
        // Returns -1 when the id is not listed, as indexOf does.
        return ids(rows).indexOf(workOrderId);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedOrdersListedByDayOpenWithTheirCheckPhotos() throws Exception {
        HomeActivity home = AppSession.login();
        OrderHistoryActivity history = openHistory(home);
        ListView rows = rows(history, AllOrderHistoryFrag.class);
        // Both finished orders must load before the checks below; 61003 is a special order and
        // 50001 is still in service.
        until(() -> rows.getAdapter() != null && ids(rows).contains(61001) && ids(rows).contains(61002));
        // the special task's finished order is on its own page, in-service orders on none
        assertFalse(ids(rows).contains(61003));
        assertFalse(ids(rows).contains(50001));

        // the cycle: the day two days back (after "全部" and today and yesterday)
        tap(history, R.id.tvRight);
        ListView days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        assertEquals("全部", days.getAdapter().getItem(0));
        // Item 0 is "全部", items 1 and 2 are today and yesterday, and item 3 is two days back,
        // formatted with ymd_spot.
        assertEquals(DateUtil.getFormatDate(DateUtil.getDateBefore(2), DateUtil.ymd_spot), days.getAdapter().getItem(3));
        days.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // After picking day 3, the list reloads: 61002 drops out and 61001 stays, so 61001 is the
        // order from two days back.
        until(() -> !ids(rows).contains(61002));
        assertTrue(ids(rows).contains(61001));

        // The row view is built from the adapter to read its state and its date plus the "
        // 09:00—11:00" slot, then passed to the click.
        View row = rows.getAdapter().getView(at(rows, 61001), null, rows);
        assertEquals("已完成", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(DateUtil.getFormatDate(DateUtil.getDateBefore(2), DateUtil.ymd_spot) + " 09:00—11:00", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        rows.performItemClick(row, at(rows, 61001), at(rows, 61001));
        OrderDetailsCompleteActivity details = next(OrderDetailsCompleteActivity.class);
        // The person field gets its text only once the order's details have loaded.
        until(() -> text(details, R.id.tv_person).contains("周敏"));
        View check = details.findViewById(R.id.view_new_check_title);
        assertEquals("已检查无隐患", text(details, R.id.view_new_check_click_tv));
        check.performClick();
        HistoryCheckImageActivity photos = next(HistoryCheckImageActivity.class);
        // The photo screen counts 2 photos, and its first group is titled "燃气表".
        assertEquals("2", text(photos, R.id.view_image_history_image_num));
        ListView groups = photos.findViewById(R.id.view_image_history_lv);
        assertEquals("燃气表", ((com.pridezo.emp.ui.order.historyorder.bean.ImageHistoryBean) groups.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void aSafetyCheckSupplementToAFinishedSpecialOrderIsKept() throws Exception {
        HomeActivity home = AppSession.login();
        OrderHistoryActivity history = openHistory(home);
        // tv_allOrder switches to the special page, whose list comes from SpecialHistoryFrag.
        tap(history, R.id.tv_allOrder);
        ListView rows = rows(history, SpecialHistoryFrag.class);
        until(() -> rows.getAdapter() != null && ids(rows).contains(61003));
        assertFalse(ids(rows).contains(61001));
        rows.performItemClick(null, at(rows, 61003), at(rows, 61003));
        TaskDetailsCompleteActivity details = next(TaskDetailsCompleteActivity.class);
        // The menu button shows only once the details have loaded.
        until(() -> details.findViewById(R.id.imgbtnRight).getVisibility() == View.VISIBLE);
        tap(details, R.id.imgbtnRight);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.rly_check).getVisibility());
        menu.findViewById(R.id.rly_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        ((ListView) reasons.findViewById(R.id.dialog_hidden_trouble_reject_lv)).performItemClick(null, 0, 0);
        ((android.widget.EditText) reasons.findViewById(R.id.dialog_hidden_trouble_reject_remark_et)).setText("漏拍灶具照片");
        reasons.findViewById(R.id.dialog_hidden_trouble_reject_ok).performClick();
        HistorySecuritySupplementActivity supplement = next(HistorySecuritySupplementActivity.class);
        // The supplement screen opens holding one meter photo.
        assertEquals("1", text(supplement, R.id.meter_photo_num));
        tap(supplement, R.id.submit_btn);
        // Submitting finishes the screen once saved, and the success toast follows.
        until(supplement::isFinishing);
        assertEquals("补录成功", ShadowToast.getTextOfLatestToast());

        // The backend keeps the supplement's reason and remark, sets the order's securityCheckFlag
        // to 1 and checks its first image's summary.
        Map<String, Object> kept = Backend.store().first("securitySupplements", "workOrderId", 61003L);
        assertEquals("1", kept.get("supplementReason"));
        assertEquals("漏拍灶具照片", kept.get("supplementRemark"));
        Map<String, Object> order = Backend.store().first("workOrders", "workOrderId", 61003L);
        assertEquals(1L, order.get("securityCheckFlag"));
        assertEquals("http://img.example/61003-meter.jpg", ((Map<?, ?>) ((List<?>) order.get("svcWorkImageDTOList")).get(0)).get("imageSummary"));
    }

    @Test
    public void theCheckPhotosAreCountedOnceWhenTheOrderReloadsAfterASupplement() throws Exception {
        HomeActivity home = AppSession.login();
        // the special order of a special safety-check task, whose details show the check photos themselves
        Map<String, Object> task = new java.util.HashMap<>();
        task.put("taskType", 2);
        // The change is made in the backend's copy of order 61003 before the history is opened, so
        // the details load it.
        Backend.store().first("workOrders", "workOrderId", 61003L).put("specialTaskDetail", task);
        OrderHistoryActivity history = openHistory(home);
        tap(history, R.id.tv_allOrder);
        ListView rows = rows(history, SpecialHistoryFrag.class);
        until(() -> rows.getAdapter() != null && ids(rows).contains(61003));
        rows.performItemClick(null, at(rows, 61003), at(rows, 61003));
        TaskDetailsCompleteActivity details = next(TaskDetailsCompleteActivity.class);
        until(() -> details.findViewById(R.id.imgbtnRight).getVisibility() == View.VISIBLE);
        View photos = details.findViewById(R.id.view_image_new);
        ListView groups = photos.findViewById(R.id.view_image_history_lv);
        assertEquals("1", ((TextView) photos.findViewById(R.id.view_image_history_image_num)).getText().toString());
        // The first photo group is kept so a reload can be seen by the object changing.
        Object shown = groups.getAdapter().getItem(0);
        tap(details, R.id.imgbtnRight);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rly_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        ((ListView) reasons.findViewById(R.id.dialog_hidden_trouble_reject_lv)).performItemClick(null, 0, 0);
        reasons.findViewById(R.id.dialog_hidden_trouble_reject_ok).performClick();
        HistorySecuritySupplementActivity supplement = next(HistorySecuritySupplementActivity.class);
        tap(supplement, R.id.submit_btn);
        until(supplement::isFinishing);
        // back on the order, which reloads: still its one meter photo, not the old count plus the new
        shadowOf(details).receiveResult(supplement.getIntent(), shadowOf(supplement).getResultCode(), shadowOf(supplement).getResultIntent());
        // Waits until the adapter's first item is a new object, that is until the reload has
        // replaced the groups.
        until(() -> groups.getAdapter().getItem(0) != shown);
        assertEquals("1", ((TextView) photos.findViewById(R.id.view_image_history_image_num)).getText().toString());
    }
}
