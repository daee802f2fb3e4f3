/*
 * Walks the growth features through the logged-in UI against the stubbed backend. Covered: the
 * growth score with its parts and rights, the authorization prompt for a user whose growth state
 * is "0", the months of skill salary, and the excitation screen with its trend, summary and date
 * picker. List and recycler rows exist only after layout, so laidOut and row measure and lay out
 * views at fixed sizes before rows are read. text gathers all the text in a view tree for loose
 * contains checks. Each test starts a session and stop ends it.
 */
package com.pridezo.emp.ui.growupScore;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AbsListView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.ExcitationActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.mine.MyGrowUpActivity;
import com.pridezo.emp.ui.mine.frag.ExcitationFrag;
import com.pridezo.emp.widgets.wheel.WheelView;
import com.pridezo.stub.backend.Backend;
import com.pridezo.emp.ui.mine.MyGrowUpMonthHistoryActivity;
import com.pridezo.emp.ui.mine.MyGrowUpMonthHistoryDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Growth: the growth score with its parts and rights (authorized first), the settled months of skill salary,
 * the excitation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class GrowthScoreJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void theScoreShowsItsPartsAndRightsAndTheSettledMonthsTheirSkills() throws Exception {
        HomeActivity home = AppSession.login();
        until(() -> home.findViewById(R.id.home_sincerity_news).getVisibility() == View.VISIBLE);
        tap(home, R.id.home_sincerity_news);
        GrowUpScoreActivity score = next(GrowUpScoreActivity.class);
        // The score arrives asynchronously; polling for the exact number keeps the field from
        // being read before the backend reply is shown.
        until(() -> "726".equals(shown(score, R.id.grow_up_score_number)));
        // 726 is above the other scored staff of the company (陈静's 600)
        assertEquals("100%", shown(score, R.id.list_grow_up_score_tv_ratio));
        // The parts list and the rights recycler view make no rows until the screen has been
        // measured and laid out.
        laidOut(score);
        assertTrue(text(score.findViewById(R.id.grow_up_score_update_list)).contains("服务态度"));
        // a right held from 700 on (优先派单, no code), one whose code is given (培训补贴), one not reached (星级服务标识)
        RecyclerView rights = score.findViewById(R.id.grow_up_score_update_equity);
        assertEquals(3, rights.getAdapter().getItemCount());
        row(rights, 1).performClick();
        EquityDetailActivity held = next(EquityDetailActivity.class);
        assertEquals("已获得", shown(held, R.id.equity_detail_tv_msg));
        assertEquals("PX65002ZW", shown(held, R.id.equity_detail_tv_get_exchange_code));
        row(rights, 2).performClick();
        assertEquals("未获得", shown(next(EquityDetailActivity.class), R.id.equity_detail_tv_msg));

        tap(home, R.id.rbMine);
        tap(home, R.id.rlMyGrowUp);
        MyGrowUpActivity growUp = next(MyGrowUpActivity.class);
        tap(growUp, R.id.tvRight);
        MyGrowUpMonthHistoryActivity history = next(MyGrowUpMonthHistoryActivity.class);
        // The list is looked up again inside the lambda on each poll, because it may not yet be
        // inflated or have an adapter when polling starts; it ends up with a single year row.
        until(() -> history.findViewById(R.id.lvHistroy) != null && ((AbsListView) history.findViewById(R.id.lvHistroy)).getAdapter() != null
                && ((AbsListView) history.findViewById(R.id.lvHistroy)).getAdapter().getCount() == 1);
        AbsListView years = history.findViewById(R.id.lvHistroy);
        // Each year row has its own nested month list, found inside that row's view.
        AbsListView months = row(years, 0).findViewById(R.id.lvMonth);
        assertEquals(2, months.getAdapter().getCount());
        assertTrue(text(row(months, 1)).contains("130"));
        months.performItemClick(row(months, 1), 1, 1);
        MyGrowUpMonthHistoryDetailsActivity month = next(MyGrowUpMonthHistoryDetailsActivity.class);
        until(() -> "130".equals(shown(month, R.id.tvMoney)));
        AbsListView skills = month.findViewById(R.id.lv_detail);
        // below the list's header: the month's skills, the water heater's reached with 4 of 3
        assertTrue(text(row(skills, 2)).contains("热水器维修"));
        assertTrue(text(row(skills, 2)).contains("4/3"));
    }

    @Test
    public void aUserWhoHasNotAuthorizedTheScoreIsAskedAndOnAgreeingSeesIt() throws Exception {
        AppSession.begin();
        // Setting growthAuthState to "0" in the store before login is what brings up the prompt
        // when the score is tapped; the last assertion reads the same field back as "1".
        Backend.store().first("users", "empId", 1001).put("growthAuthState", "0");
        AppSession.submitLogin(AppSession.USER);
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        until(() -> home.findViewById(R.id.home_sincerity_news).getVisibility() == View.VISIBLE);
        tap(home, R.id.home_sincerity_news);
        // other dialogs of Home may come up after it: the one that asks
        Dialog ask = null;
        // Keeps the last shown dialog whose title view is a TextView with the prompt's title;
        // dialogs without such a title leave ask as it was.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ask = d.findViewById(R.id.title) instanceof TextView && "授权提醒".equals(((TextView) d.findViewById(R.id.title)).getText().toString()) ? d : ask;
        }
        assertTrue(ask != null);
        // the agreement's link opens the company's protocol page
        TextView link = ask.findViewById(R.id.tv_message);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals("https://emp.example/h5/protocol/worker?companyId=11", AppSession.nextIntent().getStringExtra("url"));
        ask.findViewById(R.id.tvConfirm).performClick();
        next(GrowUpScoreActivity.class);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Backend.store().first("users", "empId", 1001).get("growthAuthState"));
    }

    @Test
    public void theEstimatedExcitationShowsTheDaysTrendAndTodaysPeakOrder() throws Exception {
        ExcitationActivity excitation = excitation();
        laidOut(excitation);
        // The activity's first fragment is the page whose views are checked below, and they are
        // found through that fragment's view.
        ExcitationFrag day = (ExcitationFrag) excitation.getSupportFragmentManager().getFragments().get(0);
        View page = day.getView();
        // the last seven days' bars, today's chosen: its sum, its peak-time share and the order it came from
        until(() -> text(page.findViewById(R.id.excitation_order_detatil_view)).contains("WO00065011"));
        laidOut(excitation);
        assertEquals("20", shown(excitation, R.id.tv_excitation_money));
        assertTrue(text(page.findViewById(R.id.excitation_trend_view)).contains("8.5"));
        assertTrue(text(page.findViewById(R.id.excitation_summary_view)).contains("业务尖峰 20元"));
        assertTrue(text(page.findViewById(R.id.excitation_order_detatil_view)).contains("和平里小区5号楼1单元302 +20元"));
    }

    @Test
    public void aThirtyFirstMovedToFebruaryStaysInFebruary() throws Exception {
        ExcitationActivity excitation = excitation();
        // Taken from the current clock, so the expected date text follows the year in which the
        // test runs.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // last year's January 31st: year wheel one back, day wheel to its 31st
        View picker = picker(excitation);
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.id_area)).setCurrentItem(30);
        picker.findViewById(R.id.okwheelbutton).performClick();
        assertEquals(lastYear + "年1月31日", shown(excitation, R.id.tv_excitation_select_date));
        // then February: the day wheel offers no 31st, so the pick stays in February
        picker = picker(excitation);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.id_area)).setCurrentItem(30);
        picker.findViewById(R.id.okwheelbutton).performClick();
        assertTrue(shown(excitation, R.id.tv_excitation_select_date).startsWith(lastYear + "年2月"));
    }

    /**
     * Taps the date field and returns the content of the latest popup window, which is the wheel
     * picker; it is fetched again for the second pick rather than reused.
     */
    private static View picker(ExcitationActivity excitation) {
        tap(excitation, R.id.llayout_excitation_select_date);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The screen measured and laid out, so its lists make their rows. */
    static void laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(ViewGroup list, int position) {
        // The tall 4000-pixel measure lets the list create more rows; a RecyclerView is looked up
        // through its layout manager by adapter position, other groups by child index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list instanceof RecyclerView ? ((RecyclerView) list).getLayoutManager().findViewByPosition(position) : list.getChildAt(position);
    }

    /** All the text a view shows. */
    static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // Views that are neither TextViews nor groups add nothing; each child's text is followed
        // by a space, so results carry trailing spaces and suit only contains checks.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(text(((ViewGroup) v).getChildAt(i))).append(' ');
        }
        return out.toString();
    }

    /**
     * The view with the given id must be a TextView, or the cast fails.
     */
    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** chenjing's excitation screen, reached from Mine */
    private static ExcitationActivity excitation() throws Exception {
        // Starts a fresh session and logs in as chenjing by submitting the login, which passes
        // through the first-download screen before home.
        AppSession.begin();
        AppSession.submitLogin("chenjing");
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        tap(home, R.id.rbMine);
        // The excitation entry on Mine is waited for because it is only tapped once visible.
        until(() -> home.findViewById(R.id.rlExcitation).getVisibility() == View.VISIBLE);
        tap(home, R.id.rlExcitation);
        return next(ExcitationActivity.class);
    }
}
