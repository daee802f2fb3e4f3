/*
 * Drives the Mine tab's account screens under Robolectric and checks each change against the
 * Backend store's collections. The screens covered are profile, security, messages, income,
 * scheduling, skills, dues, distributor binding and logout. The helpers log in and open the tab,
 * click with the main looper idled, lay out RecyclerViews so their holders exist, count list rows
 * without headers and footers, find shown dialogs and draw gesture patterns. The double-tap
 * guard's static lastClickTime is reset before and after each test, and AppSession.end runs last.
 * Most waits use until, because answers arrive after a screen opens.
 */
package com.pridezo.emp.ui.mine;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.nextIntent;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.widgets.GestureLockView;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** The account: from Home's Mine tab (and the login screen) with the user's own input. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /** The double-tap guard's last tap outlives a test, while the clock starts again: forget it before and after. */
    @Before
    public void forgetLastTap() {
        // Reflection sets the static field back to 0, whatever its access.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    @After
    public void stop() {
        // The reset is repeated after the test, so whatever runs next in the same JVM does not
        // inherit this test's last tap.
        forgetLastTap();
        AppSession.end();
    }

    // ---- the user's hands and the stand-in's store ----

    /** Logs the user in and opens the Mine tab. */
    private static HomeActivity mine(String user) throws Exception {
        HomeActivity home;
        // AppSession.USER has its own login helper; any other user goes through begin, submitLogin
        // and the download screen to reach Home.
        if (user.equals(AppSession.USER)) {
            home = AppSession.login();
        } else {
            AppSession.begin();
            AppSession.submitLogin(user);
            next(FirstDownloadActivity.class);
            home = next(HomeActivity.class);
        }
        // Either way, the Mine tab is opened before home is returned.
        tap(home, R.id.rbMine);
        return home;
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click queued on the main looper, so its effect is in place before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button the screen has enabled. */
    private static void press(Activity activity, int id) {
        // Fails here if the screen left the button unclickable, rather than tapping it anyway.
        assertTrue(activity.findViewById(id).isClickable());
        tap(activity, id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void untilToast(String text) throws InterruptedException {
        // Compares against the latest toast only, so an earlier toast with the same text that is
        // still the latest also satisfies the wait.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row's holder, the list laid out tall enough to hold every row. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Measured 720 wide and at most 20000 tall, then laid out at that height, so the rows of a
        // short list are bound; without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The data rows a list shows (its header and load-more footer left out). */
    private static int rows(android.widget.ListView list) {
        // No adapter counts as no rows. Otherwise headers and footers are taken off the count: one
        // data row plus a load-more footer gives 2 - 0 - 1 = 1.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The dialog showing the message (tvMsg), or holding the view, latest first. */
    private static Dialog dialog(int id, String message) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from the newest back. A dialog matches only if it is still
        // showing and holds the view, and, when a message is given, that view's text equals it.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).findViewById(id);
            if (shown.get(i).isShowing() && v != null && (message == null || ((TextView) v).getText().toString().equals(message))) {
                return shown.get(i);
            }
        }
        // No matching dialog fails the test here.
        throw new AssertionError("no dialog shows " + message);
    }

    /** Draws through the points 1..9 (row by row) on the gesture pad and lifts the finger. */
    private static void draw(GestureLockView pad, int... points) {
        long t = SystemClock.uptimeMillis();
        // The pad is treated as a 3 by 3 grid of square cells sized by its shorter side.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        for (int i = 0; i < points.length; i++) {
            // Point p lies at column (p-1)%3 and row (p-1)/3, at the cell centre: point 6 is
            // column 2, row 1, so x is 2.5 cells and y is 1.5 cells.
            float x = cell * ((points[i] - 1) % 3 + 0.5f);
            float y = cell * ((points[i] - 1) / 3 + 0.5f);
            // The first point presses down and every later point moves; all events share the time
            // t.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The lift carries no position; idling afterwards lets the pad's prompt update before it
        // is read.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A collection of the backend stand-in's store. */
    private static List<Map<String, Object>> stored(String name) {
        return Backend.store().list(name);
    }

    private static Map<String, Object> storedUser(Object empId) {
        // The first user record whose empId matches.
        return Backend.store().first("users", "empId", empId);
    }

    // ---- profile ----

    @Test
    public void aProfileChangeIsSavedByTheStandInAndShownAgain() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.llMyInfo);
        MyProfileActivity profile = next(MyProfileActivity.class);
        // The profile's answer arrives after the screen opens; the shown name is the sign it has
        // loaded, before any field is typed.
        until(() -> "张伟".equals(text(profile, R.id.tvEmpName)));
        type(profile, R.id.edEmergencyContact, "张丽");
        type(profile, R.id.edEmergencyMobile, "13911112222");
        tap(profile, R.id.rlMaritalStatus);
        MaritalStatusActivity marital = next(MaritalStatusActivity.class);
        RecyclerView list = marital.findViewById(R.id.lv);
        // Row 1 of the marital list is chosen, and its result goes to the profile by hand, paired
        // with the list's own intent.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(profile).receiveResult(marital.getIntent(), shadowOf(marital).getResultCode(), shadowOf(marital).getResultIntent());
        assertEquals("已婚", text(profile, R.id.tvMaritalStatus));
        press(profile, R.id.btnConfirm);
        until(profile::isFinishing);

        assertEquals("张丽", storedUser(1001).get("emergencyContact"));
        // The chosen status is stored as the long code 20, while the screen shows its label.
        assertEquals(20L, storedUser(1001).get("maritalStatus"));
        tap(home, R.id.llMyInfo);
        // A fresh profile screen reads the saved values back from the store.
        MyProfileActivity again = next(MyProfileActivity.class);
        until(() -> "13911112222".equals(text(again, R.id.edEmergencyMobile)));
        assertEquals("张丽", text(again, R.id.edEmergencyContact));
        assertEquals("已婚", text(again, R.id.tvMaritalStatus));
    }

    // ---- security ----

    /** After a mismatch the user starts over (setKey("")), and the new pattern can be set. */
    @Test
    public void aGesturePasswordStartedOverAfterAMismatchIsSetThenCheckedToTurnItOff() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.rlSetting);
        SettingActivity setting = next(SettingActivity.class);
        tap(setting, R.id.rlSecurity);
        SecuritySettingActivity security = next(SecuritySettingActivity.class);
        tap(security, R.id.cbGesturePwd);
        SetGesturePsdActivity set = next(SetGesturePsdActivity.class);
        GestureLockView pad = set.findViewById(R.id.gestureLockView);

        // Three points are too few: the pad asks for at least four.
        draw(pad, 1, 2, 3);
        assertEquals("至少连接4个点，请重新输入", text(set, R.id.tvPrompt));
        draw(pad, 1, 2, 3, 6);
        // 1-2-3-6 is accepted as the first drawing, and a different second drawing, 1-2-3-6-9, is
        // a mismatch.
        draw(pad, 1, 2, 3, 6, 9);
        assertEquals("与上次绘制不一致，请重新绘制", text(set, R.id.tvPrompt));
        // tvRight starts over, and 1-4-7-8 is then drawn twice to set the pattern.
        tap(set, R.id.tvRight);
        draw(pad, 1, 4, 7, 8);
        assertEquals("再次绘制解锁图案", text(set, R.id.tvTitlePrompt));
        draw(pad, 1, 4, 7, 8);
        until(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The pattern is stored as its point digits, both in the user record and in shared
        // preferences.
        assertEquals("1478", storedUser(1001).get("handPwd"));
        assertEquals("1478", SpUtil.getShareData("gesture_psd_key"));

        // onResume is called by hand so the security screen reads the new state and checks the
        // box.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(security);
        assertTrue(((android.widget.CheckBox) security.findViewById(R.id.cbGesturePwd)).isChecked());
        tap(security, R.id.cbGesturePwd);
        VerificationGesturePsdActivity verify = next(VerificationGesturePsdActivity.class);
        GestureLockView check = verify.findViewById(R.id.gestureLockView);
        // Unchecking the box asks for the pattern; a wrong drawing is refused and the right one
        // turns the lock off.
        draw(check, 1, 2, 3, 6);
        assertEquals("密码错误，请重新绘制", text(verify, R.id.tvPrompt));
        draw(check, 1, 4, 7, 8);
        until(verify::isFinishing);
        // The default true would come back if the key were missing, so false proves the key was
        // written.
        assertFalse(SpUtil.getBooleanShareData("open_close_gesture_password_key", true));
        assertEquals(0L, storedUser(1001).get("handPwdEnableFlag"));
    }

    /** The password screens check their input; the RSA key sends no password, so the stand-in refuses. */
    @Test
    public void passwordScreensCheckTheirInputAndShowTheRefusal() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.rlSetting);
        SettingActivity setting = next(SettingActivity.class);
        tap(setting, R.id.rlSecurity);
        SecuritySettingActivity security = next(SecuritySettingActivity.class);
        tap(security, R.id.rlModifyPassword);
        ModifyPwdTwoActivity change = next(ModifyPwdTwoActivity.class);
        type(change, R.id.oldPassword, "Pass1234");
        type(change, R.id.edResetPwd, "NewPass99");
        // The differing repeat is refused on the screen before any request is made.
        type(change, R.id.edResetPwdAgain, "NewPass98");
        press(change, R.id.btnConfirm);
        assertEquals("输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edResetPwdAgain, "NewPass99");
        // With matching passwords the request goes out and is refused as a wrong old password; the
        // screen stays open and the stored password is unchanged.
        press(change, R.id.btnConfirm);
        untilToast("原密码错误");
        assertFalse(change.isFinishing());
        assertEquals("Pass1234", storedUser(1001).get("password"));

        tap(home, R.id.llMyInfo);
        MyProfileActivity profile = next(MyProfileActivity.class);
        tap(profile, R.id.rlPhoneNum);
        ModifyPhoneNumOneActivity phone = next(ModifyPhoneNumOneActivity.class);
        assertEquals("你的手机号：13800000001", text(phone, R.id.tvPhoneInfo));
        tap(phone, R.id.btnChangePhoneNum);
        PwdVerificationActivity verify = next(PwdVerificationActivity.class);
        // abc_12 contains an underscore, which is outside letters and digits, so the screen's own
        // check refuses it.
        type(verify, R.id.edPassword, "abc_12");
        press(verify, R.id.btnNext);
        assertEquals("请输入6-20位字母或数字的密码", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.edPassword, "Pass1234");
        // A well-formed password still meets the server-side refusal.
        press(verify, R.id.btnNext);
        untilToast("密码错误");
    }

    /** Forgotten password from the code-login screen: the stand-in's SMS code is checked before the (unsent) password. */
    @Test
    public void aForgottenPasswordAsksTheStandInForACodeAndChecksIt() throws Exception {
        AppSession.begin();
        // The code-login screen is built directly after begin, without any login.
        CodeLoginActivity login = org.robolectric.Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        tap(login, R.id.tvForgotPsd);
        ForgotPwdActivity forgot = next(ForgotPwdActivity.class);
        tap(forgot, R.id.tvGetCode);
        // Asking for a code without a user name is refused by the screen.
        assertEquals("请输入iCome用户名", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.edUserName, AppSession.USER);
        type(forgot, R.id.edPhoneCode, "123456");
        type(forgot, R.id.edResetPwd, "NewPass99");
        // Confirming before any code has been requested is refused as well.
        press(forgot, R.id.btnConfirm);
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        tap(forgot, R.id.tvGetCode);
        // Once the code is requested, the Backend store holds it for the user.
        until(() -> Backend.smsCode(AppSession.USER) != null);
        untilToast("成功");
        // A code sure to differ from the issued one: 654321 if the issued code is 123456,
        // otherwise 123456.
        type(forgot, R.id.edPhoneCode, Backend.smsCode(AppSession.USER).equals("123456") ? "654321" : "123456");
        press(forgot, R.id.btnConfirm);
        untilToast("验证码错误");
        // With the issued code typed, the code check passes, and the next refusal concerns the new
        // password.
        type(forgot, R.id.edPhoneCode, Backend.smsCode(AppSession.USER));
        press(forgot, R.id.btnConfirm);
        untilToast("新密码不能为空");
        // The issued code is gone from the Backend store once it has been used.
        assertNull(Backend.smsCode(AppSession.USER));
    }

    // ---- message center ----

    @Test
    public void theMessageCenterGroupsTheUsersMessagesAndClearsOldOnes() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.rlMessage);
        MessageCenterActivity center = next(MessageCenterActivity.class);
        RecyclerView groups = center.swipe_target;
        // Four groups, one per message type.
        until(() -> groups.getAdapter().getItemCount() == 4);
        // types 1 (orders), 3 (income), 4 (system, also the seed's untyped one), 7 (audit), in that order
        RecyclerView.ViewHolder audit = holder(groups, 3);
        assertEquals("审核消息", ((TextView) audit.itemView.findViewById(R.id.tvMessageName)).getText().toString());
        click(audit.itemView);
        MessageDetailsActivity details = next(MessageDetailsActivity.class);
        RecyclerView rows = details.swipe_target;
        // The audit group holds exactly one message.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = holder(rows, 0).itemView;
        assertEquals("您收到一条审核消息", ((TextView) row.findViewById(R.id.tvMessageHeader)).getText().toString());
        assertEquals("未拍摄表具照片\n请在期限内反馈", ((TextView) row.findViewById(R.id.tvMessageContent)).getText().toString());
        assertEquals("去反馈", ((TextView) row.findViewById(R.id.button_view1)).getText().toString());
        // By now message 5 is marked read in the store, with readFlag 1.
        assertEquals(1L, stored("messages").stream().filter(m -> m.get("messageId").equals(5L)).findFirst().get().get("readFlag"));

        tap(center, R.id.tvRight);
        // tvRight opens the clearing dialog, found by its a-month-ago option, and that option is
        // clicked.
        click(dialog(R.id.tvAMonthAgo, null).findViewById(R.id.tvAMonthAgo));
        // only the system message of forty days ago is older than a month
        until(() -> stored("messages").stream().noneMatch(m -> m.get("messageId").equals(6L)));
        // One message is removed and five remain.
        assertEquals(5, stored("messages").size());
    }

    @Test
    public void aLongPressOnAMessageGroupOnlyAsksToDeleteIt() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.rlMessage);
        MessageCenterActivity center = next(MessageCenterActivity.class);
        RecyclerView groups = center.swipe_target;
        until(() -> groups.getAdapter().getItemCount() == 4);
        View audit = holder(groups, 3).itemView;
        // the finger rests on the group past the long-press time, then lifts
        long t = SystemClock.uptimeMillis();
        // The finger presses at (10,10), then the looper is moved past the long-press timeout plus
        // 200 ms, so the long press fires before the lift.
        audit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        audit.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The delete-confirm dialog must be showing, or dialog fails the test.
        dialog(R.id.tvMsg, "确认删除此类消息？");
        // the lift does not also open the group's messages
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- income, skills, scheduling ----

    @Test
    public void incomeIsShownByYearMonthAndDay() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.rlMyIncome);
        MyIncomeActivity income = next(MyIncomeActivity.class);
        android.widget.ListView months = income.listView;
        // Two data rows in the month list.
        until(() -> rows(months) == 2);
        TextView total = income.findViewById(R.id.tvTotalIncome);
        // the seed's settlements: 120 last month, 32 the month before, which is of the same year unless last month was January
        java.util.Calendar lastMonth = java.util.Calendar.getInstance();
        lastMonth.add(java.util.Calendar.MONTH, -1);
        // Calendar.MONTH counts from 0. For a run in March, last month is February (1 > 0), so 120
        // + 32 = 152.00; in February, last month is January (0), so only 120.00.
        assertEquals(lastMonth.get(java.util.Calendar.MONTH) > 0 ? "152.00" : "120.00", total.getText().toString());

        // the newest month: two settlements of the month before this one
        View first = months.getAdapter().getView(1, null, (ViewGroup) months);
        click(first.findViewById(R.id.itemAll));
        MyIncomeMonthActivity month = next(MyIncomeMonthActivity.class);
        android.widget.ListView days = month.loadmoreList;
        // The month holds one day, totalling 120.00.
        until(() -> rows(days) == 1);
        View day = days.getAdapter().getView(0, null, (ViewGroup) days);
        assertEquals("120.00元", ((TextView) day.findViewById(R.id.tvTotalMoney)).getText().toString());
        click(day.findViewById(R.id.itemAll));
        MyIncomeDayActivity one = next(MyIncomeDayActivity.class);
        android.widget.ListView list = one.loadmoreList;
        // That day holds two settlements.
        until(() -> rows(list) == 2);
    }

    /** A user without settlements (the seed has none for chenjing) is told so instead of kept on the loading view. */
    @Test
    public void incomeOfAUserWithoutSettlementsSaysThereIsNone() throws Exception {
        HomeActivity home = mine("chenjing");
        tap(home, R.id.rlMyIncome);
        MyIncomeActivity income = next(MyIncomeActivity.class);
        // Waits for the message view to appear; the loading view must then be gone from the
        // layout.
        until(() -> income.findViewById(R.id.message_info) != null);
        assertEquals("暂无收入", text(income, R.id.message_info));
        assertNull(income.findViewById(R.id.loading_msg));
    }

    @Test
    public void theUsersOwnSchedulingIsAddedToAFreeSpanOfTomorrow() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.rlMyScheduling);
        MySchedulingActivity scheduling = next(MySchedulingActivity.class);
        ViewPager days = scheduling.findViewById(R.id.vpTime);
        // Seven pages, one per day; page 1 is tomorrow.
        until(() -> days.getAdapter() != null && days.getAdapter().getCount() == 7);
        days.setCurrentItem(1);
        MySchedulingFrag tomorrow = (MySchedulingFrag) ((androidx.fragment.app.FragmentStatePagerAdapter) days.getAdapter()).getItem(1);
        View page = tomorrow.getView();
        // Waits for the master schedule to show before the user's own span is added.
        until(() -> ((TextView) page.findViewById(R.id.tvMasterRecord)).getText().toString().equals("站长排班  09:00-12:00"));

        click(page.findViewById(R.id.tvAddScheduling));
        AdapterView<?> grid = page.findViewById(R.id.gvGridView);
        // boundaries every half hour from 08:00: 12 is 14:00, 16 is 16:00
        click(grid.getAdapter().getView(12, null, (ViewGroup) grid));
        // The two taps mark the start and end of the span.
        click(grid.getAdapter().getView(16, null, (ViewGroup) grid));
        click(page.findViewById(R.id.tvSave));
        until(() -> ((TextView) page.findViewById(R.id.tvOwnRecord)).getText().toString().equals("自主排班  14:00-16:00"));
        // The saved span brings the schedules collection to six.
        assertEquals(6, stored("schedules").size());
    }

    @Test
    public void missingSkillsAreListedByServiceClass() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.rlMyGrowUp);
        MyGrowUpActivity growUp = next(MyGrowUpActivity.class);
        // The user has one skill gained.
        until(() -> "1".equals(text(growUp, R.id.tvGetSkillSize)));
        tap(growUp, R.id.llMoreSkills);
        MoreSkillsActivity more = next(MoreSkillsActivity.class);
        ViewPager classes = more.findViewById(R.id.vp);
        // Two service classes, the first being the repair class.
        assertEquals(2, classes.getAdapter().getCount());
        assertEquals("维修类", classes.getAdapter().getPageTitle(0).toString());
        // The grid of the first class's fragment; its adapter's list holds the missing skills
        // without the padding.
        AdapterView<?> skills = ((MoreSkillsFrag) more.getSupportFragmentManager().getFragments().get(0)).gridView;
        until(() -> skills.getAdapter() != null && skills.getAdapter().getCount() > 0);
        // the grid pads its rows to threes: one skill of the class not reached yet
        List<com.pridezo.emp.bean.SkillBean> missing = ((com.pridezo.emp.adapter.MoreSkillsAdapter) skills.getAdapter()).getList();
        assertEquals(1, missing.size());
        assertEquals("热水器维修", missing.get(0).skillLabelName);
    }

    // ---- dues and payment history ----

    @Test
    public void duesAreBilledThenTheUnpaidBillIsCancelledFromTheHistory() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.rlShouldPay);
        ShouldPayActivity dues = next(ShouldPayActivity.class);
        // 60.00 is the total of the one order due on the first tab.
        until(() -> dues.findViewById(R.id.tvTotalMoney) != null && "60.00".equals(text(dues, R.id.tvTotalMoney)));
        assertEquals("全选（1单）", text(dues, R.id.cbSelect));
        // meter readings charged in hand are due on the second tab; only WeChat pays them
        ((ViewPager) dues.findViewById(R.id.vp)).setCurrentItem(1);
        MeterReadingShouldPayFrag meter = (MeterReadingShouldPayFrag) dues.getSupportFragmentManager().getFragments().get(1);
        // The meter tab also holds one due.
        until(() -> "全选（1单）".equals(meter.cbSelect.getText().toString()));
        click(meter.tvCashier);
        ShouldPayWayActivity meterWay = next(ShouldPayWayActivity.class);
        assertEquals("131.50", text(meterWay, R.id.tvDues));
        // The meter dues come to 131.50, with a single payment way offered.
        assertEquals(1, ((AdapterView<?>) meterWay.findViewById(R.id.lvPayment)).getAdapter().getCount());
        ((ViewPager) dues.findViewById(R.id.vp)).setCurrentItem(0);

        tap(dues, R.id.tvCashier);
        ShouldPayWayActivity way = next(ShouldPayWayActivity.class);
        // Back on the first tab, the cashier opens with 60.00.
        assertEquals("60.00", text(way, R.id.tvDues));
        tap(way, R.id.btnConfirm);
        // The default way needs WeChat, and the toast says it is not installed, so nothing is
        // paid.
        assertEquals("您还没有安装微信，请先安装微信再进行支付!", ShadowToast.getTextOfLatestToast());
        AdapterView<?> ways = way.findViewById(R.id.lvPayment);
        // Row 1 is another way; with it the payment fails, but the bill already exists in the
        // store with status 2 and money 60.0.
        click(ways.getChildAt(1));
        tap(way, R.id.btnConfirm);
        untilToast("支付失败");
        Map<String, Object> bill = stored("giveBills").get(0);
        assertEquals(2L, bill.get("status"));
        assertEquals(60.0, bill.get("giveBillMoney"));

        tap(dues, R.id.tvRight);
        AllPaymentHistoryActivity history = next(AllPaymentHistoryActivity.class);
        until(() -> history.getSupportFragmentManager().getFragments().size() == 2);
        android.widget.ListView bills = ((PaymentHistoryFrag) history.getSupportFragmentManager().getFragments().get(0)).loadmoreList;
        // The history lists that one bill.
        until(() -> rows(bills) == 1);
        View row = bills.getAdapter().getView(0, null, bills);
        assertEquals("等待缴款", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        click(row.findViewById(R.id.itemAll));
        PaymentOrderActivity order = next(PaymentOrderActivity.class);
        until(() -> "共1单，￥60.00".equals(text(order, R.id.tvTotalMoneyOrTotalCount)));
        assertEquals("等待缴款", text(order, R.id.tvStatus));
        // The cancel button of the row built above is clicked. Confirming the dialog sets the
        // bill's status to 4, and because bill is the store's own map, until sees the change in
        // place.
        click(row.findViewById(R.id.tvCancel));
        click(dialog(R.id.tvMsg, "确定要取消订单吗？").findViewById(R.id.tvConfirm));
        until(() -> Long.valueOf(4).equals(bill.get("status")));
    }

    @Test
    public void onceTheDuesAreBilledTheReloadOfTheTabEmptiesTheList() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        tap(home, R.id.rlShouldPay);
        ShouldPayActivity dues = next(ShouldPayActivity.class);
        until(() -> dues.findViewById(R.id.tvTotalMoney) != null && "60.00".equals(text(dues, R.id.tvTotalMoney)));
        ShouldPayFrag orders = (ShouldPayFrag) dues.getSupportFragmentManager().getFragments().get(0);
        // One data row, with the header views left out.
        assertEquals(1, orders.listView.getCount() - orders.listView.getHeaderViewsCount());
        // the due goes into a bill (its payment left open), then the tab is left and shown again
        tap(dues, R.id.tvCashier);
        ShouldPayWayActivity way = next(ShouldPayWayActivity.class);
        click(((AdapterView<?>) way.findViewById(R.id.lvPayment)).getChildAt(1));
        tap(way, R.id.btnConfirm);
        untilToast("支付失败");
        ((ViewPager) dues.findViewById(R.id.vp)).setCurrentItem(1);
        ((ViewPager) dues.findViewById(R.id.vp)).setCurrentItem(0);
        // Leaving tab 0 and coming back reloads it; the billed due no longer counts, so select-all
        // reads 0.
        until(() -> "全选（0单）".equals(text(dues, R.id.cbSelect)));
        assertEquals(0, orders.listView.getCount() - orders.listView.getHeaderViewsCount());
    }

    // ---- distributor ----

    @Test
    public void aDistributorFoundByMobileIsBoundWithTheCodeSentToIt() throws Exception {
        HomeActivity home = mine("chenjing");
        tap(home, R.id.rlMineDistributor);
        DistributorBindActivity bind = next(DistributorBindActivity.class);
        // The no-data view shows first, because this user has no distributor bound.
        until(() -> bind.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        type(bind, R.id.et_searchNameCode, "1370000002");
        tap(bind, R.id.tvRight);
        // Ten digits is refused as an invalid mobile; the eleven-digit number is then searched.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_searchNameCode, "13700000022");
        tap(bind, R.id.tvRight);
        RecyclerView found = bind.findViewById(R.id.recyclerview);
        until(() -> found.getAdapter().getItemCount() == 1 && found.findViewHolderForAdapterPosition(0) != null);
        // Binding sends a code to that mobile, and the code is read back from the Backend store.
        click(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_distributor_bind));
        until(() -> Backend.smsCode("13700000022") != null);
        ViewGroup code = bind.et_sms_verification_code;
        ((EditText) code.getChildAt(1)).setText(Backend.smsCode("13700000022"));
        click(code.getRootView().findViewById(R.id.tvConfirm));
        untilToast("绑定成功");
        // The user record now carries the distributor's number.
        assertEquals("MP2002", storedUser(1005).get("marketPromoterNo"));
    }

    // ---- logout ----

    @Test
    public void logoutLeadsToTheLoginScreenWithTheLoginStateCleared() throws Exception {
        HomeActivity home = mine("chenjing");
        tap(home, R.id.rlSetting);
        SettingActivity setting = next(SettingActivity.class);
        tap(setting, R.id.btnExitLogin);
        // With no order awaiting payment, settings finishes, the login state is cleared and one
        // logout record names the user's empId.
        until(setting::isFinishing);
        assertFalse(BaseApplication.getInstance().isLogined());
        assertEquals(1005L, stored("logouts").get(0).get("empId"));
        // Handing settings' result to Home makes Home start CodeLoginActivity and finish.
        shadowOf(home).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals(CodeLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** Orders awaiting payment (here a meter reading) hold the logout and lead back to Home's first tab. */
    @Test
    public void ordersAwaitingPaymentHoldTheLogout() throws Exception {
        HomeActivity home = mine(AppSession.USER);
        // Home's meter list keeps the downloaded reading tasks on a pool thread: the one awaiting payment is in first
        SyncOrderUploadService sync = ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
        // Polls the local order service until a reading awaits payment; a BusinessException fails
        // the test instead of being retried.
        until(() -> {
            try {
                return !sync.selectAwaitToBePaidReadingOrderId().isEmpty();
            } catch (BusinessException e) {
                throw new AssertionError(e);
            }
        });
        tap(home, R.id.rlSetting);
        SettingActivity setting = next(SettingActivity.class);
        tap(setting, R.id.btnExitLogin);
        // Confirming the message closes settings without logging out.
        click(dialog(R.id.tvMsg, "您有待支付的订单，请操作后再退出.").findViewById(R.id.tvConfirm));
        assertTrue(setting.isFinishing());
        assertTrue(BaseApplication.getInstance().isLogined());
        shadowOf(home).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        // Home returns to its first page, and no logout is recorded.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.xvpContainer)).getCurrentItem());
        assertTrue(stored("logouts").isEmpty());
    }
}
