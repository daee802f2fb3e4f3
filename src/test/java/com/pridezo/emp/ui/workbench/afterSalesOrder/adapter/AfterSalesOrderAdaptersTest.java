/*
 * Checks two adapters outside any activity. The first is the after-sales history adapter's status
 * label for four status codes. The second is the details screen's expandable adapter, which
 * decides whether a service row and its materials section show. Rows are inflated into a throwaway
 * FrameLayout made from the Robolectric application, and each bean is built by hand through its
 * setters.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.AfterSalesOrderBean;
import com.pridezo.emp.bean.AfterSalesOrderDetailsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The after-sales history list's status words and the details screen's refunded service rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AfterSalesOrderAdaptersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only a parent for inflation, so that row layouts get their layout parameters; it is never
     * shown.
     */
    private final FrameLayout parent = new FrameLayout(app);

    @Test
    public void historyRowsNameTheOrderStatus() {
        AfterSalesOrderhistoryAdapter adapter = new AfterSalesOrderhistoryAdapter(app);
        List<AfterSalesOrderBean> list = new ArrayList<>();
        // Codes 1, 4 and 7 map to words, while 9 gets an empty label, which leaves the empty slot
        // before the final separator.
        for (String status : new String[]{"1", "4", "7", "9"}) {
            AfterSalesOrderBean bean = new AfterSalesOrderBean();
            bean.setOrderStatus(status);
            list.add(bean);
        }
        adapter.setList(list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, parent);
            shown.append(((TextView) row.findViewById(R.id.status)).getText()).append('|');
        }
        assertEquals("待审核|退款失败|已驳回||", shown.toString());
    }

    /**
     * Builds one service row named for installation with a count of 2; only the refund count and
     * the unit and paid amounts vary. The amounts are parsed as BigDecimal, so the scale written
     * here is kept.
     */
    private AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList item(String refundNum, String unit, String paid) {
        AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList item = new AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList();
        item.setItemName("安装");
        item.setItemNum("2");
        item.setRefundItemNum(refundNum);
        item.setItemUnitAmt(new BigDecimal(unit));
        item.setItemPaidAmt(new BigDecimal(paid));
        return item;
    }

    @Test
    public void serviceRowShowsOnlyForARefundWithMoney() {
        // The first row refunds 1 with 25.00 paid and holds one material, so both its service and
        // materials sections should show.
        AfterSalesOrderDetailsBean.AfterSaleOrderItemRespDTOList withMaterial = item("1", "12.50", "25.00");
        withMaterial.setAfterSaleOrderMaterialRespDTOList(Collections.singletonList(new AfterSalesOrderDetailsBean.AfterSaleOrderMaterialRespDTOList()));
        AfterSalesOrderDetailServerAdapter adapter = new AfterSalesOrderDetailServerAdapter(app);
        adapter.setmList(Arrays.asList(withMaterial, item("1", "12.50", "0.00"), item("0", "12.50", "25.00")));

        // Group 0 is rendered expanded with no recycled view.
        View shown = adapter.getGroupView(0, true, null, parent);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rll_service).getVisibility());
        // Amounts drop their trailing zeros: 12.50 shows as 12.5 with a currency sign, and 25.00
        // shows as 25 with none.
        assertEquals("￥12.5", ((TextView) shown.findViewById(R.id.tv_unitPrice)).getText().toString());
        assertEquals("25", ((TextView) shown.findViewById(R.id.tv_money_xian)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rly_wuliao).getVisibility());

        // a zero written with any scale is zero; a refund count of "0" hides it as well
        assertEquals(View.GONE, adapter.getGroupView(1, true, null, parent).findViewById(R.id.rll_service).getVisibility());
        assertEquals(View.GONE, adapter.getGroupView(2, true, null, parent).findViewById(R.id.rll_service).getVisibility());
        assertEquals(View.GONE, adapter.getGroupView(2, true, null, parent).findViewById(R.id.rly_wuliao).getVisibility());
    }
}
