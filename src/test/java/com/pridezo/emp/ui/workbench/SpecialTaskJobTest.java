/*
 * Walks special tasks through the app and checks the results on both sides: the backend's
 * household rows through household, and the local plan through local. Screens are reached through
 * task, which opens a Workbench grid item, or through homeSpecialList, which picks Home's second
 * tab and waits for its list. Rows are then found by their address text with rowWith. Household
 * 9003 is the free one the tests plan, and 9004 is one already in the user's plan.
 * SpecialTaskCancelJobTest reuses the static helpers.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.dialogTap;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.laidOut;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.row;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.rows;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.shown;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.basedata.domain.SvcUserLevelTaskDetailPo;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.HomeSpecialFrag;
import com.pridezo.emp.ui.special.SelectSpecialTaskActivity;
import com.pridezo.emp.ui.special.TaskDetailsCallActivity;
import com.pridezo.emp.common.sync.ui.SpecialPlanActivity;

import com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest;
import com.pridezo.emp.ui.special.PhotoAndContentActivity;
import com.pridezo.emp.ui.special.UnexpectedVisitNewActivity;
import com.pridezo.stub.backend.Backend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

/** Special tasks: task bills planned and downloaded, my plan, a task worked through from Home's special list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class SpecialTaskJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void aFreeHouseholdIsPlannedDownloadedAndShownInMyPlan() throws Exception {
        HomeActivity home = AppSession.login();
        // Grid position 0 opens the task bills.
        SpecialTaskActivity special = task(home, 0, SpecialTaskActivity.class);
        until(() -> shown(special.findViewById(R.id.lv_taskBill), 1));
        AbsListView tasks = special.findViewById(R.id.lv_taskBill);
        assertTrue(text(row(tasks, 0)).contains("冬季入户安检专项"));
        tasks.performItemClick(row(tasks, 0), 0, 0);
        TaskBillDetailsActivity bill = next(TaskBillDetailsActivity.class);
        until(() -> shown(bill.findViewById(R.id.lv_taskBillDetails), 4));
        android.widget.ListView households = bill.findViewById(R.id.lv_taskBillDetails);
        // performItemClick positions count header views, so the third household row sits at the
        // header count plus 2.
        int free = households.getHeaderViewsCount() + 2;
        assertTrue(text(row(households, free)).contains("和平里小区3号楼2单元501"));
        households.performItemClick(row(households, free), free, free);
        tap(bill, R.id.btn_confirm);
        // Confirming asks for a plan date, so the test waits until the latest dialog is the date
        // picker.
        until(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the picker to tomorrow and pressing its positive button plans the household for
        // that day.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The plan reaches the local store asynchronously, so the test polls local until 9003
        // appears.
        until(() -> local(9003) != null);
        Map<String, Object> planned = household(9003);
        // The backend gives back Long values: 1001 is the same empId the sync test assigns to the
        // user, and 1 is the planned state.
        assertEquals(1001L, planned.get("empId"));
        assertEquals(1L, planned.get("personalPlanState"));

        // my plan lists today and tomorrow; tomorrow holds the household just planned
        tap(special, R.id.tv_myPlan);
        // Once the tab is tapped, the my-plan page is the second fragment in the activity's
        // manager.
        View page = special.getSupportFragmentManager().getFragments().get(1).getView();
        until(() -> shown(page.findViewById(R.id.lv_myPlan), 2));
        AbsListView days = page.findViewById(R.id.lv_myPlan);
        // Row 0 is today and row 1 is tomorrow.
        days.performItemClick(row(days, 1), 1, 1);
        MyPlanDetailsActivity day = next(MyPlanDetailsActivity.class);
        until(() -> shown(day.findViewById(R.id.lv_myPlanDetails), 1));
        assertTrue(text(row(day.findViewById(R.id.lv_myPlanDetails), 0)).contains("和平里小区3号楼2单元501"));
    }

    @Test
    public void aPlannedTaskOpenedFromHomesSpecialListIsGivenBack() throws Exception {
        HomeActivity home = AppSession.login();
        ListView list = homeSpecialList(home);
        View planned = rowWith(list, "和平里小区5号楼1单元302");
        planned.findViewById(R.id.itemAll).performClick();
        TaskDetailsCallActivity call = next(TaskDetailsCallActivity.class);
        assertTrue(text(call.getWindow().getDecorView()).contains("赵丽"));
        tap(call, R.id.imgbtnRight);
        // The overflow menu is a private field, read through reflection.
        java.lang.reflect.Field shown = TaskDetailsCallActivity.class.getDeclaredField("popupWindow");
        shown.setAccessible(true);
        PopupWindow menu = (PopupWindow) shown.get(call);
        // Giving the task back goes through the menu's cancel row and then the dialog's tvCancel
        // button.
        menu.getContentView().findViewById(R.id.rly_cancel).performClick();
        dialogTap(R.id.tvCancel);
        until(call::isFinishing);
        assertEquals(null, household(9004).get("empId"));
        assertEquals(null, local(9004));
        // Home's list is checked once, without polling, after the call screen has finished.
        assertFalse(text(list).contains("和平里小区5号楼1单元302"));
    }

    @Test
    public void aTaskFromHomesSpecialListIsVisitedAsAnOrder() throws Exception {
        HomeActivity home = AppSession.login();
        ListView list = homeSpecialList(home);
        rowWith(list, "和平里小区5号楼1单元302").findViewById(R.id.itemAll).performClick();
        TaskDetailsCallActivity call = next(TaskDetailsCallActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(call, R.id.buttonview1_submit);
        // the stand-in finds every meter of the house signed; the visit goes on to the notice
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        dialogTap(R.id.tvConfirm);
        com.pridezo.emp.ui.order.details.OrderDetailsActivity order = next(com.pridezo.emp.ui.order.details.OrderDetailsActivity.class);
        // A positive work order id in the intent shows the visit became an order, and the call
        // screen finishes as the order opens.
        int orderId = order.getIntent().getIntExtra(com.pridezo.emp.constants.IntentKey.WORK_ORDER_ID, 0);
        assertTrue(orderId > 0);
        assertTrue(call.isFinishing());
    }

    @Test
    public void nobodyHomeIsRecordedWithAPhotoAndTheTaskLeavesThePlan() throws Exception {
        SafetyCheckJobTest.device();
        HomeActivity home = AppSession.login();
        ListView list = homeSpecialList(home);
        rowWith(list, "和平里小区5号楼1单元302").findViewById(R.id.itemAll).performClick();
        TaskDetailsCallActivity call = next(TaskDetailsCallActivity.class);
        tap(call, R.id.btn_unexpected_visit);
        UnexpectedVisitNewActivity visit = next(UnexpectedVisitNewActivity.class);
        GridView photos = visit.findViewById(R.id.grid_camaer);
        // The first photo cell is clicked by position alone; no view is passed.
        photos.performItemClick(null, 0, 0);
        SafetyCheckJobTest.camera(visit);
        PhotoAndContentActivity described = next(PhotoAndContentActivity.class);
        AppSession.type(described, R.id.edt_des, "敲门无人应答");
        tap(described, R.id.btn_confirm);
        until(described::isFinishing);
        // The photo screen's result is handed back to the visit screen by hand, because
        // Robolectric does not deliver it when an activity finishes.
        shadowOf(visit).receiveResult(described.getIntent(), shadowOf(described).getResultCode(), shadowOf(described).getResultIntent());
        tap(visit, R.id.btn_ok);
        until(visit::isFinishing);
        // the visit with its photo's description at the stand-in, and the household leaves the plan
        Map<String, Object> kept = Backend.store().first("specialNotmetRecords", "userLevelTaskDetailId", 9004.0);
        assertTrue(String.valueOf(kept.get("notmetRecordImg")).contains("敲门无人应答"));
        // Exactly one not-met record is counted for the household.
        assertEquals(1L, household(9004).get("notmetRecordNum"));
        assertEquals(null, local(9004));
    }

    @Test
    public void homesSpecialListIsNarrowedToACommunityChosenInTheTaskFilter() throws Exception {
        HomeActivity home = AppSession.login();
        ListView list = homeSpecialList(home);
        // Waiting for shown(list, 2) first means that the later drop to a count of 1 shows the
        // filter took effect.
        until(() -> shown(list, 2));
        HomeSpecialFrag special = (HomeSpecialFrag) fragmentOf(home, HomeSpecialFrag.class);
        special.getView().findViewById(R.id.imgbtn_select_icon).performClick();
        SelectSpecialTaskActivity filter = next(SelectSpecialTaskActivity.class);
        GridView communities = filter.findViewById(R.id.gridview_district);
        View hepingli = rowWith(communities, "和平里小区");
        // The position passed is the child's index in the grid, which equals the adapter position
        // while the grid is scrolled to its top.
        communities.performItemClick(hepingli, communities.indexOfChild(hepingli), 0);
        tap(filter, R.id.tv_sure);
        // Pressing sure closes the filter at once, with no wait.
        assertTrue(filter.isFinishing());
        until(() -> list.getAdapter().getCount() == 1);
        assertTrue(text(row(list, 0)).contains("和平里小区5号楼1单元302"));
    }

    @Test
    public void householdsPlannedByTheOfficeAreSeenInDataSyncsSpecialPlan() throws Exception {
        HomeActivity home = AppSession.login();
        // the office plans the free household for the user after the user's download
        Map<String, Object> planned = household(9003);
        // The map returned by household is edited in place to plan 9003 for empId 1001 with state
        // 1.
        planned.put("empId", 1001L);
        planned.put("personalPlanState", 1L);
        // planTime is now plus 86,400,000 ms (24 hours), so its date is tomorrow's.
        planned.put("planTime", System.currentTimeMillis() + 86400000L);
        // Grid position 2 opens data sync.
        com.pridezo.emp.common.sync.ui.SyncDataActivity sync = task(home, 2, com.pridezo.emp.common.sync.ui.SyncDataActivity.class);
        // The special-task count reads "1" once the sync screen has picked up the office's plan.
        until(() -> "1".equals(((android.widget.TextView) sync.findViewById(R.id.tv_special_task_list_quantity)).getText().toString()));
        tap(sync, R.id.lin_special_task_list);
        SpecialPlanActivity plans = next(SpecialPlanActivity.class);
        laidOut(plans);
        until(() -> shown(plans.findViewById(R.id.lv_myPlan), 2));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH counts from zero, hence the +1: the 5th of January gives "1月5号".
        String day = (tomorrow.get(Calendar.MONTH) + 1) + "月" + tomorrow.get(Calendar.DAY_OF_MONTH) + "号";
        assertTrue(text(row(plans.findViewById(R.id.lv_myPlan), 1)).contains(day));
    }

    @Test
    public void aBillIsSearchedByAddressAndSaysWhenNothingIsLeftToDownload() throws Exception {
        HomeActivity home = AppSession.login();
        SpecialTaskActivity special = task(home, 0, SpecialTaskActivity.class);
        until(() -> shown(special.findViewById(R.id.lv_taskBill), 1));
        AbsListView tasks = special.findViewById(R.id.lv_taskBill);
        tasks.performItemClick(row(tasks, 0), 0, 0);
        TaskBillDetailsActivity bill = next(TaskBillDetailsActivity.class);
        until(() -> shown(bill.findViewById(R.id.lv_taskBillDetails), 4));
        tap(bill, R.id.imgBtn_download);
        // With nothing left to download, the toast is expected straight after the tap, without any
        // wait.
        assertEquals("暂无可下载的任务清单", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        tap(bill, R.id.ll_right_search);
        TaskBillSearchDetailsActivity search = next(TaskBillSearchDetailsActivity.class);
        AppSession.type(search, R.id.et_searchNameCode, "5号楼");
        tap(search, R.id.tv_rightSearch);
        // Waits until the search shows its rows and exactly one household matches.
        until(() -> shown(search.findViewById(R.id.lv_taskBillDetails), 1)
                && ((AbsListView) search.findViewById(R.id.lv_taskBillDetails)).getAdapter().getCount() == 1);
        assertTrue(text(row(search.findViewById(R.id.lv_taskBillDetails), 0)).contains("和平里小区5号楼1单元302"));

    }

    // ---- helpers ----

    /** Home's Workbench tab, then the task grid's item at that position; the screen it opens. */
    static <T extends android.app.Activity> T task(HomeActivity home, int position, Class<T> screen) throws Exception {
        // Switches to the Workbench tab before the test touches its grid.
        tap(home, R.id.rbWorkbench);
        GridView grid = home.findViewById(R.id.grid_task_manager);
        // getChildAt takes a visible child index, so the position must be on screen; the same
        // number is passed as the position and the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Idling lets the click start the next activity before next looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        T opened = next(screen);
        laidOut(opened);
        return opened;
    }

    /** Home's 专项 tab chosen; its list once it shows the day's tasks. */
    static ListView homeSpecialList(HomeActivity home) throws Exception {
        // Home is laid out first so that the tab RecyclerView has children to click.
        laidOut(home);
        RecyclerView tabs = home.findViewById(R.id.view_table_recyclerview);
        until(() -> shown(tabs, 2));
        // Row 1 of the tab strip is the tab that gets clicked.
        row(tabs, 1).performClick();
        laidOut(home);
        // The list belongs to HomeSpecialFrag, which may sit anywhere in Home's fragment tree.
        ListView list = fragmentOf(home, HomeSpecialFrag.class).getView().findViewById(R.id.listView);
        until(() -> shown(list, 1));
        return list;
    }

    /** The fragment of that type among the screen's fragments and theirs. */
    static Fragment fragmentOf(HomeActivity home, Class<?> type) {
        // pop takes from the head while addAll appends to the tail, so the search is breadth-first
        // and returns the first match at the shallowest level.
        java.util.ArrayDeque<Fragment> todo = new java.util.ArrayDeque<>(home.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.pop();
            if (type.isInstance(f)) {
                return f;
            }
            // Child managers are read only from fragments that are added.
            if (f.isAdded()) {
                todo.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        // Fails the test, naming the type that was not found.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row that shows the text. */
    static View rowWith(AbsListView list, String shows) {
        // Scans every adapter position in order and returns the first row whose text contains the
        // given text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = row(list, i);
            if (text(v).contains(shows)) {
                return v;
            }
        }
        // The message carries the whole list's text, to show what was there.
        throw new AssertionError("no row shows " + shows + " in " + text(list));
    }

    /** The household as the local store holds it, or null. */
    static SvcUserLevelTaskDetailPo local(int userLevelTaskDetailId) {
        IUserLevelTaskDetailService service = ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        // Only the list returned by getNearlyTaskDetailList is searched, so a household outside it
        // reads as absent.
        for (SvcUserLevelTaskDetailPo po : service.getNearlyTaskDetailList()) {
            // Null ids are skipped, and the Integer id is unboxed for the comparison.
            if (po.getUserLevelTaskDetailId() != null && po.getUserLevelTaskDetailId() == userLevelTaskDetailId) {
                return po;
            }
        }
        return null;
    }

    /**
     * Finds the backend's row for a household id in userLevelTaskDetails, or returns null; callers
     * that chain get on the result need the row to exist.
     */
    static Map<String, Object> household(long id) throws Exception {
        for (Map<String, Object> d : rows("userLevelTaskDetails")) {
            if (((Number) d.get("userLevelTaskDetailId")).longValue() == id) {
                return d;
            }
        }
        return null;
    }
}
