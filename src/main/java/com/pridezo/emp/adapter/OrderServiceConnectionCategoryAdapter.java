/*
 * Binds a list of service categories to rows showing each category's name, highlighting one
 * selected row with a white background and giving the rest a grey one. The selected index lives in
 * the adapter, starts at 0 and is read on every createView call.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ServiceCategoryBean;

/**
 * @ Description: 松散工单 服务项目 品类
 */
public class OrderServiceConnectionCategoryAdapter extends MyBaseAdapter<ServiceCategoryBean> {

    /**
     * Index of the highlighted row; 0 means the first category is highlighted until a caller sets
     * another.
     */
    private int mSelectPosition = 0;

    /**
     * Only stores the index; rows take the new colour the next time createView runs for them.
     */
    public void setmSelectPosition(int selectPst) {
        this.mSelectPosition = selectPst;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public OrderServiceConnectionCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent; a holder with the name view and background layout is kept
            // as the tag for recycling.
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_order_service_connection_category, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.order_service_connection_category_type);
            holder.order_service_connection_category_llayout = (LinearLayout) convertView.findViewById(R.id.order_service_connection_category_llayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(list.get(position).getName());
        // Both colours are set on each bind, so a recycled row never keeps a stale highlight.
        if (position == mSelectPosition) {
            holder.order_service_connection_category_llayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.order_service_connection_category_llayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_c6c6c6));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv;
        LinearLayout order_service_connection_category_llayout;
    }
}
