/*
 * Binds one service item line inside an order detail: item name, offer money with 元 appended,
 * quantity prefixed by x, and paid money labelled 实收 and suffixed with 元. The parent order adapter
 * creates one instance per row holder and passes it that order's service item list on each bind.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.bean.SporadicBusinessOrderBean;

/**
 * 零星维修
 * 服务项目适配器
 **/
public class SporadicBusinessOrderDetailServiceItemAdapter extends BaseRecyclerViewAdapter<SporadicBusinessOrderBean.ItemServiceBean> {
    public SporadicBusinessOrderDetailServiceItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Every row uses this one layout regardless of viewType.
        return new SporadicBusinessOrderDetailServiceHolder(inflater.inflate(R.layout.item_sporadic_detail_service_item, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int pos, int viewType, final SporadicBusinessOrderBean.ItemServiceBean list) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        SporadicBusinessOrderDetailServiceHolder viewHolder = (SporadicBusinessOrderDetailServiceHolder) holder;

        viewHolder.tv_item_sporadic_detail_order_service_name.setText(list.getItemName());
        // The offer money is the per-unit amount shown here, e.g. 50 shows as 50元.
        viewHolder.tv_item_sporadic_detail_order_service_unit.setText(list.getOfferMoney() + "元");
        // A quantity of 2 shows as x2.
        viewHolder.tv_item_sporadic_detail_order_service_number.setText("x" + list.getQuantity());
        // A paid money of 100 shows as 实收：100元.
        viewHolder.tv_item_sporadic_detail_order_service_paid_money.setText("实收：" + list.getPaidMoney() + "元");
    }

    /**
     * Looks up the four text views once per created row, so binding does no findViewById calls.
     */
    class SporadicBusinessOrderDetailServiceHolder extends RecyclerView.ViewHolder {
        TextView tv_item_sporadic_detail_order_service_name;
        TextView tv_item_sporadic_detail_order_service_unit;
        TextView tv_item_sporadic_detail_order_service_number;
        TextView tv_item_sporadic_detail_order_service_paid_money;

        public SporadicBusinessOrderDetailServiceHolder(View itemView) {
            super(itemView);
            tv_item_sporadic_detail_order_service_name = itemView.findViewById(R.id.tv_item_sporadic_detail_order_service_name);
            tv_item_sporadic_detail_order_service_unit = itemView.findViewById(R.id.tv_item_sporadic_detail_order_service_unit);
            tv_item_sporadic_detail_order_service_number = itemView.findViewById(R.id.tv_item_sporadic_detail_order_service_number);
            tv_item_sporadic_detail_order_service_paid_money = itemView.findViewById(R.id.tv_item_sporadic_detail_order_service_paid_money);
        }
    }
}
