/*
 * Binds `ElectronInvoiceOrderAdapter` rows directly through `onCreateViewHolder` and
 * `onBindViewHolder`, without a `RecyclerView`. It checks the header text chosen by market flag,
 * the total summed over service and material amounts, the visibility of the two sub-lists, and the
 * checkbox state taken from the adapter's selection map. The order, service and material beans are
 * inner classes, so each is created through the shared `invoice` instance.
 */
package com.pridezo.emp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.ElectronInvoiceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

/** The invoice's order rows: the title by market flag, the total over services and materials, the selection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElectronInvoiceOrderAdapterTest {

    /**
     * The outer instance that `invoice.new` needs for the non-static inner bean classes.
     */
    private final ElectronInvoiceBean invoice = new ElectronInvoiceBean();

    /**
     * Company "A", station "B" and product "P" are fixed; only the market flag varies, which lets
     * the header tests tell station from product.
     */
    private ElectronInvoiceBean.OrderBean order(String marketFlag) {
        ElectronInvoiceBean.OrderBean order = invoice.new OrderBean();
        order.setWorkOrderNo("WO-1");
        order.setCompanyName("A");
        order.setStationName("B");
        order.setProductName("P");
        order.setMarketFlag(marketFlag);
        return order;
    }

    private ElectronInvoiceBean.ServiceItemBean service(String paid) {
        ElectronInvoiceBean.ServiceItemBean item = invoice.new ServiceItemBean();
        item.setItemName("service");
        // A null argument yields a service item with a null amount, which the total must skip.
        item.setPaidAmt(paid == null ? null : new BigDecimal(paid));
        return item;
    }

    private ElectronInvoiceBean.MaterialBean material(String paid) {
        ElectronInvoiceBean.MaterialBean item = invoice.new MaterialBean();
        item.setMaterialName("material");
        item.setPaidAmt(new BigDecimal(paid));
        return item;
    }

    private View bind(ElectronInvoiceOrderAdapter adapter, int position) {
        // Uses view type 0 and a bare `FrameLayout` parent. The bound row's `itemView` is returned
        // for lookups.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void totalAddsServicesAndMaterialsSkippingMissingAmounts() {
        ElectronInvoiceBean.OrderBean station = order("1");
        // Three service entries: 12.50, a null amount and a null entry. Adding material 3.00 gives
        // 15.50, which must display as "15.5"; the two nulls contribute nothing.
        station.setItemList(new ArrayList<>(Arrays.asList(service("12.50"), service(null), null)));
        station.setMaterialList(new ArrayList<>(Arrays.asList(material("3.00"))));
        // This order never gets service or material lists, so its total must come out as 0 and its
        // service list hidden.
        ElectronInvoiceBean.OrderBean mall = order("2");

        ElectronInvoiceOrderAdapter adapter = new ElectronInvoiceOrderAdapter(RuntimeEnvironment.getApplication());
        adapter.setList(new ArrayList<>(Arrays.asList(station, mall)));
        // Key "1" matches the mall order's position 1. Only that row must come back checked.
        adapter.getSelecteMap().put("1", mall);

        View first = bind(adapter, 0);
        // Flag "1" heads the row with company and station.
        assertEquals("A | B", text(first, R.id.tv_item_ele_invoice_order_company_and_station));
        assertEquals("订单编号：WO-1", text(first, R.id.tv_item_ele_invoice_order_no));
        assertEquals("总金额：15.5元", text(first, R.id.tv_item_ele_invoice_order_total_money));
        // The material list shows when the order has materials.
        assertEquals(View.VISIBLE, first.findViewById(R.id.recyclerview_item_ele_invoice_material).getVisibility());
        assertFalse(((CheckBox) first.findViewById(R.id.cb_item_ele_invoice_order)).isChecked());

        View second = bind(adapter, 1);
        // Flag "2" shows the product in place of the station.
        assertEquals("A | P", text(second, R.id.tv_item_ele_invoice_order_company_and_station));
        assertEquals("总金额：0元", text(second, R.id.tv_item_ele_invoice_order_total_money));
        assertEquals(View.GONE, second.findViewById(R.id.recyclerview_item_ele_invoice_service_item).getVisibility());
        assertTrue(((CheckBox) second.findViewById(R.id.cb_item_ele_invoice_order)).isChecked());
    }
}
