/*
 * Binds after-sales orders from a search into recycler rows showing service class, address and
 * contact. Each row also switches between a hint label and a forward arrow according to the
 * order's handle type. View lookups happen once in the holder's constructor, so binding only sets
 * text and visibility.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.AfterSalesOrderBean;

public class AterSalesOrderSearchAdapter extends BaseRecyclerViewAdapter<AfterSalesOrderBean> {

    public AterSalesOrderSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_after_sales_order_search, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int dataPosition, AfterSalesOrderBean afterSalesOrderBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.item_after_sales_order_search_title.setText(afterSalesOrderBean.getServiceClass());
        viewHolder.item_after_sales_order_search_address.setText(afterSalesOrderBean.getAddress());
        // Here name and mobile are separated by a single space.
        viewHolder.item_after_sales_order_search_name.setText(afterSalesOrderBean.getContactsName() + " " + afterSalesOrderBean.getContactsMobile());
        // Handle type "1" shows the hint and hides the arrow, while any other value, including
        // null because "1".equals(null) is false, shows the arrow and hides the hint. Both
        // branches set both views, so a recycled row never keeps the previous order's state.
        if ("1".equals(afterSalesOrderBean.getHandleType())) {
            viewHolder.item_after_sales_order_search_hint.setVisibility(View.VISIBLE);
            viewHolder.iv_right.setVisibility(View.GONE);
        } else {
            viewHolder.item_after_sales_order_search_hint.setVisibility(View.GONE);
            viewHolder.iv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the row's child views when the holder is created, so onBindVH does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_after_sales_order_search_title;
        TextView item_after_sales_order_search_hint;
        TextView item_after_sales_order_search_address;
        TextView item_after_sales_order_search_name;
        ImageView iv_right;

        public ViewHolder(View itemView) {
            super(itemView);
            item_after_sales_order_search_title = (TextView) itemView.findViewById(R.id.item_after_sales_order_search_title);
            item_after_sales_order_search_hint = (TextView) itemView.findViewById(R.id.item_after_sales_order_search_hint);
            item_after_sales_order_search_address = (TextView) itemView.findViewById(R.id.item_after_sales_order_search_address);
            item_after_sales_order_search_name = (TextView) itemView.findViewById(R.id.item_after_sales_order_search_name);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
        }
    }

}
