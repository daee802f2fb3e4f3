/*
 * Shows service items with a name, a quantity, a unit price and a line total, plus a modify
 * control and a deferred-payment marker. The prices shown depend on the item's deferred type and
 * deferred price. The modify control's visibility depends on a pay status set for the whole
 * adapter. Tapping modify calls the single listener's modified() without a row position, so the
 * receiver cannot tell which row was tapped.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ConnectionServiceItemBean;
import com.pridezo.emp.common.view.ReadonlyEditText;

public class ConnectionServiceItemAdapter extends
        MyBaseAdapter<ConnectionServiceItemBean> {

    /**
     * Only 0 hides the modify control. The default of -1 keeps it visible until setPayStatus(0) is
     * called, and the setter does not redraw the list.
     */
    private int payStatus = -1;

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public ConnectionServiceItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_connection_service, null);
            viewHolder = new ViewHolder();

            viewHolder.item_connection_service_name = (TextView) convertView.findViewById(R.id.item_connection_service_name);
            viewHolder.item_connection_unit_price = (TextView) convertView.findViewById(R.id.item_connection_unit_price);
            viewHolder.item_connection_number = (TextView) convertView.findViewById(R.id.item_connection_number);
            viewHolder.item_connection_service_current_money = (ReadonlyEditText) convertView.findViewById(R.id.item_connection_service_current_money);
            viewHolder.item_connection_service_modified_type = (TextView) convertView.findViewById(R.id.item_connection_service_modified_type);
            viewHolder.item_connection_deferred = (TextView) convertView.findViewById(R.id.item_connection_deferred);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is read at click time, so it can be set after rows are drawn.
        viewHolder.item_connection_service_modified_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListenner != null) {
                    mListenner.modified();
                }
            }
        });

        ConnectionServiceItemBean bean = list.get(position);

        if (payStatus == 0) {
            viewHolder.item_connection_service_modified_type.setVisibility(View.GONE);
        } else {
            viewHolder.item_connection_service_modified_type.setVisibility(View.VISIBLE);
        }

        viewHolder.item_connection_service_name.setText(bean.getServiceItemName());

        // Concatenating with "" makes a String, so setText shows the value itself rather than
        // treating a number as a resource id.
        viewHolder.item_connection_number.setText(bean.getNumber() + "");
        // The deferred surcharge is added only when deferredType is 1 and deferredItemPrice is
        // non-null and above 0. For example, itemPrice 100, deferred price 20 and number 3 give a
        // unit price of 120 and a total of 360, with the deferred marker visible.
        if (1 == bean.getDeferredType()) {
            if (bean.getDeferredItemPrice() != null && bean.getDeferredItemPrice() > 0) {
                viewHolder.item_connection_deferred.setVisibility(View.VISIBLE);
                viewHolder.item_connection_unit_price.setText((bean.getDeferredItemPrice() + bean.getItemPrice()) + "");
                viewHolder.item_connection_service_current_money.setText((bean.getNumber() * (bean.getDeferredItemPrice() + bean.getItemPrice())) + "");
            } else {
                // A deferred type of 1 with no positive deferred price falls back to the plain
                // price, the same as any other deferred type.
                viewHolder.item_connection_deferred.setVisibility(View.GONE);
                viewHolder.item_connection_unit_price.setText(bean.getItemPrice() + "");
                viewHolder.item_connection_service_current_money.setText((bean.getItemPrice() * bean.getNumber()) + "");
            }
        } else {
            viewHolder.item_connection_deferred.setVisibility(View.GONE);
            viewHolder.item_connection_unit_price.setText(bean.getItemPrice() + "");
            viewHolder.item_connection_service_current_money.setText((bean.getItemPrice() * bean.getNumber()) + "");
        }

        return convertView;
    }

    /**
     * Caches row views in the convertView tag so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        TextView item_connection_service_name;// 名字
        TextView item_connection_unit_price;// 单价
        TextView item_connection_number;// 数量
        ReadonlyEditText item_connection_service_current_money;// 当前费用
        TextView item_connection_service_modified_type;// 修改类型
        TextView item_connection_deferred;//分期

    }

    public interface ConnectionServiceItemAdapterListenner {
        void modified();
    }

    private ConnectionServiceItemAdapterListenner mListenner;

    public void setConnectionServiceItemAdapterListenner(ConnectionServiceItemAdapterListenner listenner) {
        mListenner = listenner;
    }
}
