/*
 * Robolectric tests that walk the app's order screens as a user would, checking the Backend store
 * and the phone's SQLite side by side. Each test logs in through AppSession and reaches an order
 * through arrive or Home's list. It drives each child screen by building it from the intent the
 * app started, clicking in it, then handing its result back with receiveResult. The static helpers
 * below are shared with other tests in the package: taps that idle the main looper, dialog and
 * popup pickers, view searches, and camera and signature setup. The ServiceManager singleton is
 * cleared before each test and the session is ended after it.
 */
package com.pridezo.emp.ui.order.details;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.enums.SecurityImageType;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.dataaccess.sqlhelper.DBOpenHelper;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderDetailsSvcServiceAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.MaintenanceType;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.BusinessRecommendDialogActivity;
import com.pridezo.emp.ui.order.ChangeOrderActivity;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;
import com.pridezo.emp.ui.order.PaymentJobsTest;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.details.signature.MeterSignatureActivity;
import com.pridezo.emp.ui.order.securitycheck.GalleryCheckPhotoActivity;
import com.pridezo.emp.ui.order.securitycheck.GalleryCheckPhotoMerchantActivity;
import com.pridezo.emp.ui.order.serve.CustomerInformationMaterialActivity;
import com.pridezo.emp.ui.workbench.OrderDetailsServicePriceActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.camera.ui.AiCameraActivity;
import com.pridezo.emp.utils.camera.ui.CameraActivity;
import com.pridezo.stub.backend.Backend;
import com.pridezo.stub.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A work order from Home's daily list to its completion. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class OrderJobTest {

    /** The order screens' shared manager keeps its database: each test here starts with a new one. */
    @Before
    public void freshManager() throws Exception {
        // getDeclaredField finds only a field declared on ServiceManager itself, so renaming that
        // field makes every test here fail with NoSuchFieldException.
        Field shared = ServiceManager.class.getDeclaredField("serviceManager");
        shared.setAccessible(true);
        // The null target is allowed because the field is static.
        shared.set(null, null);
    }

    @After
    public void stop() {
        AppSession.end();
    }

    /**
     * Checks both stores before and after: at the door the phone's DAO and the Backend row agree
     * on status 4, and after an online commit the DAO no longer finds the order while the Backend
     * row reads 6.
     */
    @Test
    public void anOrderGoesFromHomesDailyListToCompletion() throws Exception {
        OrderDetailsActivity details = arrive(AppSession.login(), 50001);
        EmpSvcWorkOrderDao orders = new EmpSvcWorkOrderDao(details);
        // findWorkOrderStateById returns an Integer, so the expected value is boxed for equals.
        assertEquals(Integer.valueOf(4), orders.findWorkOrderStateById(50001));
        assertEquals(4L, ((Number) order(50001).get("orderStatus")).longValue());

        situationPhoto(details);
        tap(details, R.id.llayoutCheckSecurity);
        choose("否");
        sign(details);
        tap(details, R.id.btn_commit_order);
        confirm();
        UsualSuccessActivity success = next(UsualSuccessActivity.class);
        // Polling until the wechat row shows waits for the success screen to finish before either
        // store is read.
        until(() -> success.findViewById(R.id.ll_wechat).getVisibility() == View.VISIBLE);

        // synced and done: the order leaves the phone's store and Home's list
        assertNull(orders.findWorkOrderStateById(50001));
        Map<String, Object> kept = order(50001);
        assertEquals(6L, ((Number) kept.get("orderStatus")).longValue());
        // The first upload entry is this commit's; its online flag is compared as the string "1",
        // not a number.
        Map<String, Object> upload = rows("orderUploads").get(0);
        assertEquals("1", upload.get("online"));
        // String.valueOf turns whatever the field holds, a map, a JSON string or null, into text
        // before the substring check.
        assertTrue(String.valueOf(upload.get("workOrderSignatureInfo")).contains("imageSummary"));
        assertTrue(String.valueOf(upload.get("securityCheckNew")).contains("imagePath"));
        assertEquals("WO00050001", rows("signatures").get(0).get("workOrderNo"));
        assertEquals(1, rows("stockHolds").size());
    }

    /**
     * The two missing steps are checked in order: with no photo the commit names the photo; once
     * the photo is taken, it names the security choice.
     */
    @Test
    public void theCommitNamesWhatIsStillMissingAndUploadsNothing() throws Exception {
        OrderDetailsActivity details = arrive(AppSession.login(), 50001);
        tap(details, R.id.btn_commit_order);
        assertEquals("请在现场情况中进行拍照", ShadowToast.getTextOfLatestToast());
        situationPhoto(details);
        // Without this pause the second commit tap would fall inside the app's one-second guard
        // and be ignored.
        pause();
        tap(details, R.id.btn_commit_order);
        assertEquals("请维护是否安检", ShadowToast.getTextOfLatestToast());
        // No confirm dialog opened, the phone still holds status 4, and nothing reached
        // orderUploads.
        assertNull(open());
        assertEquals(Integer.valueOf(4), new EmpSvcWorkOrderDao(details).findWorkOrderStateById(50001));
        assertTrue(rows("orderUploads").isEmpty());
    }

    /**
     * The order is changed in the Backend store after login, so the phone still lists it; setting
     * off then ends in the toast and both stores keep status 2.
     */
    @Test
    public void anOrderReassignedOnTheServerCannotBeSetOff() throws Exception {
        HomeActivity home = AppSession.login();
        // empId changes only in the Backend row that order returns, not in the phone's copy
        // downloaded at login.
        order(50002).put("empId", 1002L);
        // Home's page is laid out a moment after Home opens
        until(() -> home.findViewById(R.id.listView) != null && row(home.findViewById(R.id.listView), 50002) != null);
        ListView list = home.findViewById(R.id.listView);
        row(list, 50002).findViewById(R.id.btnGoto).performClick();
        idle();
        confirm();
        // The toast follows a server round trip, so it is polled rather than read once.
        until(() -> "该工单已不属于您".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(2), new EmpSvcWorkOrderDao(home).findWorkOrderStateById(50002));
        assertEquals(2L, ((Number) order(50002).get("orderStatus")).longValue());
    }

    /** Service items: a free safety check is added from the company's item list beside the order's own item and kept in SQLite. */
    @Test
    public void aServiceItemIsAddedToTheOrder() throws Exception {
        OrderDetailsActivity details = arrive(AppSession.login(), 50001);
        // findById skips hidden views, so the click goes to the visible add-item link even if a
        // hidden view shares the id.
        findById(details.getWindow().getDecorView(), R.id.tv_add_service_item_1).performClick();
        idle();
        // Robolectric records the launch without creating the activity, so the price page is built
        // by hand from the intent the app started.
        Intent pick = started(OrderDetailsServicePriceActivity.class);
        OrderDetailsServicePriceActivity prices = Robolectric.buildActivity(OrderDetailsServicePriceActivity.class, pick).setup().get();
        RecyclerView rows = prices.findViewById(R.id.rview_accessories_info);
        // Every row is created and bound in turn because the RecyclerView has no laid-out rows
        // under test; only the row whose name matches gets its + clicked.
        for (int k = 0; k < rows.getAdapter().getItemCount(); k++) {
            RecyclerView.ViewHolder h = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(k));
            rows.getAdapter().bindViewHolder(h, k);
            TextView name = h.itemView.findViewById(R.id.material_name);
            if (name != null && "燃气安全检查".contentEquals(name.getText())) {
                h.itemView.findViewById(R.id.iv_increase).performClick();
            }
        }
        tap(prices, R.id.btn_confirm);
        until(prices::isFinishing);
        // receiveResult hands the page's result back under the original request, as a real finish
        // would.
        shadowOf(details).receiveResult(pick, shadowOf(prices).getResultCode(), shadowOf(prices).getResultIntent());
        idle();
        ISvcOrderSvcItemService items = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        // beside the order's own 入户安检 (item 1011), the added item 1012
        assertTrue(items.getSvcOrderServiceItemListByOrderId(50001).stream().anyMatch(i -> i.getItemId() == 1012 && "燃气安全检查".equals(i.getItemName())));
        // Two items in all: the order's own and the one added.
        assertEquals(2, items.getSvcOrderServiceItemListByOrderId(50001).size());
    }

    /** Service items: the order's alarm item is taken off on the price page; the alarm row it added goes with it. */
    @Test
    public void anAlarmItemTakenOffThePricePageTakesItsAlarmRowWithIt() throws Exception {
        HomeActivity home = AppSession.login();
        // the order's items are ordinary order items, which the price page lists as chosen
        new DBOpenHelper(home).getWritableDatabase().execSQL("update svc_order_service_item set order_type = 100 where work_order_id = 60100");
        until(() -> home.findViewById(R.id.listView) != null && row(home.findViewById(R.id.listView), 60100) != null);
        row(home.findViewById(R.id.listView), 60100).findViewById(R.id.itemAll).performClick();
        idle();
        // The confirm dialog is answered only when one with a confirm button is showing.
        if (open() != null && open().findViewById(R.id.tvConfirm) != null) {
            confirm();
        }
        OrderDetailsActivity details = AppSession.next(OrderDetailsActivity.class);
        // One count query is reused: it must read 1 once the details open and 0 after the alarm
        // item is removed.
        String alarms = "select count(*) from alarm_info where work_order_id = '60100'";
        android.database.sqlite.SQLiteDatabase db = new DBOpenHelper(details).getWritableDatabase();
        // The alarm row is written after the details open, so the count is polled.
        until(() -> android.database.DatabaseUtils.longForQuery(db, alarms, null) == 1);
        findById(details.getWindow().getDecorView(), R.id.tv_add_service_item_1).performClick();
        idle();
        Intent pick = started(OrderDetailsServicePriceActivity.class);
        OrderDetailsServicePriceActivity prices = Robolectric.buildActivity(OrderDetailsServicePriceActivity.class, pick).setup().get();
        // the items on the order are listed under the money button
        tap(prices, R.id.iv_money);
        // The chosen items are in the popup the money button opened, found as the application's
        // latest popup window.
        ListView chosen = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        for (int i = 0; i < chosen.getAdapter().getCount(); i++) {
            View item = chosen.getAdapter().getView(i, null, chosen);
            if (hasText(item, "报警器安装")) {
                // Every matching row's minus is clicked; idling after each lets the list react
                // before the next row is read.
                item.findViewById(R.id.iv_reduce).performClick();
                idle();
            }
        }
        // The dialog raised by the removal must be confirmed before the page is closed.
        confirm();
        tap(prices, R.id.btn_confirm);
        until(prices::isFinishing);
        shadowOf(details).receiveResult(pick, shadowOf(prices).getResultCode(), shadowOf(prices).getResultIntent());
        idle();
        ISvcOrderSvcItemService items = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        assertTrue(items.getSvcOrderServiceItemListByOrderId(60100).stream().noneMatch(i -> "报警器安装".equals(i.getItemName())));
        assertEquals(0, android.database.DatabaseUtils.longForQuery(db, alarms, null));
    }

    /** Service items: a catalog item starred in the older item list is kept among the user's collected items. */
    @Test
    public void aServiceItemIsCollected() throws Exception {
        HomeActivity home = AppSession.login();
        // The adapter is built directly with Home as its context and given one hand-made catalog
        // item, so only its collect button is exercised.
        OrderDetailsSvcServiceAdapter items = new OrderDetailsSvcServiceAdapter(home, false, 0, 0, "", 101, 0);
        items.setSelectedMap(new HashMap<>());
        SvcServiceItemBean item = new SvcServiceItemBean();
        item.big_class_id = 1;
        item.service_class_id = 101;
        item.service_item_id = 1012;
        item.service_item_name = "燃气安全检查";
        item.service_fee = item.origin_price = 0d;
        items.setList(List.of(item));
        items.getView(0, null, new FrameLayout(home)).findViewById(R.id.item_collect_w).performClick();
        // The collect request reaches the Backend store asynchronously, so its serviceCollects row
        // is polled for by item id.
        until(() -> Backend.store().first("serviceCollects", "serviceItemId", 1012) != null);
    }

    /** Service items of a many-company user: a station without a name is listed (blank) first, and the station picked by its name is the one the item list opens with. */
    @Test
    public void theStationPickedForAServiceItemIsTheOnePassedOn() throws Exception {
        OrderDetailsActivity details = arrive(AppSession.login(), 50001);
        UserBean user = BaseApplication.getInstance().getUserBean();
        // The flag is set on the in-memory user and also saved under UserBean in shared
        // preferences, so code reading either source sees a many-company user.
        user.empToManyCompany = 1;
        SpUtil.putShareData("UserBean", JsonUtils.toJson(user));
        android.database.sqlite.SQLiteDatabase db = new DBOpenHelper(details).getWritableDatabase();
        // Two stations of company 11 on this order, both with a null new name; only 7102 gets a
        // storage row naming it, so 7101's row shows blank.
        db.execSQL("insert into svc_order_service_company (company_id, work_order_id, station_id, new_station_name) values (11, 50001, 7101, null), (11, 50001, 7102, null)");
        db.execSQL("insert into svc_station_storage (station_id, station_name, service_company_id) values (7102, '东站', 11)");
        findById(details.getWindow().getDecorView(), R.id.tv_add_service_item_1).performClick();
        idle();
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The station is picked by its displayed name, not its position, so the blank row listed
        // first does not shift the pick.
        recyclerRow(window.findViewById(R.id.popupwindow_add_service_station_list), "东站").performClick();
        window.findViewById(R.id.popupwindow_add_service_ok).performClick();
        idle();
        // The id passed on is the string "7102", the station clicked, not the first one listed.
        assertEquals("7102", started(OrderDetailsServicePriceActivity.class).getStringExtra("mDefalutStationId"));
    }

    /** Maintenance mark: the service item is marked in warranty (no mark picked: the screen's own message), kept in SQLite and shown. */
    @Test
    public void aServiceItemIsMarkedInWarranty() throws Exception {
        OrderDetailsActivity details = arrive(AppSession.login(), 50001);
        findById(details.getWindow().getDecorView(), R.id.tv_maintenance).performClick();
        idle();
        Intent marking = started(MaintenanceActivity.class);
        MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class, marking).setup().get();
        tap(maintenance, R.id.btn_confirm);
        // Confirming before a mark is chosen keeps the page open with this toast; a mark is then
        // tapped and confirmed again.
        assertEquals("请选择保内标识", ShadowToast.getTextOfLatestToast());
        tap(maintenance, R.id.tv_in_maintenance);
        tap(maintenance, R.id.btn_confirm);
        until(maintenance::isFinishing);
        shadowOf(details).receiveResult(marking, shadowOf(maintenance).getResultCode(), shadowOf(maintenance).getResultIntent());
        idle();
        assertEquals("保内", ((TextView) findById(details.getWindow().getDecorView(), R.id.iv_service_item_status)).getText().toString());
        ISvcOrderSvcItemService items = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        // The first service item of order 50001 now holds insurance mark 1.
        assertEquals(Integer.valueOf(1), items.getSvcOrderServiceItemListByOrderId(50001).get(0).getInsuranceMark());
    }

    /** Maintenance mark: a material used is marked out of warranty with no channel picked; the mark is kept in SQLite. */
    @Test
    public void aMaterialIsMarkedOutOfWarrantyWithNoChannelPicked() throws Exception {
        HomeActivity home = AppSession.login();
        android.database.sqlite.SQLiteDatabase db = new DBOpenHelper(home).getWritableDatabase();
        // The material_used row is inserted directly, so the page has row 9101 to mark without the
        // details screen; fitting_id is text.
        db.execSQL("insert into material_used (material_used_id, work_order_id, fitting_id, fitting_name, used_count) values (9101, 50001, '3001', '燃气软管1.5米', 1)");
        EmpSampleMaterialBean material = new EmpSampleMaterialBean();
        material.setMaterialUsedId(9101);
        // The intent carries the order id, the row id, the material bean and the MATERIAL type
        // code, opening the page for that row.
        Intent marking = new Intent(home, MaintenanceActivity.class)
                .putExtra("order_id", 50001)
                .putExtra("material_used_id", 9101)
                .putExtra("empSampleMaterialBean", material)
                .putExtra(IntentKey.INTENT_TYPE, MaintenanceType.MATERIAL.getCode());
        MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class, marking).setup().get();
        tap(maintenance, R.id.tv_out_maintenance);
        tap(maintenance, R.id.btn_confirm);
        until(maintenance::isFinishing);
        // The default of -1 makes a result without the extra fail, since the mark expected is 0.
        assertEquals(0, shadowOf(maintenance).getResultIntent().getIntExtra("insurance_mark", -1));
        try (android.database.Cursor c = db.rawQuery("select insurance_mark from material_used where material_used_id = 9101", null)) {
            assertTrue(c.moveToFirst());
            // isNull is checked first because getInt returns 0 for a NULL column, which would pass
            // the next assertion even if no mark had been stored.
            assertFalse(c.isNull(0));
            assertEquals(0, c.getInt(0));
        }
    }

    /** Door time: the order is moved from the details' menu to the time the stand-in recommends, with a reason. */
    @Test
    public void anOrderIsRescheduledToTheRecommendedTime() throws Exception {
        HomeActivity home = AppSession.login();
        // Home's page is laid out a moment after Home opens
        until(() -> home.findViewById(R.id.listView) != null && row(home.findViewById(R.id.listView), 50002) != null);
        ListView list = home.findViewById(R.id.listView);
        row(list, 50002).findViewById(R.id.itemAll).performClick();
        idle();
        // Tapping the whole row, not its set-off button, opens the call screen for the order.
        OrderDetailsCallActivity details = next(OrderDetailsCallActivity.class);
        idle();
        tap(details, R.id.imgbtnRight);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rly_amend_the_treaty).performClick();
        ChangeOrderActivity change = next(ChangeOrderActivity.class);
        Calendar slot = Calendar.getInstance();
        slot.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow's date as yyyy-MM-dd, which the door time text must start with.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(slot.getTime());
        TextView doorTime = change.findViewById(R.id.tvDoorTime);
        until(() -> doorTime.getText().toString().startsWith(day));
        assertTrue(doorTime.getText().toString().endsWith("09:00-11:00"));
        ListView reasons = change.findViewById(R.id.lv_change);
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            if (hasText(reasons.getAdapter().getView(i, null, reasons), "用户临时外出")) {
                // The reason is picked by position with a null view; every row showing the text is
                // clicked.
                reasons.performItemClick(null, i, i);
            }
        }
        tap(change, R.id.btnChangeOrder);
        until(change::isFinishing);

        // The slot start in milliseconds, parsed in the default time zone; the end must be two
        // hours later, 2 * 3600000 ms after it.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 09:00").getTime();
        // the change drops the moved order from the phone and Home downloads again: the phone keeps it at its new time
        IOrderDetailService local = ServiceFactory.getService(OrderDetailServiceImpl.class);
        // getOrderDetailInfo is null while the moved order is gone from the phone, so the null
        // check guards the poll until the new download lands.
        until(() -> local.getOrderDetailInfo(50002) != null && local.getOrderDetailInfo(50002).getBookStartTime().getTime() == start);
        Map<String, Object> kept = order(50002);
        assertEquals(start, ((Number) kept.get("bookStartTime")).longValue());
        assertEquals(start + 2 * 3600000L, ((Number) kept.get("bookEndTime")).longValue());
        assertEquals("用户临时外出", kept.get("changeReason"));
    }

    /** Materials used: a hose from the user's stock goes on the order's service item and is kept in SQLite. */
    @Test
    public void aMaterialUsedGoesOnTheServiceItem() throws Exception {
        OrderDetailsActivity details = arrive(AppSession.login(), 50001);
        findById(details.getWindow().getDecorView(), R.id.tv_add_service_material).performClick();
        idle();
        Intent pick = started(CustomerInformationMaterialActivity.class);
        CustomerInformationMaterialActivity materials = Robolectric.buildActivity(CustomerInformationMaterialActivity.class, pick).setup().get();
        // the knob is stock of a station whose storage may not sell to the order: its row says so and hides its -/+
        AppSession.type(materials, R.id.et_searchNameCode, "旋钮");
        tap(materials, R.id.tv_rightSearch);
        RecyclerView found = materials.findViewById(R.id.rvSearch);
        // One holder is created, then rebound to row 0 after each search, so the second checks
        // read the new first result.
        RecyclerView.ViewHolder row = found.getAdapter().createViewHolder(found, found.getAdapter().getItemViewType(0));
        found.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tvNotAddMsg).getVisibility());
        // shownIn walks up from the + button to the row, so a hidden layout around it counts as
        // hidden too.
        assertFalse(shownIn(row.itemView, R.id.iv_increase));
        AppSession.type(materials, R.id.et_searchNameCode, "软管");
        tap(materials, R.id.tv_rightSearch);
        found.getAdapter().bindViewHolder(row, 0);
        // The row text has a space between code and name, while the details screen joins them, as
        // the next check expects.
        assertEquals("MN001 燃气软管1.5米", ((TextView) row.itemView.findViewById(R.id.material_name)).getText().toString().trim());
        assertTrue(shownIn(row.itemView, R.id.iv_increase));
        row.itemView.findViewById(R.id.iv_increase).performClick();
        tap(materials, R.id.btnOk);
        until(materials::isFinishing);
        shadowOf(details).receiveResult(pick, shadowOf(materials).getResultCode(), shadowOf(materials).getResultIntent());
        idle();
        assertTrue(shows(details.findViewById(R.id.ll_service_material_wrapper), "MN001燃气软管1.5米"));
        ISvcOrderSvcItemService items = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        MaterialUsedPo used = items.getMaterialUsedListByOrderId(50001).get(0);
        assertEquals("3001", used.getFittingId());
        // compareTo, not equals, because BigDecimal.equals also compares scale: 1.00 would not
        // equal ONE.
        assertEquals(0, BigDecimal.ONE.compareTo(used.getUsedCount()));

        // the hose is paid in cash: the stand-in's CASH row carries the material the app posts
        situationPhoto(details);
        tap(details, R.id.llayoutCheckSecurity);
        choose("否");
        sign(details);
        tap(details, R.id.tv_select_pay_type);
        confirm();
        // The payment list is filled after the dialog is confirmed, so it is polled until it has
        // rows.
        until(() -> details.findViewById(R.id.lvPaymentMethods) != null && ((ListView) details.findViewById(R.id.lvPaymentMethods)).getCount() > 0);
        PaymentJobsTest.choose(details, "现金支付");
        // Two seconds pass on the looper's clock, so the confirm tap is not dropped by the
        // one-second guard.
        pause();
        tap(details, R.id.btnConfirm);
        confirm();
        Map<String, Object> kept = order(50001);
        until(() -> kept.get("payDetails") != null);
        // The first pay detail must be exactly 25.0; the delta of 0 allows no rounding.
        assertEquals(25.0, ((Number) ((Map<?, ?>) ((List<?>) kept.get("payDetails")).get(0)).get("paidMoney")).doubleValue(), 0);
    }

    /** Whether a row shows one of its views: it and each layout holding it in the row are visible. */
    static boolean shownIn(View row, int id) {
        // The walk stops at the row itself, so the row's own visibility is not checked; the id
        // must lie inside the row, or findViewById returns null and the loop throws
        // NullPointerException.
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Depth-first search for a TextView whose text contains part; unlike hasText, a partial match
     * is enough, and hidden views are searched too.
     */
    static boolean shows(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search for the first visible view with the id; a hidden match is passed over and
     * its children searched, and a parent's visibility is never checked.
     */
    static View findById(View v, int id) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findById(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** After the door, the menu's change row while the shop's check of uninstalled goods gets no answer: the progress closes with a message. */
    @Test
    public void aFailedGoodsCheckClosesTheProgressOfTheChangeRow() throws Exception {
        OrderDetailsActivity details = arrive(AppSession.login(), 50001);
        tap(details, R.id.imgbtnRight);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rly_amend_the_treaty).performClick();
        // The latest dialog is the progress; polling until it stops showing waits out the request
        // that got no answer.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(details.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    /** With AI photos on, the situation's "other" shots come back from the AI camera to the photo check. */
    @Test
    public void theAiCameraHandsItsPhotosToThePhotoCheck() throws Exception {
        // begin and submitLogin, used instead of login, let the user's switches be edited in the
        // Backend store before the login reads them.
        AppSession.begin();
        @SuppressWarnings("unchecked")
        Map<String, Object> switches = (Map<String, Object>) Backend.store().first("users", "logonName", AppSession.USER).get("wholeSwitchSetting");
        switches.put("photoClassificationAIHiddenDanger", 1);
        switches.put("aiContinuousPhotoFlag", 1);
        AppSession.submitLogin(AppSession.USER);
        // After this login the first-download screen opens before Home, and next passes through
        // them in that order.
        next(FirstDownloadActivity.class);
        OrderDetailsActivity details = arrive(next(HomeActivity.class), 50001);
        backCamera();
        // The add slot is found in the row labelled with the OTHER type's description.
        recyclerRow(details.findViewById(R.id.gvSituationPhotos), SecurityImageType.OTHER.getDescription()).findViewById(R.id.llayout_add).performClick();
        idle();
        Intent shoot = started(AiCameraActivity.class);
        AiCameraActivity camera = Robolectric.buildActivity(AiCameraActivity.class, shoot).setup().get();
        showSurface(camera.findViewById(R.id.video_preview));
        pause();
        tap(camera, R.id.relativePhotograph);
        tap(camera, R.id.btnComplete);
        until(camera::isFinishing);
        // The camera returns absolute paths: exactly one shot, and its file exists on disk.
        List<String> taken = shadowOf(camera).getResultIntent().getStringArrayListExtra(AiCameraActivity.ABSOLUTE_PATHS);
        assertEquals(1, taken.size());
        assertTrue(new java.io.File(taken.get(0)).isFile());
        shadowOf(details).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        // The same path list reaches the merchant photo check unchanged.
        assertEquals(taken, started(GalleryCheckPhotoMerchantActivity.class).getStringArrayListExtra("imgPaths"));
    }

    /** The situation photo: the indoor section's add slot opens the camera, the shot is checked and kept. */
    public static void situationPhoto(OrderDetailsActivity details) throws Exception {
        // The camera setup comes first, so the camera screen built below finds a back camera and
        // can decode its frame.
        backCamera();
        GridView grid = details.findViewById(R.id.gvSituationPhotos);
        // The last grid cell is the add slot; its picture view takes the click.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.rlPicture).performClick();
        idle();
        Intent shoot = started(CameraActivity.class);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shoot).setup().get();
        showSurface(camera.findViewById(R.id.sv_preview));
        // Two seconds pass after the surface is shown, so the shutter tap is past the one-second
        // guard.
        pause();
        tap(camera, R.id.relativePhotograph);
        tap(camera, R.id.btnComplete);
        shadowOf(details).receiveResult(shoot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        // The photo check is built from the intent the app started once the camera's result
        // arrived; committing it finishes the check, which the poll waits for.
        GalleryCheckPhotoActivity check = Robolectric.buildActivity(GalleryCheckPhotoActivity.class, started(GalleryCheckPhotoActivity.class)).setup().get();
        tap(check, R.id.btn_commit);
        until(check::isFinishing);
    }

    /** The phone has a back camera; Robolectric's camera hands over an empty frame, its bitmap decoder makes a picture of it. */
    static void backCamera() {
        // Without FEATURE_CAMERA_ANY the package manager reports no camera at all.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing.
        ShadowCamera.addCameraInfo(0, back);
        ShadowBitmapFactory.setAllowInvalidImageData(true);
    }

    /** The customer signs on the signature screen; its result comes back to the order. */
    public static void sign(OrderDetailsActivity details) throws Exception {
        tap(details, R.id.rl_customer_sign);
        Intent signing = started(MeterSignatureActivity.class);
        MeterSignatureActivity signature = Robolectric.buildActivity(MeterSignatureActivity.class, signing).setup().get();
        View pad = signature.findViewById(R.id.sv);
        // A down, move and up 50 ms apart draw one stroke across the pad, so the signature is not
        // empty.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 40, 0));
        tap(signature, R.id.tv_ok);
        until(signature::isFinishing);
        shadowOf(details).receiveResult(signing, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        idle();
        // The pause after the result keeps the caller's next tap on the details out of the
        // one-second guard.
        pause();
    }

    /** A collection of the backend stand-in's store (its accessors are the stand-in's own). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(String name) throws Exception {
        // getDeclaredMethod finds only a method declared on Store itself and setAccessible lets it
        // be called from here; renaming it makes every caller throw NoSuchMethodException.
        Method list = Store.class.getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        return (List<Map<String, Object>>) list.invoke(Backend.store(), name);
    }

    /**
     * Returns the first workOrders row with this id, compared as an int because the store may hold
     * any Number type; callers read and edit the returned map, and a missing id throws
     * AssertionError at once.
     */
    static Map<String, Object> order(int workOrderId) throws Exception {
        for (Map<String, Object> o : rows("workOrders")) {
            if (((Number) o.get("workOrderId")).intValue() == workOrderId) {
                return o;
            }
        }
        throw new AssertionError("no order " + workOrderId);
    }

    /** The display gives the camera preview its surface. */
    static void showSurface(android.view.SurfaceView view) throws InterruptedException {
        // Every callback registered on the fake holder is told the surface now exists, as a real
        // display would do.
        for (android.view.SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        // The real sleep gives work that surfaceCreated started time to run before the main looper
        // is idled.
        Thread.sleep(300);
        idle();
    }

    /**
     * Depth-first search for the first view of the type, the view itself first; null when none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** From Home's daily list: set off to the order, arrive at the door, and the order's details open. */
    static OrderDetailsActivity arrive(HomeActivity home, int workOrderId) throws Exception {
        // Home's page is laid out a moment after Home opens
        until(() -> home.findViewById(R.id.listView) != null && row(home.findViewById(R.id.listView), workOrderId) != null);
        ListView list = home.findViewById(R.id.listView);
        // btnGoto sets off to the order; confirm answers the dialog this raises.
        row(list, workOrderId).findViewById(R.id.btnGoto).performClick();
        idle();
        confirm();
        OrderDetailsCallActivity call = next(OrderDetailsCallActivity.class);
        // The call screen's button reads 上门 only once it has loaded, so it is polled before the
        // tap.
        until(() -> "上门".contentEquals(((TextView) call.findViewById(R.id.btnCancleOrder)).getText()));
        tap(call, R.id.btnCancleOrder);
        // The dialog the tap raises is awaited, then confirmed.
        until(() -> open() != null);
        confirm();
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        // the badge recorder asks for Bluetooth: not now
        Dialog badge = open();
        // The Bluetooth dialog may not appear; when it does, its left button declines it.
        if (badge != null && hasText(badge.getWindow().getDecorView(), "蓝牙未开启")) {
            badge.findViewById(R.id.tv_left).performClick();
            idle();
        }
        // the house's business opportunities are shown once the details have loaded: read and closed
        BusinessRecommendDialogActivity reminder = next(BusinessRecommendDialogActivity.class);
        tap(reminder, R.id.imgClose);
        return details;
    }

    /**
     * Clicks the view and runs the main looper's queued work, so the click's effects have landed
     * before the caller checks them; an id missing from the layout throws NullPointerException.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Matches the adapter item's work order id, not a position; a null adapter or no match returns
     * null, which callers poll on with until.
     */
    static View row(ListView list, int workOrderId) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof EmpSvcWorkOrderPo && ((EmpSvcWorkOrderPo) a.getItem(i)).getWorkOrderId() == workOrderId) {
                // A new row view is made with no view to reuse.
                return a.getView(i, null, list);
            }
        }
        return null;
    }

    /** The row of a recycler list that shows this text, bound as the list binds it. */
    static View recyclerRow(RecyclerView rv, String text) {
        // Each position gets a new holder bound as the list would bind it, until one shows the
        // exact text; null when none does.
        RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            if (hasText(h.itemView, text)) {
                return h.itemView;
            }
        }
        return null;
    }

    /**
     * Exact match of a TextView's whole text, searched depth first; hidden views count too.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screen the app opens next of this type; screens it opens on the way (reminders) are passed by. */
    static Intent started(Class<?> type) throws InterruptedException {
        // The loop ends only when an intent of the type appears; each skipped one is printed with
        // its extras, and AppSession.nextIntent decides what happens when none is left.
        while (true) {
            Intent i = AppSession.nextIntent();
            // Each intent must name a component, or getComponent returns null and this line
            // throws.
            if (i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
            System.out.println("[probe] skipped " + i + " " + i.getExtras());
        }
    }

    /** The dialog on the screen, progress aside; null when none. */
    static Dialog open() {
        Dialog d = ShadowDialog.getLatestDialog();
        // CustomProgress is excluded, so a loading spinner is never taken for a dialog to confirm.
        return d != null && d.isShowing() && !(d instanceof CustomProgress) ? d : null;
    }

    static void confirm() {
        Dialog d = open();
        // A missing dialog fails here with a clear assertion rather than a NullPointerException on
        // the click.
        assertNotNull(d);
        d.findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    /** The user picks this row in the list window the screen has just opened. */
    public static void choose(String text) {
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first ListView in the popup is used; rows are matched by the string form of the
        // adapter's item, not by the row's text.
        ListView lv = find(window.getContentView(), ListView.class);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                // The row view is passed with its position as both position and id.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The user takes a moment between taps (the app ignores a second tap within a second). */
    static void pause() {
        // idleFor moves the main looper's clock two seconds on and runs what falls due, so the
        // next tap is past the one-second guard.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    static void idle() {
        // Runs only tasks already due; delayed ones need pause or until.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
