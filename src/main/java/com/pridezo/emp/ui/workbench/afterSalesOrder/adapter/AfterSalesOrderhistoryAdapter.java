/*
 * Renders the history of after-sales orders, one row per bean in the base adapter's list, showing
 * address, contact name and mobile, creation time and a status label. Each row's views are looked
 * up once and cached in a holder attached as the view's tag.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.AfterSalesOrderBean;

/**
 * 售后工单历史
 *
 */
public class AfterSalesOrderhistoryAdapter extends MyBaseAdapter<AfterSalesOrderBean> {

    public AfterSalesOrderhistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if ( convertView == null ) {
            viewHolder = new ViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_after_sales_order_history, null);
            viewHolder.address = (TextView) convertView.findViewById(R.id.address);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.view_bottom = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AfterSalesOrderBean afterSalesOrderBean = getList().get(position);
        // A null entry binds nothing, so the row keeps its inflated or recycled content.
        if ( afterSalesOrderBean != null ) {
            // The bottom spacer shows only on the final row, so with three orders only position 2
            // satisfies size == position + 1.
            if ( getList().size() == position + 1 ) {
                viewHolder.view_bottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.view_bottom.setVisibility(View.GONE);
            }
            viewHolder.address.setText(afterSalesOrderBean.getAddress());
            // Contact name and mobile are joined by " | " on one line.
            viewHolder.name.setText(afterSalesOrderBean.getContactsName() + " | " + afterSalesOrderBean.getContactsMobile());
            viewHolder.date.setText(afterSalesOrderBean.getCreateTime());
            // Status codes "1" to "7" map to labels from pending review through pending handling,
            // pending refund, refund failed, completed, cancelled and rejected, and any other code
            // leaves the status text empty.
            String state = "";
            switch (afterSalesOrderBean.getOrderStatus()) {
                case "1":
                    state = "待审核";
                    break;
                case "2":
                    state = "待处理";
                    break;
                case "3":
                    state = "待退款";
                    break;
                case "4":
                    state = "退款失败";
                    break;
                case "5":
                    state = "已完成";
                    break;
                case "6":
                    state = "已取消";
                    break;
                case "7":
                    state = "已驳回";
                    break;
            }
            viewHolder.status.setText(state);

        }
        return convertView;
    }

    public class ViewHolder {
        TextView address;
        TextView name;
        TextView date;
        TextView status;
        View view_bottom;
    }
}
