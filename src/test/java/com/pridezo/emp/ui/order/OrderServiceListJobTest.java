/*
 * Logs in as a user served by several companies and takes an order through site photo, safety
 * check and signature before choosing payment. This leads to a service list with one company's
 * part, where one collection-code payment covers the whole list. The test marks that part paid in
 * Backend.store(), hands the code screen's result back and checks the success screen, the uploaded
 * split order and the comment QR dialog. It ends by checking that the order is gone from the
 * phone's store.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static com.pridezo.emp.ui.order.SaleOrderJobTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.OrderJobTest;
import com.pridezo.emp.ui.order.details.WeChatCodeActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** A many-company user's order goes to its service list, each company's part paid there, then uploaded and done. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class OrderServiceListJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theServiceListIsPaidThenTheOrderUploaded() throws Exception {
        // This login path runs through the first-download screen before home, unlike
        // AppSession.login used elsewhere.
        AppSession.begin();
        AppSession.submitLogin("zhaolei");
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        OrderDetailsActivity details = openOrder(home, 65201, OrderDetailsActivity.class);
        View pay = details.findViewById(R.id.tv_select_pay_type);
        // The payment button becomes shown only after the order's details load.
        until(pay::isShown);
        // Photo, safety check answer and signature are completed first, in this order, because
        // payment follows them.
        OrderJobTest.situationPhoto(details);
        AppSession.tap(details, R.id.llayoutCheckSecurity);
        OrderJobTest.choose("否");
        OrderJobTest.sign(details);
        // the split ignores a tap within five seconds of the last one (the signature's)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        pay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the order's details confirmed
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        // The confirmation leads to the service list screen, which is then built from its recorded
        // intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderServiceListActivity list = Robolectric.buildActivity(OrderServiceListActivity.class, opened(OrderServiceListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.order_service_list_rview);
        until(() -> rows.getAdapter().getItemCount() == 1);
        // The list count label must agree with the single row.
        assertEquals("1", text(list, R.id.order_service_list_number));
        // nothing paid yet: going back asks first (and stays); one payment for the whole list, by collection code
        list.onBackPressed();
        assertEquals("您有订单未支付完成，是否返回首页？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_pay).getVisibility());
        // Paying opens the collection-code screen, built here from its recorded intent.
        list.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toCode = opened(WeChatCodeActivity.class);
        WeChatCodeActivity code = Robolectric.buildActivity(WeChatCodeActivity.class, toCode).setup().get();
        // billing answers unpaid until the customer pays: then the code screen closes, the list is uploaded
        Map<String, Object> order = Backend.store().first("workOrders", "workOrderId", 65201);
        // The work order's first split part is read as a map so that its state can be changed in
        // place.
        Map<String, Object> part = (Map<String, Object>) ((List<?>) order.get("splitOrders")).get(0);
        assertEquals("东城燃气服务公司", part.get("companyName"));
        assertEquals(80.0, ((Number) part.get("totalAmt")).doubleValue(), 0);
        // Setting the part's status to "6" makes the next billing answer paid, and the code screen
        // then finishes.
        part.put("orderStatus", "6");
        until(code::isFinishing);
        // The code screen's result is delivered to the list by hand, because Robolectric does not
        // carry results between activities.
        shadowOf(list).receiveResult(toCode, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        UsualSuccessActivity done = next(UsualSuccessActivity.class);
        // After upload, the whole work order's status becomes 6.
        assertEquals(6.0, ((Number) order.get("orderStatus")).doubleValue(), 0);
        List<Map<String, Object>> uploads = Backend.store().where("orderUploads", "workOrderId", 65201);
        // The last upload recorded for the order carries the split part's number and paid status.
        Map<?, ?> sent = (Map<?, ?>) ((List<?>) uploads.get(uploads.size() - 1).get("splitOrderInfo")).get(0);
        assertEquals(part.get("workOrderNo"), sent.get("workOrderNo"));
        assertEquals("6", sent.get("orderStatus"));
        // the customer is invited to comment: the comment page's address as a QR code
        assertEquals(View.VISIBLE, done.findViewById(R.id.evaluate).getVisibility());
        AppSession.tap(done, R.id.evaluate);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.qr_img) != null);
        assertEquals("请邀请用户扫码评价", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // uploaded: the order leaves the phone's store
        assertNull(((IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class)).getOrderDetailInfo(65201));
    }
}
