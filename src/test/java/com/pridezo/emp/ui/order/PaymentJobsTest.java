package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.nextIntent;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.bean.PaymentModeBean;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.SelectPayModeFragment;
import com.pridezo.emp.ui.order.details.WeChatCodeActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.volley.RequestManager;
import com.pridezo.emp.volley.RequestManagerJson;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/** Paying an order that awaits payment, by collection code (billing: unpaid until settled) or in cash. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @Before
    public void start() throws Exception {
        freshServices();
    }

    @After
    public void stop() {
        // the progress dialog is kept in a static field: close it while its window is alive
        CustomProgress.closeprogress();
        PaymentJobsTest.dropPendingAnswers();
        AppSession.end();
    }

    @Test
    public void aCollectionCodeStaysUnpaidUntilSettledThenTheOrderIsPaid() throws Exception {
        OrderDetailsActivity details = payModes(AppSession.login());
        choose(details, "微信收款码");
        tap(details, R.id.btnConfirm);
        Intent toCode = nextScreen();
        WeChatCodeActivity code = Robolectric.buildActivity(WeChatCodeActivity.class, toCode).setup().get();
        assertEquals("￥80.0", text(code, R.id.tvMoney));
        Map<String, Object> order = stored("workOrders", "workOrderId", 50203);
        assertEquals(3L, order.get("payType"));
        // the QR code drawn is the stand-in's collection code for this order
        assertEquals("https://pay.example/qr/WO00050203/" + stored("payTokens", "workOrderId", 50203).get("payToken"), qr(code));

        // billing answers unpaid: the code stays up while the status is polled
        long polls = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < polls) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertFalse(code.isFinishing());
        assertEquals(5L, order.get("orderStatus"));

        settle(order, "WECHAT", "微信收款码");
        until(code::isFinishing);
        assertTrue(shadowOf(code).getResultIntent().getBooleanExtra(WeChatCodeActivity.WECHAT_CODE_PAYMENT_RESULT, false));
        shadowOf(details).receiveResult(toCode, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        until(() -> Integer.valueOf(7).equals(new EmpSvcWorkOrderDao(details).findWorkOrderStateById(50203)));
        assertEquals("WECHAT", payDetail(details, 50203)[0]);
    }

    @Test
    public void cashIsRecordedOnTheOrderAsTheAppPostsIt() throws Exception {
        OrderDetailsActivity details = payModes(AppSession.login());
        choose(details, "现金支付");
        tap(details, R.id.btnConfirm);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认收到现金 ¥ 80.00", ((TextView) confirm.findViewById(R.id.tvMsg)).getText().toString());
        confirm.findViewById(R.id.tvConfirm).performClick();
        // kept on the device at once, until the paid order has gone up
        assertEquals(Integer.valueOf(6), new EmpSvcWorkOrderDao(details).findWorkOrderStateById(50203));
        assertEquals("CASH", payDetail(details, 50203)[0]);
        assertEquals(80.0, Double.parseDouble(payDetail(details, 50203)[1]), 0);
        Map<String, Object> order = stored("workOrders", "workOrderId", 50203);
        // the order's sync and the cash post go up side by side: the cash is recorded once the post has come
        until(() -> order.get("payDetails") != null);
        assertEquals(6L, order.get("orderStatus"));
        assertEquals(1, ((Number) order.get("payType")).intValue());
        assertEquals(80.0, ((Number) order.get("paidMoney")).doubleValue(), 0);
        assertEquals("CASH", ((Map<?, ?>) ((List<?>) order.get("payDetails")).get(0)).get("payType"));
        assertEquals(80.0, ((Number) ((Map<?, ?>) ((List<?>) order.get("payDetails")).get(0)).get("paidMoney")).doubleValue(), 0);
        // the paid order goes up with its record and the success page follows
        assertEquals(UsualSuccessActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    // ---- the user's hands and eyes on these screens ----

    /** From Home, order 50203 (awaiting payment by collection code): change the pay mode: the modes show without a pull-down. */
    static OrderDetailsActivity payModes(HomeActivity home) throws Exception {
        OrderDetailsActivity details = openOrder(home, 50203, OrderDetailsActivity.class);
        until(() -> details.findViewById(R.id.btn_update_pay) != null && details.findViewById(R.id.btn_update_pay).isShown());
        tap(details, R.id.btn_update_pay);
        until(() -> details.getSupportFragmentManager().findFragmentByTag(SelectPayModeFragment.class.getName()) != null);
        until(() -> modes(details).getAdapter() != null && modes(details).getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < modes(details).getAdapter().getCount(); i++) {
            names.add(((PaymentModeBean.PaymentMethods) modes(details).getAdapter().getItem(i)).name);
        }
        assertEquals(Arrays.asList("现金支付", "微信收款码", "支付宝收款码"), names);
        return details;
    }

    /**
     * Drops the answers still on their way: one coming back after the next test's stand-in has started (with this
     * test's token) would log that test's user out.
     */
    static void dropPendingAnswers() {
        RequestManager.mRequestQueue.cancelAll(request -> true);
        RequestManagerJson.mRequestQueue.cancelAll(request -> true);
    }

    /** The next screen the app opens, past the house's business and data-collection reminders it may show first. */
    static Intent nextScreen() throws InterruptedException {
        Intent next = nextIntent();
        while (next.getComponent().getClassName().equals(BusinessRecommendDialogActivity.class.getName())) {
            next = nextIntent();
        }
        return next;
    }

    /** As AppSession.next, past those reminders. */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Intent intent = nextScreen();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ListView modes(Activity details) {
        return details.findViewById(R.id.lvPaymentMethods);
    }

    public static void choose(Activity details, String mode) {
        ListView modes = modes(details);
        for (int i = 0; i < modes.getAdapter().getCount(); i++) {
            if (((PaymentModeBean.PaymentMethods) modes.getAdapter().getItem(i)).name.equals(mode)) {
                modes.getAdapter().getView(i, null, modes).performClick();
                return;
            }
        }
        throw new AssertionError("no pay mode " + mode);
    }

    /**
     * The order screens' shared ServiceManager (and its database) and the double-tap guard's last tap outlive a test's
     * application, whose clock starts again: start from none.
     */
    static void freshServices() throws Exception {
        Field shared = ServiceManager.class.getDeclaredField("serviceManager");
        shared.setAccessible(true);
        shared.set(null, null);
        Field lastTap = ClickUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
    }

    /** Taps the order's row on Home's daily list (and the notice a serving order shows first). */
    static <T extends Activity> T openOrder(HomeActivity home, int workOrderId, Class<T> screen) throws Exception {
        int[] row = {-1};
        until(() -> {
            ListView list = home.findViewById(R.id.listView);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (((EmpSvcWorkOrderPo) list.getAdapter().getItem(i)).getWorkOrderId() == workOrderId) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        ListView list = home.findViewById(R.id.listView);
        list.getAdapter().getView(row[0], null, list).findViewById(R.id.itemAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing() && notice.findViewById(R.id.cb) != null) {
            notice.findViewById(R.id.tvConfirm).performClick();
        }
        T details = next(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    /** Opens the details' menu and gives its content. */
    static View menu(Activity details) {
        tap(details, R.id.imgbtnRight);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user comes back to a screen that stayed behind (its fragments resume too). */
    static void resume(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first row of the stand-in's collection whose field has this value (the store keeps it package-private). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> stored(String collection, String field, Object value) throws Exception {
        Method first = Backend.store().getClass().getDeclaredMethod("first", String.class, String.class, Object.class);
        first.setAccessible(true);
        return (Map<String, Object>) first.invoke(Backend.store(), collection, field, value);
    }

    /** Test code alone marks an order paid, as the payment service would once the customer has paid. */
    static void settle(Map<String, Object> order, String payType, String payTypeName) {
        Map<String, Object> paid = new LinkedHashMap<>();
        paid.put("workOrderId", order.get("workOrderId"));
        paid.put("paidMoney", 80.0);
        paid.put("payType", payType);
        paid.put("payTypeName", payTypeName);
        paid.put("payStatus", 1);
        List<Object> details = new ArrayList<>();
        details.add(paid);
        order.put("payDetails", details);
        order.put("paidMoney", 80.0);
        order.put("orderStatus", 7L);
    }

    /** The order's first pay detail in SQLite: pay type and amount. */
    static String[] payDetail(Activity activity, int workOrderId) {
        try (Cursor c = new EmpSvcWorkOrderDao(activity).getReadableDatabase().rawQuery(
                "select pay_type, paid_money from svc_pay_detail where work_order_id = ?", new String[]{String.valueOf(workOrderId)})) {
            assertTrue(c.moveToFirst());
            return new String[]{c.getString(0), c.getString(1)};
        }
    }

    /** The text of the QR code the screen shows, read back with zxing. */
    static String qr(Activity screen) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
