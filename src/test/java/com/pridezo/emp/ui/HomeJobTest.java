/*
 * Drives Home's order and task lists, the schedule dialog, the growth score line, the
 * recommendations, and the day map with its settings, logging in through AppSession against
 * Backend. Tests that need other data change a row of Backend.store between begin and submitLogin
 * so the first download carries it. They then follow the same
 * FirstDownloadActivity-then-HomeActivity path as loginAs. Screens opened by a tap are either read
 * from the recorded intent or built by next, and expected values come from the store or from the
 * seed's known texts. After each test, the added places and the session are cleared.
 */
package com.pridezo.emp.ui;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.nextIntent;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.map.DailyMapActivity;
import com.pridezo.emp.ui.map.MapAddressActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.HomeBusinessRecommendActivity;
import com.pridezo.emp.ui.order.LocationActivity;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;
import com.pridezo.emp.ui.growupScore.GrowUpScoreActivity;
import com.pridezo.emp.ui.special.TaskDetailsCallActivity;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Home's daily and special lists, their counts and entries, and the day map with its settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @After
    public void end() {
        // Places is cleared so the point added in the settings test never reaches a later test.
        Places.clear();
        AppSession.end();
    }

    @Test
    public void todaysOrdersAndTasksShowATapOpensThemAndTheScheduleCountsAndFiltersByDay() throws Exception {
        HomeActivity home = AppSession.login();
        HomeFrag frag = pager(home);
        // The pager's fragment 0 is the daily list and fragment 1 the special list; each ListView
        // is read from its fragment's field.
        ListView daily = ((HomeDailyFrag) frag.fragments.get(0)).listView;
        ListView special = ((HomeSpecialFrag) frag.fragments.get(1)).listView;
        // zhangwei's open orders at the stand-in (dispatched to awaiting payment), downloaded into SQLite, and today's special task
        assertEquals(Backend.store().where("workOrders", "empId", 1001).stream()
                .filter(o -> ((Number) o.get("orderStatus")).intValue() >= 2 && ((Number) o.get("orderStatus")).intValue() <= 5).count(),
                daily.getCount());
        // name returns the row index with that name text and throws AssertionError when there is
        // none, so this also checks that the task is listed.
        int zhouMin = name(special, "周敏");

        // a tap opens the task's, or the dispatched order's, details screen
        row(special, zhouMin).findViewById(R.id.itemAll).performClick();
        // nextIntent reads the recorded start and builds no activity, so the extras are checked
        // directly: task 9002 here, work order 50001 below.
        Intent opened = nextIntent();
        assertEquals(TaskDetailsCallActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9002, opened.getIntExtra(IntentKey.TASK_ID, 0));
        row(daily, address(daily, "和平里小区和平里小区3号楼2单元501")).findViewById(R.id.itemAll).performClick();
        opened = nextIntent();
        assertEquals(OrderDetailsCallActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(50001, opened.getIntExtra(IntentKey.WORK_ORDER_ID, 0));

        // the schedule counts each day's planned special tasks; picking tomorrow filters the special list to none
        tap(home, R.id.imgBtnSchedule);
        // The schedule opens as a dialog, which is the latest dialog Robolectric has seen.
        ListView days = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // Row 0 is today and row 1 is tomorrow, so today's count must match the special list's
        // rows.
        assertEquals(String.valueOf(special.getCount()), text(row(days, 0), R.id.tvSpecialNum));
        assertEquals("0", text(row(days, 1), R.id.tvSpecialNum));
        // Position 1 with id 1 picks tomorrow. The list reloads afterwards, hence the wait for
        // zero rows.
        days.performItemClick(row(days, 1), 1, 1);
        until(() -> special.getCount() == 0);
        assertEquals(View.VISIBLE, ((HomeSpecialFrag) frag.fragments.get(1)).tvNoTask.getVisibility());
        assertEquals("暂无任务", ((HomeSpecialFrag) frag.fragments.get(1)).tvNoTask.getText().toString());
    }

    @Test
    public void anOrderWithoutAContactMobileCallsTheCustomersPhone() throws Exception {
        AppSession.begin();
        // The order's contact mobile is blanked in the store before submitLogin, so the download
        // brings an order whose only number is the customer's phone.
        stored("workOrders", "workOrderId", 50001).put("contactsMobile", "");
        AppSession.submitLogin(AppSession.USER);
        next(FirstDownloadActivity.class);
        ListView daily = ((HomeDailyFrag) pager(next(HomeActivity.class)).fragments.get(0)).listView;
        // the customer's own phone is the one number left: it is dialed, no blank entry is offered
        row(daily, address(daily, "和平里小区和平里小区3号楼2单元501")).findViewById(R.id.btnCall).performClick();
        assertEquals("tel:13700000011", nextIntent().getDataString());
    }

    @Test
    public void theGrowthScoreLineAndTheRecommendationsOfTheListsHousesOpen() throws Exception {
        HomeActivity home = AppSession.login();
        pager(home);
        // The score line turns visible asynchronously, so the test waits for that before reading
        // its text.
        until(() -> home.findViewById(R.id.home_sincerity_news).getVisibility() == View.VISIBLE);
        assertEquals("您今日的成长分为726,点击查看详情", text(home.getWindow().getDecorView(), R.id.view_sencerity_home_score));
        tap(home, R.id.home_sincerity_news);
        next(GrowUpScoreActivity.class);

        // the daily orders' houses HS0001, HS0003 (and HS0002, which has none): one class, two households
        tap(home, R.id.imgBusinessRecommend);
        // The recommendation screen is built by next. The houses of the daily orders that have a
        // recommendation give the count of two households.
        View recommend = next(HomeBusinessRecommendActivity.class).getWindow().getDecorView();
        assertEquals("报警器加装推荐", text(recommend, R.id.tv_device_title));
        assertEquals("2户", text(recommend, R.id.tv_insurance_number));
    }

    @Test
    public void homeAsksThePlatformForAFixAndTheDayMapShowsTodaysOrdersWhoseMarkerATapPicks() throws Exception {
        // Clearing the cached position makes Home request a fix, and locate then waits until the
        // app keeps one.
        BaseApplication.bdLocation = null;
        HomeActivity home = loginAs("liuyang");
        HomeDailyFrag daily = (HomeDailyFrag) pager(home).fragments.get(0);
        // no position is cached: Home asked for one, and it comes, at the door of the afternoon's order
        locate(39.949, 116.405);
        // touching the list shows the map button of the dispatch version
        assertEquals(View.GONE, daily.ivMap.getVisibility());
        // openMap checks that the button has turned visible after a touch, and waits for the map's
        // bottom pager to get an adapter.
        DailyMapActivity map = openMap(home, daily);
        ViewPager pages = map.findViewById(R.id.view_pager_bottom);
        until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals("和平里小区和平里小区3号楼2单元501", text(page(pages, 0), R.id.tv_address));

        // the marker under the user's position is the afternoon's order
        MapView mapView = map.findViewById(R.id.daily_mapView);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at the map's centre serves as the tap. The marker there is expected
        // to be the afternoon order, so the pager moves to page 1.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
        assertEquals(1, pages.getCurrentItem());
        View shown = page(pages, 1);
        assertEquals("安德里小区安德里小区12号楼3单元1101", text(shown, R.id.tv_address));
        // The time line is filled after the page shows, so the test waits for its estimate prefix
        // before opening the order.
        until(() -> text(shown, R.id.tv_time).startsWith("预计"));
        shown.findViewById(R.id.relat_intent).performClick();
        assertEquals(50102, nextIntent().getIntExtra(IntentKey.WORK_ORDER_ID, 0));
    }

    @Test
    public void onADayWithASpecialTaskTheDayMapListsTheNearestFirst() throws Exception {
        BaseApplication.bdLocation = null;
        AppSession.begin();
        // the office plans today's task at 菊儿胡同 for liuyang: nearer than the morning's order, farther than the afternoon's
        stored("userLevelTaskDetails", "userLevelTaskDetailId", 9002).put("empId", 1003L);
        AppSession.submitLogin("liuyang");
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        HomeDailyFrag daily = (HomeDailyFrag) pager(home).fragments.get(0);
        locate(39.949, 116.405);
        DailyMapActivity map = openMap(home, daily);
        ViewPager pages = map.findViewById(R.id.view_pager_bottom);
        // There are three pages: two orders and the task. The nearest comes first, and the morning
        // order, the farthest, is page 2.
        until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        assertEquals("安德里小区安德里小区12号楼3单元1101", text(page(pages, 0), R.id.tv_address));
        assertEquals("和平里小区和平里小区3号楼2单元501", text(page(pages, 2), R.id.tv_address));
    }

    @Test
    public void theMapSettingsAskForAHomeAddressThenKeepItTheStartAndTheRuleAtTheStandIn() throws Exception {
        BaseApplication.bdLocation = null;
        HomeActivity home = loginAs("liuyang");
        HomeDailyFrag daily = (HomeDailyFrag) pager(home).fragments.get(0);
        // This fix sits next to the community added below, so that place can be listed as near the
        // user.
        locate(39.958, 116.418);
        DailyMapActivity map = openMap(home, daily);
        tap(map, R.id.tvRight);
        MapAddressActivity settings = next(MapAddressActivity.class);
        View screen = settings.getWindow().getDecorView();
        // The wait ends once the settings screen shows the service station text it loaded.
        until(() -> "东城一站".equals(text(screen, R.id.address_service_tv)));
        // Confirming without a home address shows the toast and stores no home address row.
        tap(settings, R.id.address_certain_btn);
        assertEquals("请设置家庭位置", ShadowToast.getTextOfLatestToast());
        assertNull(stored("homeAddresses", "empId", 1003));

        // the home address: a community picked among those near the user
        PoiInfo place = new PoiInfo();
        place.name = "安贞小区";
        place.address = "安定门外大街88号";
        place.location = new LatLng(39.9585, 116.4182);
        // The added point is what the picker is expected to list near the user; end() clears
        // Places after each test.
        Places.add(place);
        tap(settings, R.id.adress_family_llayout);
        LocationActivity picker = next(LocationActivity.class);
        ListView near = picker.findViewById(R.id.lvAddress);
        // The wait ends when the last row of the unwrapped adapter is the added place. That row's
        // view is then built and clicked.
        until(() -> items(near).getCount() > 0 && "安定门外大街88号".equals(((PoiInfo) items(near).getItem(items(near).getCount() - 1)).address));
        items(near).getView(items(near).getCount() - 1, null, near).performClick();
        until(picker::isFinishing);
        // Robolectric does not pass a finished activity's result back by itself, so receiveResult
        // hands the picker's result code and intent to the settings screen as if it had returned.
        shadowOf(settings).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The shown home address is the point's address followed by its name.
        assertEquals("安定门外大街88号安贞小区", text(screen, R.id.address_family_tv));

        // the day starts at the station and ends at home; the rule: nearest of all tasks
        tap(settings, R.id.address_start_service_llayout);
        tap(settings, R.id.address_end_family_llayout);
        tap(settings, R.id.all_recently_llayout);
        tap(settings, R.id.address_certain_btn);
        assertEquals(DailyMapActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Confirming starts the day map again. The rows are saved asynchronously, hence the wait
        // for both before they are read.
        until(() -> stored("homeAddresses", "empId", 1003) != null && stored("startEndPositions", "empId", 1003) != null);
        Map<String, Object> homeAddress = stored("homeAddresses", "empId", 1003);
        assertEquals("安定门外大街88号安贞小区", homeAddress.get("houseAddress"));
        // The expected flag values and selectedType 3 follow from the three taps above: start at
        // the station, end at home, nearest of all.
        assertEquals("1", homeAddress.get("workPlaceFalg"));
        assertEquals("2", homeAddress.get("placeOfWorkFalg"));
        assertEquals("和平里东街15号", stored("startEndPositions", "empId", 1003).get("beginLocDetail"));
        assertEquals("安定门外大街88号安贞小区", stored("startEndPositions", "empId", 1003).get("endLocDetail"));
        assertEquals(3, settings.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("selectedType", 0));
    }

    @Test
    public void aManyCompanyUsersStationSheetOpenWhenTheMapSettingsAreTurnedComesBackAndCloses() throws Exception {
        AppSession.login();
        // The in-memory user bean is changed and also written back as JSON under UserBean, so the
        // settings screen sees a many-company user whichever copy it reads.
        UserBean user = BaseApplication.getInstance().getUserBean();
        user.empToManyCompany = 1;
        SpUtil.putShareData("UserBean", JsonUtils.toJson(user));
        ActivityController<MapAddressActivity> settings = Robolectric.buildActivity(MapAddressActivity.class).setup();
        tap(settings.get(), R.id.choose_company_linearLayout);
        // the screen is rebuilt (turned) with the sheet open: the sheet comes back, and its close button closes it
        settings.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) settings.get().getSupportFragmentManager().findFragmentByTag("BottomSheetDialog");
        sheet.getDialog().findViewById(R.id.ive_liminate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the close click, the tag finds no fragment, so the sheet was removed, not only
        // hidden.
        assertNull(settings.get().getSupportFragmentManager().findFragmentByTag("BottomSheetDialog"));
    }

    // ---- helpers ----

    /** Another staff member logged in as the start does it. */
    static HomeActivity loginAs(String user) throws Exception {
        // loginAs calls begin and submitLogin, then waits for the first download screen and for
        // Home, each built by next.
        AppSession.begin();
        AppSession.submitLogin(user);
        next(FirstDownloadActivity.class);
        return next(HomeActivity.class);
    }

    /** The platform's location service gives a fix, which the app keeps. */
    static void locate(double latitude, double longitude) throws InterruptedException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix carries the current time and the GPS provider. simulateLocation delivers it to
        // the listeners registered with the location service, and the wait ends once the app has
        // kept it.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        until(() -> BaseApplication.bdLocation != null);
    }

    /** A touch on the daily list shows the map button; a tap on it opens the day map, which loads. */
    static DailyMapActivity openMap(HomeActivity home, HomeDailyFrag daily) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // A DOWN event at (10, 10) is enough to show the map button, which the assertion checks
        // before the tap.
        daily.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, daily.ivMap.getVisibility());
        tap(home, R.id.ivMap);
        DailyMapActivity map = next(DailyMapActivity.class);
        // The day map is returned once its bottom pager has an adapter, not once that adapter
        // holds pages.
        until(() -> ((ViewPager) map.findViewById(R.id.view_pager_bottom)).getAdapter() != null);
        return map;
    }

    static ListAdapter items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with header or footer views wraps its adapter. Unwrapping gives positions and
        // items without those views.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Home's fragment once its pager is built (after the server time). */
    static HomeFrag pager(HomeActivity home) throws InterruptedException {
        // The wait is on homeFrag.fragments turning non-null. The returned fragment holds the
        // daily and special list fragments at 0 and 1.
        until(() -> home.homeFrag.fragments != null);
        return home.homeFrag;
    }

    static View row(ListView list, int position) {
        // row builds a fresh view with nothing to recycle, so what it reads does not depend on
        // what is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Both finders scan every row from the top and return the first match. When nothing matches,
     * the throw fails the test with the missing text.
     */
    static int name(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(text(row(list, i), R.id.tvName))) {
                return i;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    static int address(ListView list, String address) {
        for (int i = 0; i < list.getCount(); i++) {
            if (address.equals(text(row(list, i), R.id.tvDetailAddress))) {
                return i;
            }
        }
        throw new AssertionError("no row at " + address);
    }

    static View page(ViewPager pages, int index) {
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(index).getView();
    }

    /** A row of the stand-in's store. */
    static Map<String, Object> stored(String collection, String field, Object value) {
        // stored gives the first row whose field equals value, or null; the settings test asserts
        // null before a home address is saved.
        return Backend.store().first(collection, field, value);
    }
}
