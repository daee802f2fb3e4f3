/*
 * Runs the gas-connection flow end to end through the app's screens against the backend store.
 * connection() logs in, opens an installation task from Home's special list as an order and enters
 * its connection screen. Each test then picks a type from a popup, adds service items in the
 * picker screen and commits. Results are checked in screen text, toasts and dialogs, and in the
 * rows kept under "connectionOrders". Each test begins its own session through connection(), and
 * stop() ends it afterwards.
 */
package com.pridezo.emp.ui.workbench;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.dialogTap;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.rows;
import static com.pridezo.emp.ui.workbench.MaterialsJobTest.text;
import static com.pridezo.emp.ui.workbench.SpecialTaskJobTest.homeSpecialList;
import static com.pridezo.emp.ui.workbench.SpecialTaskJobTest.rowWith;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.host.StartHost;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.connection.ConnectionActivity;
import com.pridezo.emp.ui.connection.ConnectionPayActivity;
import com.pridezo.emp.ui.connection.ConnectionPayQRCodeActivity;
import com.pridezo.emp.ui.connection.OrderServiceConnectionActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.special.TaskDetailsCallActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Gas connection: an installation task's connection order filled in at the door, kept, and waiting at its QR payment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartHost.NullTextToast.class)
public class ConnectionJobTest {

    @After
    public void stop() {
        AppSession.end();
    }

    @Test
    public void anInstallationTasksConnectionOrderIsFilledInKeptAndWaitsUnpaidAtItsQrCode() throws Exception {
        ConnectionActivity connection = connection();
        tap(connection, R.id.connection_type_add);
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // performItemClick needs a row view, so one is built from the popup's adapter; position 0
        // is shown as 新增 and kept as orderType 1.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        assertEquals("新增", text(connection.findViewById(R.id.connection_type_content_tv)));
        tap(connection, R.id.connection_service_items_add);
        OrderServiceConnectionActivity picker = next(OrderServiceConnectionActivity.class);
        ListView items = picker.findViewById(R.id.lv_order_connection_service_items);
        // Waits for the picker's two service items to load before its rows are searched.
        until(() -> items.getAdapter().getCount() == 2);
        // two meters and a valve (its price and deferred part): 2 x 300 + 100
        increase(items, "燃气表新装");
        increase(items, "燃气表新装");
        increase(items, "表前阀安装");
        assertEquals("¥ 700.00", text(picker.findViewById(R.id.order_service_connection_money_tv)));
        tap(picker, R.id.order_service_connection_confirm_btn);
        // Robolectric does not return the picker's result to the caller by itself, so the result
        // code and intent the picker set are delivered to the connection screen by hand.
        shadowOf(connection).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(connection, R.id.connection_commit_order);

        ConnectionPayActivity pay = next(ConnectionPayActivity.class);
        assertEquals("700.0", text(pay.findViewById(R.id.connection_pay_money)));
        // This map is read before the payment steps and checked again after them, so the later
        // checks see the stored row as it is updated in place.
        Map<String, Object> order = rows("connectionOrders").get(0);
        assertEquals("1/H65502/韩梅/13700065502/700.00", order.get("orderType") + "/" + order.get("housePropertyId") + "/" + order.get("custName")
                + "/" + order.get("mobilePhone") + "/" + order.get("payMoney"));
        assertEquals("[燃气表新装, 燃气表新装, 表前阀安装]", String.valueOf(order.get("serviceItemList")));
        // the default Alipay code stays up, no payment comes
        tap(pay, R.id.connection_pay_confirm);
        ConnectionPayQRCodeActivity qr = next(ConnectionPayQRCodeActivity.class);
        assertEquals("ali_pay", order.get("paymentType"));
        assertEquals("￥700.0", text(qr.findViewById(R.id.pay_qr_code_money)));
        // orderStatus 0 is the state the third test's history list shows as 未支付.
        assertEquals(0, ((Number) order.get("orderStatus")).intValue());
    }

    @Test
    public void aConnectionOrderWithoutItsTypeOrItemsIsRefused() throws Exception {
        ConnectionActivity connection = connection();
        // With nothing filled in, committing stops at the type check before the items are checked.
        tap(connection, R.id.connection_commit_order);
        assertEquals("请选择接驳类型", ShadowToast.getTextOfLatestToast());
        tap(connection, R.id.connection_type_add);
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // Position 1 this time, so the item check is reached with a type set but no service items.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        tap(connection, R.id.connection_commit_order);
        assertEquals("请添加服务项目", ShadowToast.getTextOfLatestToast());
        // Neither refusal kept a row.
        assertEquals(0, rows("connectionOrders").size());
    }

