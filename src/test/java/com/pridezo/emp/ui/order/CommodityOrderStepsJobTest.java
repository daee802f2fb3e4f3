/*
 * Opens serving order 65001's goods screen from its details and takes the mall order through
 * delivery and installation, or through refusal. Each step confirms a dialog, waits for the screen
 * to finish and then checks what Backend.store() holds for the mall order and the work order. The
 * delivery test reopens the goods screen for the install step and tries confirming once with
 * nothing picked before the real confirmation. It also checks that the service item has passed to
 * the work order.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static com.pridezo.emp.ui.order.SaleOrderJobTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** A mall order's goods at the door, from the serving order's details: delivered, then installed; or refused. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class CommodityOrderStepsJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    /** The serving order 65001's goods screen, its goods listed. */
    private static CommodityOrderActivity goods() throws Exception {
        OrderDetailsActivity details = openOrder(AppSession.login(), 65001, OrderDetailsActivity.class);
        // The store row is tapped only once its label reads the shipped state, the sign that the
        // details have loaded.
        until(() -> "已出库".equals(((TextView) details.findViewById(R.id.tv_store_order)).getText().toString()));
        details.findViewById(R.id.rll_store).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The goods screen is built from the intent recorded for it, because Robolectric does not
        // launch started activities itself.
        CommodityOrderActivity order = Robolectric.buildActivity(CommodityOrderActivity.class, opened(CommodityOrderActivity.class)).setup().get();
        ListView lv = ReflectionHelpers.getField(order, "lv");
        until(() -> lv.getAdapter().getCount() == 1);
        return order;
    }

    /**
     * Clicks a screen button, then the confirm button of the most recent dialog; this assumes that
     * the click opened the dialog synchronously.
     */
    private static void confirm(Activity screen, int button) {
        screen.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void theGoodsAreDeliveredThenInstalled() throws Exception {
        CommodityOrderActivity order = goods();
        confirm(order, R.id.tvConfirmDelivery);
        until(order::isFinishing);
        // The mall order is looked up by its number; its state must now be the waiting-for-install
        // one.
        Map<String, Object> kept = Backend.store().first("mallOrders", "mallOrderNo", "M65001");
        assertEquals("待安装", kept.get("orderStateDesc"));

        // the screen opens again at the install step, the goods to install all picked
        // (the details' business reminder may open in between, once its label answer lands)
        CommodityOrderActivity install = Robolectric.buildActivity(CommodityOrderActivity.class, opened(CommodityOrderActivity.class)).setup().get();
        // Waits for the select-all label to show a count of one, meaning the single good is listed
        // and picked.
        until(() -> "全选 （1）".equals(((TextView) install.findViewById(R.id.cbSelect)).getText().toString()));
        assertEquals(View.VISIBLE, install.findViewById(R.id.rlConfirmInstall).getVisibility());
        // none picked: the screen's own message, nothing sent
        install.findViewById(R.id.cbSelect).performClick();
        confirm(install, R.id.tvConfirmInstall);
        assertEquals("安装失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A second click picks the good again, so this confirmation goes through and the screen
        // finishes with RESULT_OK.
        install.findViewById(R.id.cbSelect).performClick();
        confirm(install, R.id.tvConfirmInstall);
        until(install::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(install).getResultCode());

        // kept: the goods installed, the mall order done; the material's service item is now the work order's
        assertEquals("已完成", kept.get("orderStateDesc"));
        assertEquals(1, ((java.util.List<?>) kept.get("installedItems")).size());
        ISvcOrderSvcItemService items = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        assertEquals(1021, items.getSvcOrderServiceItemListByOrderId(65001).get(0).getItemId().intValue());
    }

    @Test
    public void refusedGoodsCancelTheOrder() throws Exception {
        CommodityOrderActivity order = goods();
        confirm(order, R.id.tvReject);
        until(order::isFinishing);
        // Refusal puts the mall order into the refused state and sets the work order's status to
        // 8; reading it as Number with a zero delta accepts integer and floating storage alike.
        assertEquals("已拒收", Backend.store().first("mallOrders", "mallOrderNo", "M65001").get("orderStateDesc"));
        assertEquals(8.0, ((Number) Backend.store().first("workOrders", "workOrderId", 65001).get("orderStatus")).doubleValue(), 0);
        // and the cancelled order leaves the phone's store
        assertNull(((com.pridezo.bussinesslogic.order.service.IOrderDetailService) ServiceFactory.getService(
                com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl.class)).getOrderDetailInfo(65001));
    }
}
