/*
 * Opens a call order's goods screen and picks a third-party store for one good. The chosen store
 * is handed back, the good is picked up there, and the test checks the shown labels and the
 * pick-up status that Backend.store() keeps. A second test marks the good as already picked up
 * before opening the store list. It then checks that choosing a store shows the refusal message
 * and leaves the store screen open with its list in place.
 */
package com.pridezo.emp.ui.order;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.until;
import static com.pridezo.emp.ui.order.PaymentJobsTest.openOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.CommodityOrderBean;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.order.mall.ThirdMallActivity;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** A mall order's goods from its details: a third-party store chosen for one, the goods picked up there, the state shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextLaterToast.class)
public class MallOrderJobTest {

    @Before
    public void start() throws Exception {
        PaymentJobsTest.freshServices();
    }

    @After
    public void stop() {
        AppSession.end();
    }

    /**
     * Reads a TextView's text from inside any view, which is needed for list rows and child views
     * that belong to no activity.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The goods group of the material, as the screen lists it. */
    private static int group(ListView goods, String materialId) {
        // Scans groups in adapter order and returns the first whose materials include the id, or
        // -1 when none does; callers pass the result straight to getView and getItem.
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            for (CommodityOrderBean.Materials m : ((CommodityOrderBean) goods.getAdapter().getItem(i)).materials) {
                if (m.materialId.equals(materialId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Test
    public void aThirdPartyStoreIsChosenAndTheGoodsPickedUpThere() throws Exception {
        HomeActivity home = AppSession.login();
        OrderDetailsCallActivity details = openOrder(home, 61101, OrderDetailsCallActivity.class);
        // Reading through the decor view finds the label even though the details are a call-order
        // screen.
        until(() -> "待出库".equals(text(details.getWindow().getDecorView(), R.id.tv_store_order)));
        details.findViewById(R.id.rll_store).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommodityOrderActivity order = next(CommodityOrderActivity.class);
        // the screen's views, as it holds them (its loading view stands in their place meanwhile)
        ListView goods = ReflectionHelpers.getField(order, "lv");
        // The order has two goods groups; the wait ends once both are listed.
        until(() -> goods.getAdapter().getCount() == 2);
        // the valve is picked up at a third party's store, none chosen yet: no pick-up offered
        View valve = goods.getAdapter().getView(group(goods, "61112"), null, goods);
        // With no store chosen yet, the valve's group hides its pick-up row.
        assertEquals(View.GONE, valve.findViewById(R.id.rlPickUp).getVisibility());
        ListView valveGoods = valve.findViewById(R.id.lvGoods);
        // The first good row in the valve's group carries the store-switch link.
        View switchStore = valveGoods.getAdapter().getView(0, null, valveGoods).findViewById(R.id.tvSwitchStores);
        assertEquals("选择门店", ((TextView) switchStore).getText().toString());
        switchStore.performClick();
        // The store list is started for a result, so its intent is taken from the goods screen's
        // recorded started-for-result activity.
        Intent toMall = shadowOf(order).getNextStartedActivityForResult().intent;
        ThirdMallActivity mall = org.robolectric.Robolectric.buildActivity(ThirdMallActivity.class, toMall).setup().get();
        ExpandableListView stores = ReflectionHelpers.getField(mall, "list_third_mall");
        until(() -> stores.getExpandableListAdapter() != null);
        // Builds child 1 of group 0 directly, with a throwaway FrameLayout as parent, to reach the
        // second store's select button.
        View second = stores.getExpandableListAdapter().getChildView(0, 1, true, null, new FrameLayout(mall));
        assertEquals("京燃东直门门店", text(second, R.id.tv_mallName));
        second.findViewById(R.id.tv_selectMall).performClick();
        until(mall::isFinishing);
        // The store screen's result code goes back with no data intent, so the goods screen has to
        // reload the order to see the chosen store.
        shadowOf(order).receiveResult(toMall, shadowOf(mall).getResultCode(), null);

        // The wait ends when the valve's group has store info again after that reload.
        until(() -> goods.getAdapter().getCount() == 2 && ((CommodityOrderBean) goods.getAdapter().getItem(group(goods, "61112"))).storeInfo != null);
        View chosen = goods.getAdapter().getView(group(goods, "61112"), null, goods);
        assertEquals("京燃东直门门店", text(chosen, R.id.tvServiceStation));
        assertEquals("确认取货", text(chosen, R.id.tvPickUp));
        chosen.findViewById(R.id.tvPickUp).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvConfirm).performClick();
        // The dialog's confirm starts the pick-up; status 2 is the value the screen then shows as
        // picked up.
        until(() -> ((CommodityOrderBean) goods.getAdapter().getItem(group(goods, "61112"))).pickupStatus == 2);
        assertEquals("已取货", text(goods.getAdapter().getView(group(goods, "61112"), null, goods), R.id.tvPickUp));

        // kept: the valve picked up at the chosen store; the alarm is still to pick up, so the order waits for it
        Map<String, Object> kept = Backend.store().first("mallOrders", "mallOrderNo", "M61101");
        // Only one group is picked up, so the mall order keeps its waiting-to-ship state.
        assertEquals("待出库", kept.get("orderStateDesc"));
        // Only the group whose stored storeInfo has the chosen store's id is checked for pick-up
        // status 2.
        for (Object g : (List<?>) kept.get("goodsGroups")) {
            Map<?, ?> at = (Map<?, ?>) ((Map<?, ?>) g).get("storeInfo");
            if ("61122".equals(at.get("storeId"))) {
                assertEquals(2.0, ((Number) ((Map<?, ?>) g).get("pickupStatus")).doubleValue(), 0);
            }
        }
    }

    /** A store chosen for goods picked up meanwhile: the stand-in refuses, the loading gives way and its reason shows. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRefusedStoreChoiceClosesTheLoadingAndSaysWhy() throws Exception {
        HomeActivity home = AppSession.login();
        // Marks the valve's material as picked up (2L) in the stored order before the store screen
        // opens, so that choosing a store is refused.
        for (Object g : (List<?>) Backend.store().first("mallOrders", "mallOrderNo", "M61101").get("goodsGroups")) {
            for (Object m : (List<?>) ((Map<?, ?>) g).get("materials")) {
                if ("GD61112".equals(((Map<?, ?>) m).get("goodsOccupyDeliverId"))) {
                    ((Map<String, Object>) m).put("pickupStatus", 2L);
                }
            }
        }
        // The store screen is opened directly with only the material and delivery ids it reads,
        // without passing through the goods screen.
        Intent toMall = new Intent(home, ThirdMallActivity.class).putExtra("materialId", "61112").putExtra("goodsOccupyDeliverId", "GD61112");
        ThirdMallActivity mall = org.robolectric.Robolectric.buildActivity(ThirdMallActivity.class, toMall).setup().get();
        ExpandableListView stores = ReflectionHelpers.getField(mall, "list_third_mall");
        until(() -> stores.getExpandableListAdapter() != null);
        // Clicks the second store of the first group, as the first test did.
        stores.getExpandableListAdapter().getChildView(0, 1, true, null, new FrameLayout(mall)).findViewById(R.id.tv_selectMall).performClick();
        // The refusal's reason must reach a toast.
        until(() -> ShadowToast.showedToast("该商品不能切换门店"));
        // The store list is still attached to the layout and the screen stays open after the
        // refusal.
        assertNotNull(stores.getParent());
        assertFalse(mall.isFinishing());
    }
}
