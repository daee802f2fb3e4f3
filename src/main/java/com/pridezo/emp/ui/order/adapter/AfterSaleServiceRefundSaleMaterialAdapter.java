/*
 * Shows the sale-order materials of a refund as read-only rows, each with material number and
 * name, count, price, device code and unpack state. onCreateViewHolder inflates one row and the
 * holder looks up its five text views once. onBindVH then fills those views from the bound item
 * every time a row is shown or reused.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

/**
 * 功能描述：销售物料
 */

public class AfterSaleServiceRefundSaleMaterialAdapter extends BaseRecyclerViewAdapter<EmpAfterSaleServiceSaleOrderPo> {
    public AfterSaleServiceRefundSaleMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself, while the
        // parent still supplies layout params.
        return new AfterSaleServiceRefundSaleMaterialViewHolder(layoutInflater.inflate(R.layout.item_ass_refund_sale_material, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder vh, int position, int itemType, EmpAfterSaleServiceSaleOrderPo data) {
        AfterSaleServiceRefundSaleMaterialViewHolder viewHolder = (AfterSaleServiceRefundSaleMaterialViewHolder) vh;
        // Number and name are joined with no separator, so "M001" and "Pump" show as "M001Pump"; a
        // null part is printed as "null" by string concatenation.
        viewHolder.tv_item_ass_refund_sale_material_name.setText(data.getMaterialNo() + data.getMaterialName());
        // The count has no null guard, unlike the price below. stripTrailingZeros followed by
        // toPlainString turns 2.500 into "2.5" and 10.00 into "10" rather than "1E+1".
        viewHolder.tv_item_ass_refund_sale_material_number.setText(data.getMaterialCount().stripTrailingZeros().toPlainString());
        // A null price gives empty text; otherwise the yuan sign is prefixed, so 99.90 shows
        // "￥99.9".
        viewHolder.tv_item_ass_refund_sale_material_money.setText(data.getMaterialPrice() != null ? "￥" + data.getMaterialPrice().stripTrailingZeros().toPlainString() : "");
        // An empty or null device code shows "无" ("none").
        viewHolder.tv_item_ass_refund_sale_material_product_number.setText(!TextUtils.isEmpty(data.getDeviceCode()) ? data.getDeviceCode() : "无");
        // Unpack code "1" means unpacked and "0" means not unpacked; any other value, including
        // null, clears the text so a reused row keeps no stale label. Calling equals on the
        // literal avoids a NullPointerException on null.
        if ("1".equals(data.getUnpack()))
            viewHolder.tv_item_ass_refund_sale_material_unpack.setText("已拆箱");
        else if ("0".equals(data.getUnpack()))
            viewHolder.tv_item_ass_refund_sale_material_unpack.setText("未拆箱");
        else
            viewHolder.tv_item_ass_refund_sale_material_unpack.setText("");
    }

    /**
     * Caches the row's views so each bind skips findViewById.
     */
    class AfterSaleServiceRefundSaleMaterialViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_ass_refund_sale_material_name;  //名称
        TextView tv_item_ass_refund_sale_material_number;//数量
        TextView tv_item_ass_refund_sale_material_money;//金额
        TextView tv_item_ass_refund_sale_material_unpack;//是否拆箱
        TextView tv_item_ass_refund_sale_material_product_number;//产品编号

        public AfterSaleServiceRefundSaleMaterialViewHolder(View itemView) {
            super(itemView);
            tv_item_ass_refund_sale_material_name = itemView.findViewById(R.id.tv_item_ass_refund_sale_material_name);
            tv_item_ass_refund_sale_material_number = itemView.findViewById(R.id.tv_item_ass_refund_sale_material_number);
            tv_item_ass_refund_sale_material_money = itemView.findViewById(R.id.tv_item_ass_refund_sale_material_money);
            tv_item_ass_refund_sale_material_unpack = itemView.findViewById(R.id.tv_item_ass_refund_sale_material_unpack);
            tv_item_ass_refund_sale_material_product_number = itemView.findViewById(R.id.tv_item_ass_refund_sale_material_product_number);
        }
    }
}
