/*
 * Binds one material line inside an order detail: fitting name, unit price with 元 appended, used
 * count prefixed by x, and paid money labelled 实收 and suffixed with 元. The parent order adapter
 * creates one instance per row holder and passes it that order's material list on each bind.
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
 * 服务详情-物料
 **/
public class SporadicBusinessOrderDetailMaterialAdapter extends BaseRecyclerViewAdapter<SporadicBusinessOrderBean.ItemMaterialBean> {
    public SporadicBusinessOrderDetailMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Every row uses this one layout regardless of viewType.
        return new SporadicBusinessOrderDetailMaterialHolder(inflater.inflate(R.layout.item_sporadic_detail_material, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int pos, int viewType, final SporadicBusinessOrderBean.ItemMaterialBean list) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        SporadicBusinessOrderDetailMaterialHolder viewHolder = (SporadicBusinessOrderDetailMaterialHolder) holder;

        viewHolder.tv_item_sporadic_detail_order_material_name.setText(list.getFittingName());
        // Values are joined by string concatenation, e.g. a unit price of 12.5 shows as 12.5元.
        viewHolder.tv_item_sporadic_detail_order_material_unit.setText(list.getUnitPrice() + "元");
        // A used count of 3 shows as x3.
        viewHolder.tv_item_sporadic_detail_order_material_number.setText("x" + list.getUsedCount());
        // A paid money of 37.5 shows as 实收：37.5元.
        viewHolder.tv_item_sporadic_detail_order_material_paid_money.setText("实收：" + list.getPaidMoney() + "元");
    }

    /**
     * Looks up the four text views once per created row, so binding does no findViewById calls.
     */
    class SporadicBusinessOrderDetailMaterialHolder extends RecyclerView.ViewHolder {
        TextView tv_item_sporadic_detail_order_material_name;
        TextView tv_item_sporadic_detail_order_material_unit;
        TextView tv_item_sporadic_detail_order_material_number;
        TextView tv_item_sporadic_detail_order_material_paid_money;

        public SporadicBusinessOrderDetailMaterialHolder(View itemView) {
            super(itemView);
            tv_item_sporadic_detail_order_material_name = itemView.findViewById(R.id.tv_item_sporadic_detail_order_material_name);
            tv_item_sporadic_detail_order_material_unit = itemView.findViewById(R.id.tv_item_sporadic_detail_order_material_unit);
            tv_item_sporadic_detail_order_material_number = itemView.findViewById(R.id.tv_item_sporadic_detail_order_material_number);
            tv_item_sporadic_detail_order_material_paid_money = itemView.findViewById(R.id.tv_item_sporadic_detail_order_material_paid_money);
        }
    }
}
