/*
 * Drives the app under Robolectric from a login through two feedback flows and checks both the
 * screens and the records the backend store keeps. One test types feedback under the settings and
 * reads the stored feedback. The other opens the workbench's audit-feedback list, answers its
 * first entry, and expects the entry to move from the first tab to the second. Each test starts
 * from AppSession.login and ends with AppSession.end, and the tap guard's static time is reset
 * around every test.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.WorkbenchTypeBean;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FeedbackActivity;
import com.pridezo.emp.ui.mine.SettingActivity;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** The app's feedback from the settings, and the orders' audit feedback listed and answered from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    /** The double-tap guard's last tap outlives a test, while the clock starts again: forget it before and after. */
    @Before
    public void forgetLastTap() {
        // The field is static and is written by reflection; at zero, the first tap of the next
        // test is never taken for a too-quick repeat.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    @After
    public void stop() {
        // The guard is reset again after the test and the session is then ended, so the next test
        // starts from its own login.
        forgetLastTap();
        AppSession.end();
    }

    /** A collection of the backend stand-in's store. */
    private static List<Map<String, Object>> stored(String name) {
        return Backend.store().list(name);
    }

    /** The first row of the tab's list, laid out, once the stand-in's answer is in. */
    private static View firstRow(FeedbackFragment tab) throws InterruptedException {
        RecyclerView list = tab.swipe_target;
        // Waits for the adapter to hold an item; before that, findViewHolderForAdapterPosition(0)
        // has no holder to return.
        until(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates holders only when it is laid out: 720 pixels wide exactly and up
        // to 20000 high, so row 0 gets a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackTypedInTheSettingsIsKeptByTheStandIn() throws Exception {
        HomeActivity home = AppSession.login();
        tap(home, R.id.rbMine);
        tap(home, R.id.rlSetting);
        SettingActivity setting = next(SettingActivity.class);
        tap(setting, R.id.rlFeedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        // Content of spaces only counts as 0 characters and leaves submit unclickable.
        type(feedback, R.id.edFeedbackContent, "   ");
        assertEquals("0/200", ((TextView) feedback.findViewById(R.id.tvFeedbackEditCount)).getText().toString());
        assertFalse(feedback.findViewById(R.id.btnSubmit).isClickable());
        type(feedback, R.id.edFeedbackContent, "抄表页面加载慢");
        assertEquals("7/200", ((TextView) feedback.findViewById(R.id.tvFeedbackEditCount)).getText().toString());
        assertTrue(feedback.findViewById(R.id.btnSubmit).isClickable());
        tap(feedback, R.id.btnSubmit);
        // The screen finishes once the request answers; polling for that comes before the toast
        // and the store are read.
        until(feedback::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = stored("feedbacks").get(0);
        assertEquals("抄表页面加载慢", kept.get("content"));
        // 1001 is the id of the user that AppSession.login signs in, as in the other tests here.
        assertEquals(1001L, kept.get("empId"));
        assertEquals("2", kept.get("feedbackSource"));
    }

    @Test
    public void anAuditFeedbackIsListedAnsweredAndListedAsAnswered() throws Exception {
        HomeActivity home = AppSession.login();
        tap(home, R.id.rbWorkbench);
        AdapterView<?> tasks = home.findViewById(R.id.grid_task_manager);
        int at = 0;
        // Scans the workbench grid for the entry of type 10; the loop has no bound, so if no such
        // entry exists, getItem fails past the end.
        while (((WorkbenchTypeBean) tasks.getAdapter().getItem(at)).type != 10) {
            at++;
        }
        // The item's view is built fresh from the adapter and passed with position and id both
        // equal to at; idling the looper lets the click start the list screen.
        tasks.performItemClick(tasks.getAdapter().getView(at, null, (ViewGroup) tasks), at, at);
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackListActivity list = next(FeedbackListActivity.class);
        // The list screen holds two fragments: index 0 lists the feedback still to answer and
        // index 1 the answered feedback, as the later checks rely on.
        until(() -> list.getSupportFragmentManager().getFragments().size() == 2);
        FeedbackFragment waiting = (FeedbackFragment) list.getSupportFragmentManager().getFragments().get(0);
        View row = firstRow(waiting);
        assertEquals("燃气灶维修", text(row, R.id.tv_name));
        assertEquals("未拍摄表具照片", text(row, R.id.tv_reson));
        assertEquals("不合格", text(row, R.id.tv_status));

        row.findViewById(R.id.itemAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackDetailsActivity details = next(FeedbackDetailsActivity.class);
        // The details arrive asynchronously; once the order number shows, the other fields from
        // the same answer are read.
        until(() -> "WO00050004".equals(((TextView) details.findViewById(R.id.order_number)).getText().toString()));
        assertEquals("质检员孙敏", ((TextView) details.findViewById(R.id.order_check_name)).getText().toString());
        assertEquals("待反馈", ((TextView) details.findViewById(R.id.tv_state)).getText().toString());
        ((RestrictEditTextView) details.findViewById(R.id.restrictEditTextView)).getmEt().setText("已补拍表具照片并上传");
        assertTrue(details.findViewById(R.id.button_view1).isClickable());
        tap(details, R.id.button_view1);
        until(details::isFinishing);

        Map<String, Object> answered = stored("orderFeedbacks").get(0);
        // The store's first audit-feedback record now carries status 1 and the typed description.
        assertEquals(1L, answered.get("feedbackStatus"));
        assertEquals("已补拍表具照片并上传", answered.get("feedbackDesc"));
        FeedbackFragment done = (FeedbackFragment) list.getSupportFragmentManager().getFragments().get(1);
        assertEquals("燃气灶维修", text(firstRow(done), R.id.tv_name));
        // The answered entry now appears on the second tab, and the first tab's list is awaited
        // until it is empty.
        until(() -> waiting.swipe_target.getAdapter().getItemCount() == 0);
    }
}
