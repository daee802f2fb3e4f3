/*
 * Tests AfterSaleServiceSearchSaleOrderAdapter in a plain Activity with two after-sale orders.
 * SH001 has materials M01 and M02, SH002 has M03, and each lists its materials in a nested
 * RecyclerView. An order is chosen by putting it straight into the adapter's selection map and
 * rebinding. The tests then tap unpack controls or type a device code in a material row, and check
 * what reached the beans and the listener's onUnpack count.
 */
package com.pridezo.emp.ui.order.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.TextLaterToast;
import com.pridezo.emp.ui.order.bean.AfterSaleServiceSearchSaleOrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Linking returned materials to after-sale orders: a material's unpack state and device code are
 * taken only once its order is chosen, and go to that chosen order's items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextLaterToast.class)
public class AfterSaleServiceSearchSaleOrderAdapterTest {

    private AfterSaleServiceSearchSaleOrderAdapter adapter;
    private RecyclerView list;
    private AfterSaleServiceSearchSaleOrderBean first;
    /**
     * Counts onUnpack calls from the adapter's listener; the other two callbacks do nothing.
     */
    private int unpackChanges;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        first = order("SH001", "M01", "M02");
        adapter = new AfterSaleServiceSearchSaleOrderAdapter(activity);
        adapter.setOnItemClickListener(new AfterSaleServiceSearchSaleOrderAdapter.AfterSaleServiceSearchSaleOrderListener() {
            public void onUnpack() {
                unpackChanges++;
            }

            public void onScanClick(int position, int materialPosition) {
            }

            public void onItemClick(int position) {
            }
        });
        // setList gets both orders before the list is attached, so positions 0 and 1 are SH001 and
        // SH002.
        adapter.setList(Arrays.asList(first, order("SH002", "M03")));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Lays the list out once so that its view holders exist for
        // findViewHolderForAdapterPosition.
        layout();
    }

    private static AfterSaleServiceSearchSaleOrderBean order(String no, String... materials) {
        AfterSaleServiceSearchSaleOrderBean bean = new AfterSaleServiceSearchSaleOrderBean();
        bean.setAfterSaleNo(no);
        AfterSaleServiceSearchSaleOrderBean.MaterialItem[] items = new AfterSaleServiceSearchSaleOrderBean.MaterialItem[materials.length];
        for (int i = 0; i < materials.length; i++) {
            // MaterialItem is an inner class, so each item is made on its bean with bean.new.
            items[i] = bean.new MaterialItem();
            items[i].setMaterialNo(materials[i]);
            items[i].setMaterialName("减压阀");
            // Every material gets quantity 2.00 and amount 100.00; the row text shows them as 2
            // and ￥100.
            items[i].setRefundNum(new BigDecimal("2.00"));
            items[i].setRefundAmount(new BigDecimal("100.00"));
        }
        bean.setItems(Arrays.asList(items));
        return bean;
    }

    private void layout() {
        // Exact 1080 by 4000 pixels gives room to lay out both order rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private void choose(AfterSaleServiceSearchSaleOrderBean order) {
        // Chooses an order without a tap, keyed by its after-sale number; the rebind and layout
        // after it redraw the rows with the new choice.
        adapter.getSelecteMap().put(order.getAfterSaleNo(), order);
        adapter.notifyDataSetChanged();
        layout();
    }

    private View orderRow(int order) {
        // Holders exist only for rows that have been laid out; the position is the order's place
        // in the list.
        return list.findViewHolderForAdapterPosition(order).itemView;
    }

    private View material(int order, int material) {
        RecyclerView nested = orderRow(order).findViewById(R.id.recyclerview_item_after_sale_service_sale_order_material);
        // The nested list is measured and laid out on its own so that the material holder can be
        // found in it.
        nested.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        nested.layout(0, 0, 1080, 2000);
        return nested.findViewHolderForAdapterPosition(material).itemView;
    }

    @Test
    public void materialsOfAnOrderNotChosenTakeNothing() {
        // Taps yes on SH001's first material while no order is chosen.
        material(0, 0).findViewById(R.id.tv_after_sale_service_sale_order_material_unpack_yes).performClick();

        assertEquals("请先选择要关联的售后单", ShadowToast.getTextOfLatestToast());
        assertEquals(0, unpackChanges);
        assertNull(first.getItems().get(0).getUnpack());
        assertFalse(((CheckBox) orderRow(0).findViewById(R.id.cb_item_after_sale_service_sale_order)).isChecked());
        assertEquals("退货数量：2   |   退货金额：￥100", ((TextView) material(0, 0).findViewById(R.id.tv_item_after_sale_service_sale_order_material_number_money)).getText().toString());
    }

    @Test
    public void chosenOrderKeepsTheUnpackStateOfTheTappedMaterial() {
        choose(first);

        // Taps no on SH001's second material after choosing SH001.
        material(0, 1).findViewById(R.id.tv_after_sale_service_sale_order_material_unpack_no).performClick();

        assertEquals(1, unpackChanges);
        // The no choice is stored as "0" on that material alone, and the order's own check box is
        // ticked too.
        assertEquals("0", first.getItems().get(1).getUnpack());
        assertNull(first.getItems().get(0).getUnpack());
        assertTrue(((CheckBox) material(0, 1).findViewById(R.id.cb_after_sale_service_sale_order_material_unpack_no)).isChecked());
        assertTrue(((CheckBox) orderRow(0).findViewById(R.id.cb_item_after_sale_service_sale_order)).isChecked());
    }

    @Test
    public void typedDeviceCodeGoesToItsMaterialInTheChosenOrder() {
        choose(first);

        EditText code = material(0, 0).findViewById(R.id.et_item_after_sale_service_sale_order_material_product_number);
        // The device code field shows only where the order is chosen; SH002 is not chosen, so its
        // field is gone.
        assertEquals(View.VISIBLE, code.getVisibility());
        // setText alone, with no other event, is enough for the code to reach the bean.
        code.setText("SN-1");

        assertEquals("SN-1", first.getItems().get(0).getDeviceCode());
        assertNull(first.getItems().get(1).getDeviceCode());
        assertEquals(View.GONE, material(1, 0).findViewById(R.id.et_item_after_sale_service_sale_order_material_product_number).getVisibility());
    }
}
