/*
 * Shows new orders as list rows with the order number, service name, booked hour range, address
 * and a source icon. It uses a ViewHolder stored in each row's tag, so child views are looked up
 * only once when a row is first inflated.
 */
package com.pridezo.emp.common.sync.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.sync.bean.NewOrderBean;
import com.pridezo.emp.utils.DateUtil;

import java.util.Date;

public class NewOrderListAdapter extends MyBaseAdapter<NewOrderBean> {
    public NewOrderListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row gets a holder saved as its tag. A recycled row is expected to carry one
        // already, and it is read back below.
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(mContext, R.layout.adapter_new_order_list, null);
            holder = new ViewHolder();
            holder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
            holder.tv_service_item = (TextView) convertView.findViewById(R.id.tv_service_item);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.img_shop = (ImageView) convertView.findViewById(R.id.img_shop);
            convertView.setTag(holder);
        }
        try {
            NewOrderBean newOrderBean = list.get(position);
            holder = (ViewHolder) convertView.getTag();

            // The icon checks run in a fixed order: mall first, then connection, then B, and
            // otherwise the icon is hidden so a recycled row loses its old badge.
            if (OrderSource.isMallOrder(newOrderBean.getOrderSource())) {
                holder.img_shop.setImageResource(R.mipmap.shop_icon);
                holder.img_shop.setVisibility(View.VISIBLE);
            } else if (newOrderBean.getOrderSource() == OrderSource.CONNECTION.getCode()) {
                holder.img_shop.setImageResource(R.mipmap.ic_connection);
                holder.img_shop.setVisibility(View.VISIBLE);
            } else if (OrderSource.isB(newOrderBean.getOrderSource())) {
                holder.img_shop.setImageResource(R.mipmap.ic_b);
                holder.img_shop.setVisibility(View.VISIBLE);
            } else {
                holder.img_shop.setVisibility(View.GONE);
            }

            holder.tv_order_no.setText(newOrderBean.getWorkOrderNo());
            holder.tv_service_item.setText(newOrderBean.getServiceClassName());
            // Only hours are shown, with no date. A booking from 09:00 to 11:30 displays
            // "09:00-11:30".
            holder.tv_time.setText(DateUtil.getFormatDate(new Date(newOrderBean.bookStartTime), "HH:mm") + "-" + DateUtil.getFormatDate(new Date(newOrderBean.bookEndTime), "HH:mm"));
            // The street, community and detail address are joined with no separator between them.
            holder.tv_addr.setText(newOrderBean.getStreet() + newOrderBean.getCommunity() + newOrderBean.getDetailAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's child views so that rebinding avoids repeated findViewById calls.
     */
    static class ViewHolder {
        TextView tv_order_no,
                tv_service_item,
                tv_time,
                tv_addr;
        ImageView img_shop;
    }
}
