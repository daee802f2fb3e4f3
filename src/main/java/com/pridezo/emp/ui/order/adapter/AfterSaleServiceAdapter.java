/*
 * Shows after-sale service entries as tab-like titles in a RecyclerView, with the selected entry
 * highlighted. onCreateViewHolder inflates item_after_sale_service, and the holder caches the name
 * label and underline image. onBindVH resets each row to the plain look and then applies a
 * stronger look based on the item count and the base adapter's mSelectPositon.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.AfterSaleServiceHandleType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.bean.AfterSaleServiceBean;
import com.pridezo.emp.utils.FontUtil;

/**
 * 售后单项目
 */
public class AfterSaleServiceAdapter extends BaseRecyclerViewAdapter<AfterSaleServiceBean> {

    public AfterSaleServiceAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inf) {
        return new AfterSaleServiceViewHolder(XMLParseInstrumentation.inflate(inf, R.layout.item_after_sale_service, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int index, int type, AfterSaleServiceBean data) {
        AfterSaleServiceViewHolder viewHolder = (AfterSaleServiceViewHolder) holder;
        // Every bind first resets to the plain look (no underline, size 14, normal weight) because
        // a recycled holder may still carry the bold, underlined style of an earlier row.
        viewHolder.iv_item_after_sale_service_line.setVisibility(View.GONE);
        viewHolder.tv_item_after_sale_service_name.setTextSize(14);
        // Refund-type entries show a fixed label instead of an item name, so
        // getSvcOrderServiceItemPo is read only for other handle types.
        if (AfterSaleServiceHandleType.refund.getCode() == data.getHandleType()) {
            viewHolder.tv_item_after_sale_service_name.setText("商品退货");
        } else {
            viewHolder.tv_item_after_sale_service_name.setText(data.getSvcOrderServiceItemPo().getItemName());
        }
        FontUtil.setTvBoldOrNormal(viewHolder.tv_item_after_sale_service_name, false);
        // A lone entry always gets size 18 and bold but no underline, regardless of selection.
        // With several entries, only the row at mSelectPositon gets size 16, bold and the
        // underline; the others keep the plain look.
        if (getCount() == 1) {
            viewHolder.tv_item_after_sale_service_name.setTextSize(18);
            FontUtil.setTvBoldOrNormal(viewHolder.tv_item_after_sale_service_name, true);
        } else if (mSelectPositon == index) {
            viewHolder.tv_item_after_sale_service_name.setTextSize(16);
            viewHolder.iv_item_after_sale_service_line.setVisibility(View.VISIBLE);
            FontUtil.setTvBoldOrNormal(viewHolder.tv_item_after_sale_service_name, true);
        }
    }

    class AfterSaleServiceViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_after_sale_service_name;
        ImageView iv_item_after_sale_service_line;

        public AfterSaleServiceViewHolder(View itemView) {
            super(itemView);
            tv_item_after_sale_service_name = itemView.findViewById(R.id.tv_item_after_sale_service_name);
            iv_item_after_sale_service_line = itemView.findViewById(R.id.iv_item_after_sale_service_line);
        }
    }
}
