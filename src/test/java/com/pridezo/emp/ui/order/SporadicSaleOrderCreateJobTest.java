/*
 * Logs in as a user of many companies, runs SafetyCheckJobTest's device step, and opens order
 * 65101 from Home's daily list. It adds one 橱柜改管 service item on the price screen and accepts the
 * dialog that offers a new sale order for it. On the sale order screen it fills in product,
 * takings, photo and phone; a too-short phone is refused first. It then checks the Backend record,
 * hands results back from the sale screen to the price screen and from the price screen to the
 * details, and checks the order's sale number and service item in SQLite.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.SaleOrderJobTest.opened;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.securitycheck.SafetyCheckJobTest;
import com.pridezo.emp.ui.workbench.OrderDetailsServicePriceActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** A new sporadic sale order, made when a sporadic service item is added to a serving order of a user of many companies. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class SporadicSaleOrderCreateJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    /** Taps the row of a list (a recycler view) at this position. */
    private static void tapRow(RecyclerView rows, int position) {
        // Creates and binds a holder for this position outside any layout, so clicking it runs
        // whatever listener the adapter set for that row.
        RecyclerView.ViewHolder h = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
        rows.getAdapter().bindViewHolder(h, position);
        h.itemView.performClick();
        // Idles the main looper so that work the click posted, such as starting a screen, is run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSaleOrderIsMadeForTheAddedSporadicItem() throws Exception {
        AppSession.begin();
        // Runs SafetyCheckJobTest's device step before login; its camera step is used later for
        // the sale order's photo.
        SafetyCheckJobTest.device();
        AppSession.submitLogin("zhaolei");
        next(FirstDownloadActivity.class);
        HomeActivity home = next(HomeActivity.class);
        // the order's row on Home's daily list, and the notice a serving order shows first
        until(() -> home.findViewById(R.id.listView) != null && ((ListView) home.findViewById(R.id.listView)).getAdapter() != null
                && ((ListView) home.findViewById(R.id.listView)).getAdapter().getCount() > 0);
        ListView list = home.findViewById(R.id.listView);
        // Scans every row without stopping at a match, so a row for 65101 appearing twice would be
        // tapped twice.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((EmpSvcWorkOrderPo) list.getAdapter().getItem(i)).getWorkOrderId() == 65101) {
                // Each row is built fresh with getView and no recycled view, then its itemAll area
                // is clicked as a tap on the order.
                list.getAdapter().getView(i, null, list).findViewById(R.id.itemAll).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
            }
        }
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        View add = details.findViewById(R.id.tv_add_service_item_1);
        // isShown also needs every parent to be visible, so this waits until the add button is
        // really on screen.
        until(add::isShown);
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The price screen's intent is kept as pick so that its result can later be delivered to
        // the details screen.
        Intent pick = opened(OrderDetailsServicePriceActivity.class);
        OrderDetailsServicePriceActivity prices = Robolectric.buildActivity(OrderDetailsServicePriceActivity.class, pick).setup().get();
        RecyclerView rows = prices.findViewById(R.id.rview_accessories_info);
        for (int k = 0; k < rows.getAdapter().getItemCount(); k++) {
            RecyclerView.ViewHolder h = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(k));
            rows.getAdapter().bindViewHolder(h, k);
            TextView name = h.itemView.findViewById(R.id.material_name);
            // Rows without a material name view give null and are skipped; contentEquals compares
            // the CharSequence's characters with the item name.
            if (name != null && "橱柜改管".contentEquals(name.getText())) {
                h.itemView.findViewById(R.id.iv_increase).performClick();
            }
        }
        AppSession.tap(prices, R.id.btn_confirm);
        // the class does sporadic business: the item is picked for a new sale order
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // Picks the first item offered for the sale order, then confirms with the dialog's
        // right-hand text.
        tapRow(offer.findViewById(R.id.recyclerview), 0);
        offer.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toSale = opened(SporadicBusinessSaleOrderActivity.class);
        SporadicBusinessSaleOrderActivity sale = Robolectric.buildActivity(SporadicBusinessSaleOrderActivity.class, toSale).setup().get();
        // The sale order screen arrives with the picked item's name already filled in.
        assertEquals("橱柜改管", ((TextView) sale.findViewById(R.id.tv_sale_order_service_item)).getText().toString());
        type(sale, R.id.et_sale_order_product_name, "铝塑复合管");
        type(sale, R.id.et_sale_order_this_paidmoney, "100");
        // the screens opened on the way (the house's business reminder) are behind; a moment on (the lists drop a
        // second tap within a second), the photo slot opens the camera
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Idles between takes so that starts queued by pending main-thread work are also
            // drained before the loop ends.
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The photo list is the recyclerview inside the image block; its first slot is tapped
        // before SafetyCheckJobTest.camera is run on the sale screen.
        tapRow(sale.findViewById(R.id.image_sale_order_image).findViewById(R.id.recyclerview), 0);
        SafetyCheckJobTest.camera(sale);
        // a phone number that is none: the screen's own message, nothing sent
        type(sale, R.id.et_sale_order_phone, "1370000");
        sale.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // Eleven digits this time, so the submit is accepted and the screen finishes.
        type(sale, R.id.et_sale_order_phone, "13700000012");
        sale.findViewById(R.id.btn_submit).performClick();
        until(sale::isFinishing);

        // kept: the sale order with this order's takings, bound to the order
        Map<String, Object> kept = Backend.store().first("sporadicSaleOrders", "workOrderNo", "WO00065101");
        assertEquals("铝塑复合管", kept.get("productName"));
        // 150 was not typed on the sale screen, which only got product, takings and phone.
        assertEquals(150.0, ((Number) kept.get("offerMoney")).doubleValue(), 0);
        // The takings sit in the first history entry as the string "100", not as a number.
        assertEquals("100", ((Map<?, ?>) ((List<?>) kept.get("history")).get(0)).get("paidMoney"));
        // back on the price screen and then the order: the item is the sale's, in SQLite
        shadowOf(prices).receiveResult(toSale, 10091, null);
        until(prices::isFinishing);
        // Forwards the price screen's own result code and data to the details screen under the
        // intent that started the price screen.
        shadowOf(details).receiveResult(pick, shadowOf(prices).getResultCode(), shadowOf(prices).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        IOrderDetailService orders = ServiceFactory.getService(OrderDetailServiceImpl.class);
        // The order's sporadic-business sale number in SQLite matches the number the backend gave
        // the new sale order.
        assertEquals(kept.get("saleOrderNo"), orders.getOrderDetailInfo(65101).getSporadicBusinessSaleNo());
        ISvcOrderSvcItemService items = ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        SvcOrderServiceItemPo item = items.getSvcOrderServiceItemListByOrderId(65101).get(0);
        // The first service item on order 65101 has item id 65011 and sale item type "1".
        assertEquals(65011, item.getItemId().intValue());
        assertEquals("1", item.getSaleItemType());
    }
}