    @Test
    public void theSameUnpaidOrderAskedForAgainIsPointedOutAndTheUnpaidOrderIsCancelledFromTheList() throws Exception {
        ConnectionActivity connection = connection();
        // an unpaid order of the house from before (as the stand-in keeps one)
        Map<String, Object> before = new java.util.LinkedHashMap<>();
        before.put("localOrderNo", "CO65599");
        before.put("housePropertyId", "H65502");
        before.put("orderStatus", 0);
        before.put("orderType", "1");
        before.put("payMoney", "300.00");
        before.put("serviceItemList", java.util.Collections.singletonList("燃气表新装"));
        // Added straight to the store after the screen has loaded, so the screen sees it only once
        // it asks again.
        Backend.store().list("connectionOrders").add(before);
        // the user comes back to the screen: it asks for the house's orders again
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.app.Activity.class, connection, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.app.Activity.class, connection, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false), org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "back"));
        ListView history = connection.findViewById(R.id.connection_business_hall_order_lv);
        until(() -> history.getAdapter().getCount() == 1);
        assertEquals("未支付", text(history.getAdapter().getView(0, null, history).findViewById(R.id.item_business_hall_order_state)));

        tap(connection, R.id.connection_type_add);
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        tap(connection, R.id.connection_service_items_add);
        OrderServiceConnectionActivity picker = next(OrderServiceConnectionActivity.class);
        ListView items = picker.findViewById(R.id.lv_order_connection_service_items);
        until(() -> items.getAdapter().getCount() == 2);
        increase(items, "燃气表新装");
        tap(picker, R.id.order_service_connection_confirm_btn);
        shadowOf(connection).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(connection, R.id.connection_commit_order);
        // The same type and a single 燃气表新装 as the kept order bring up the duplicate prompt instead
        // of a new order.
        assertEquals("您有一笔相同的订单，尚未付款，是否先支付原有订单？", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)));
        dialogTap(R.id.tvConfirm);

        // A fresh row is built from the adapter and its cancel button clicked, which opens a
        // confirmation dialog.
        history.getAdapter().getView(0, null, history).findViewById(R.id.item_business_hall_cancle_order).performClick();
        dialogTap(R.id.tvConfirm);
        // Once the list shows the cancelled state, the kept map reads orderStatus 2.
        until(() -> "已取消".equals(text(history.getAdapter().getView(0, null, history).findViewById(R.id.item_business_hall_order_state))));
        assertEquals(2, ((Number) before.get("orderStatus")).intValue());
        // no second order was made
        assertEquals(1, rows("connectionOrders").size());
    }

    /** 李娜's Home, the installation task in its special list visited as an order, the order's connection row. */
    private static ConnectionActivity connection() throws Exception {
        // Starts the session that stop() ends after each test.
        AppSession.begin();
        // 李娜's company switches as 张伟's: the special tasks shown on Home
        Backend.store().first("users", "empId", 1002).put("wholeSwitchSetting", Backend.store().first("users", "empId", 1001).get("wholeSwitchSetting"));
        AppSession.submitLogin("lina");
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        ListView list = homeSpecialList(home);
        rowWith(list, "和平里小区16号楼1单元101").findViewById(R.id.itemAll).performClick();
        TaskDetailsCallActivity call = next(TaskDetailsCallActivity.class);
        // The dialog showing before the submit is remembered, so the wait below accepts only a
        // newly shown dialog that holds a confirm button.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(call, R.id.buttonview1_submit);
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        dialogTap(R.id.tvConfirm);
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        // The connection row may be absent or hidden at first, so the wait covers both before the
        // row is tapped.
        until(() -> details.findViewById(R.id.rl_connection) != null && details.findViewById(R.id.rl_connection).getVisibility() == View.VISIBLE);
        tap(details, R.id.rl_connection);
        return next(ConnectionActivity.class);
    }

    /**
     * Clicks the increase button of the first row whose title contains the name, adding one unit
     * per call; a name matching no row fails the test. Because matching uses contains, a name that
     * is part of an earlier row's title would hit that row.
     */
    private static void increase(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.item_order_service_connection_service_item_title)).getText().toString().contains(name)) {
                row.findViewById(R.id.item_order_service_connection_service_item_increase).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
