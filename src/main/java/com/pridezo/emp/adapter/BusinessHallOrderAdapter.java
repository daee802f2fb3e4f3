/*
 * Adapter for a service hall order's service items, drawn from a row layout through a cached
 * ViewHolder. The screen supplies the order status and the local work-order status. Each time a
 * row is drawn, those two values and the item's own status decide whether its checkbox shows and
 * can be clicked. A click writes the checked state back into the item and reports it through
 * MClickItem.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BusinessHallOrderBean;
import com.pridezo.emp.enums.BusinessHallOrderStatus;
import com.pridezo.dataaccess.enums.OrderStatus;

/**
 * 营业厅订单的服务项列表。订单已支付且工单服务中时，未完成的服务项可勾选。
 */
public class BusinessHallOrderAdapter extends MyBaseAdapter<BusinessHallOrderBean.ItemServiceClassModel> {

    public interface MClickItem {
        void OnClick(BusinessHallOrderBean.ItemServiceClassModel bean);
    }

    private MClickItem mClickItem;
    /**
     * Both statuses start at -1 until the screen sets them. They are read again every time a row
     * is drawn.
     */
    private int localOrderStatus = -1;
    private int orderStatus = -1;

    public BusinessHallOrderAdapter(Context context, MClickItem clickItem) {
        super(context);
        mClickItem = clickItem;
    }

    public void setLocalOrderStatus(int localOrderStatus) {
        this.localOrderStatus = localOrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_business_hall_service_item, null);
            viewHolder = new ViewHolder();
            viewHolder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            viewHolder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            viewHolder.tv_item_money = (TextView) convertView.findViewById(R.id.tv_item_money);
            viewHolder.tv_item_status = (TextView) convertView.findViewById(R.id.tv_item_status);
            // The tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BusinessHallOrderBean.ItemServiceClassModel bean = list.get(position);
        viewHolder.tv_item_name.setText(bean.gasItemName);
        viewHolder.tv_item_money.setText(bean.itemMoney + "元");
        // 0 未完成，其余为已完成
        viewHolder.tv_item_status.setText(bean.serviceItemStatus == 0 ? "未完成" : "已完成");
        // All three must hold: the item is unfinished, the order is paid, and the work order is in
        // service.
        boolean selectable = bean.serviceItemStatus == 0
                && orderStatus == BusinessHallOrderStatus.PAY.code
                && localOrderStatus == OrderStatus.ORDER_SERVING.code();
        // INVISIBLE rather than GONE keeps the checkbox's space in the row.
        viewHolder.cb_select.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
        // The checked state comes from the bean because the checkbox may still show a previous
        // row's state.
        viewHolder.cb_select.setChecked(bean.isSelect);
        // Non-selectable rows get a null listener, so a recycled view cannot keep one bound to
        // another row's bean.
        viewHolder.cb_select.setOnClickListener(selectable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so its state is copied to
                // the bean before the screen is told.
                bean.isSelect = ((CheckBox) v).isChecked();
                if (mClickItem != null) {
                    mClickItem.OnClick(bean);
                }
            }
        } : null);
        return convertView;
    }

    static class ViewHolder {
        CheckBox cb_select;
        TextView tv_item_name;
        TextView tv_item_money;
        TextView tv_item_status;
    }
}
