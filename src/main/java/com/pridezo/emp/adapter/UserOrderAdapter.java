/*
 * Binds BlueCardUserOrder items to list rows that show the work order number, a status label, the
 * service class name, the creation time and a radio button. The selection lives on each order bean
 * as its select flag rather than in the adapter. createView reads that flag on every bind, so a
 * changed flag shows once the rows are bound again.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BlueCardUserOrder;

/**
 * 工单适配器
 *
 */

public class UserOrderAdapter extends MyBaseAdapter<BlueCardUserOrder> {


    public UserOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Caches the five child views of one inflated row so that a recycled row skips the
     * findViewById lookups.
     */
    public class ViewHolder {
        //工单编号
        TextView tvOrderCode;
        //工单状态
        TextView tvStatus;
        //备注
        TextView tvRemark;
        //时间
        TextView tvTime;
        //选择按钮
        RadioButton rbSelect;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate and look up the views only for a new row; a recycled row already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bt_user_order, null);
            viewHolder = new ViewHolder();
            viewHolder.tvOrderCode = (TextView) convertView.findViewById(R.id.tvOrderCode);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            viewHolder.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHolder.rbSelect = (RadioButton) convertView.findViewById(R.id.rbSelect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BlueCardUserOrder order = getItem(position);
        //工单编号
        viewHolder.tvOrderCode.setText(order.getWorkOrderNo());
        //工单状态
        String status = order.getOrderStatus();
        // Status codes '1' through '8' map to fixed labels, for example '5' shows 待支付 and '8'
        // shows 已取消; any other code leaves the label unchanged. The status must be non-null, since
        // equals is called on it.
        if (status.equals("1")) {
            viewHolder.tvStatus.setText("受理中");
        } else if (status.equals("2")) {
            viewHolder.tvStatus.setText("已派工");
        } else if (status.equals("3")) {
            viewHolder.tvStatus.setText("前往中");
        } else if (status.equals("4")) {
            viewHolder.tvStatus.setText("服务中");
        } else if (status.equals("5")) {
            viewHolder.tvStatus.setText("待支付");
        } else if (status.equals("6")) {
            viewHolder.tvStatus.setText("已完成未评价");
        } else if (status.equals("7")) {
            viewHolder.tvStatus.setText("已完成");
        } else if (status.equals("8")) {
            viewHolder.tvStatus.setText("已取消");
        }
        //备注（服务类型名称）
        viewHolder.tvRemark.setText(order.getServiceClassName());
        //时间，创建时间
        viewHolder.tvTime.setText(order.getCreateTime());
        //是否选中
        if (order.isSelect()){
            // The checked state is set in both branches so a recycled row does not keep another
            // order's selection.
            viewHolder.rbSelect.setChecked(true);
        }else {
            viewHolder.rbSelect.setChecked(false);
        }
        return convertView;
    }

}
