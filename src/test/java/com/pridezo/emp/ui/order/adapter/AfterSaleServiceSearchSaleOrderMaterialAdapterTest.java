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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A returned material's unpack state and device code are taken only once its after-sale order is chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TextLaterToast.class)
public class AfterSaleServiceSearchSaleOrderMaterialAdapterTest {

    /** What the order list keeps for each material of the order, as its listener does. */
    static class Order implements AfterSaleServiceSearchSaleOrderMaterialAdapter.AfterSaleServiceSearchSaleOrderMaterialListener {
        boolean selected;
        String[] unpack = new String[2];
        String[] codes = {"", ""};
        List<String> unpackCalls = new ArrayList<>();

        public void onUnpack(int position, String isUnpack) {
            unpack[position] = isUnpack;
            unpackCalls.add(position + ":" + isUnpack);
        }

        public String getUnPack(int position) {
            return unpack[position];
        }

        public void onProductNumber(int position, String productNumber) {
            codes[position] = productNumber;
        }

        public String getProductNumber(int position) {
            return codes[position];
        }

        public void onScanClick(int position) {
        }

        public boolean isSelect() {
            return selected;
        }

        public void onItemClick(int position) {
        }
    }

    private RecyclerView list;
    private Order order;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AfterSaleServiceSearchSaleOrderBean bean = new AfterSaleServiceSearchSaleOrderBean();
        AfterSaleServiceSearchSaleOrderMaterialAdapter adapter = new AfterSaleServiceSearchSaleOrderMaterialAdapter(activity);
        adapter.isItemClick = false;
        order = new Order();
        adapter.setOnItemClickListener(order);
        adapter.setList(Arrays.asList(item(bean, "M01", "减压阀"), item(bean, "M02", "燃气表")));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout();
    }

    private static AfterSaleServiceSearchSaleOrderBean.MaterialItem item(AfterSaleServiceSearchSaleOrderBean bean, String no, String name) {
        AfterSaleServiceSearchSaleOrderBean.MaterialItem item = bean.new MaterialItem();
        item.setMaterialNo(no);
        item.setMaterialName(name);
        item.setRefundNum(new BigDecimal("2.00"));
        item.setRefundAmount(new BigDecimal("100.00"));
        return item;
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void unpackBeforeChoosingTheOrderIsRefused() {
        row(0).findViewById(R.id.tv_after_sale_service_sale_order_material_unpack_yes).performClick();

        assertEquals("请先选择要关联的售后单", ShadowToast.getTextOfLatestToast());
        assertTrue(order.unpackCalls.isEmpty());
        assertEquals(View.GONE, row(0).findViewById(R.id.et_item_after_sale_service_sale_order_material_product_number).getVisibility());
    }

    @Test
    public void chosenOrderTakesTheUnpackStateOfTheTappedRow() {
        order.selected = true;
        list.getAdapter().notifyDataSetChanged();
        layout();

        row(1).findViewById(R.id.tv_after_sale_service_sale_order_material_unpack_no).performClick();
        layout();

        assertEquals(Arrays.asList("1:0"), order.unpackCalls);
        assertNull(order.unpack[0]);
        assertTrue(((CheckBox) row(1).findViewById(R.id.cb_after_sale_service_sale_order_material_unpack_no)).isChecked());
        assertFalse(((CheckBox) row(1).findViewById(R.id.cb_after_sale_service_sale_order_material_unpack_yes)).isChecked());
        assertFalse(((CheckBox) row(0).findViewById(R.id.cb_after_sale_service_sale_order_material_unpack_no)).isChecked());
    }

    @Test
    public void typedDeviceCodeGoesToItsOwnRowAfterRebinding() {
        order.selected = true;
        order.codes[1] = "SN-2";
        list.getAdapter().notifyDataSetChanged();
        layout();

        EditText first = row(0).findViewById(R.id.et_item_after_sale_service_sale_order_material_product_number);
        assertEquals(View.VISIBLE, first.getVisibility());
        first.setText("SN-1");

        assertEquals("SN-1", order.codes[0]);
        assertEquals("SN-2", order.codes[1]);
        assertEquals("SN-2", ((EditText) row(1).findViewById(R.id.et_item_after_sale_service_sale_order_material_product_number)).getText().toString());
        assertEquals("退货数量：2   |   退货金额：￥100", ((android.widget.TextView) row(0).findViewById(R.id.tv_item_after_sale_service_sale_order_material_number_money)).getText().toString());
    }
}
