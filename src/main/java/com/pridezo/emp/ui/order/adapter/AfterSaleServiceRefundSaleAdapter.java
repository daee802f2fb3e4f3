/*
 * Shows the returned-goods orders of an after-sale service, each row with its order number, a copy
 * action and a nested material list. Each holder builds its own vertical inner RecyclerView once,
 * with a divider and an AfterSaleServiceRefundSaleMaterialAdapter. onBindVH reuses that inner
 * adapter, giving it the row's materials, or hides the inner list when there are none.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.ViewUtil;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

/**
 * desc   : 售后单商品退货item
 */
public class AfterSaleServiceRefundSaleAdapter extends BaseRecyclerViewAdapter<EmpAfterSaleServiceSaleOrderPo> {

    public AfterSaleServiceRefundSaleAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inf) {
        return new AfterSaleServiceRefundSaleViewHolder(XMLParseInstrumentation.inflate(inf, R.layout.item_after_sale_service_refund_sale, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int index, int type, final EmpAfterSaleServiceSaleOrderPo data) {
        AfterSaleServiceRefundSaleViewHolder viewHolder = (AfterSaleServiceRefundSaleViewHolder) holder;
        viewHolder.tv_item_ass_refund_sale_no.setText(data.getMarketAfterSaleOrderNo());
        // A fresh listener is set on every bind, capturing this row's data, so a recycled holder
        // copies the current row's order number rather than an earlier row's.
        viewHolder.labelview1_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AfterSaleServiceRefundSaleAdapter.class);
                ViewUtil.copyStringToClipboard(mContext, data.getMarketAfterSaleOrderNo());
                MethodInfo.onClickEventEnd();
            }
        });
        // A null or empty material list hides the nested list; only a non-empty list is passed to
        // the inner adapter.
        if (data.getMaterialList() != null && data.getMaterialList().size() > 0) {
            viewHolder.rcv_item_ass_refund_sale_material.setVisibility(View.VISIBLE);
            // This cast holds because the holder's constructor installed exactly this adapter type
            // on the nested list.
            AfterSaleServiceRefundSaleMaterialAdapter adapter = (AfterSaleServiceRefundSaleMaterialAdapter) viewHolder.rcv_item_ass_refund_sale_material.getAdapter();
            adapter.setList(data.getMaterialList());
        } else {
            viewHolder.rcv_item_ass_refund_sale_material.setVisibility(View.GONE);
        }
    }

    class AfterSaleServiceRefundSaleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_ass_refund_sale_no;
        TextView labelview1_copy;
        RecyclerView rcv_item_ass_refund_sale_material;

        public AfterSaleServiceRefundSaleViewHolder(View itemView) {
            super(itemView);
            tv_item_ass_refund_sale_no = itemView.findViewById(R.id.tv_item_ass_refund_sale_no);
            labelview1_copy = itemView.findViewById(R.id.labelview1_copy);
            rcv_item_ass_refund_sale_material = itemView.findViewById(R.id.rcv_item_ass_refund_sale_material);
            // The layout manager, divider and adapter are created in the holder rather than in
            // onBindVH so they exist once per holder. Adding the divider on each bind would stack
            // another decoration every time the row is reused.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rcv_item_ass_refund_sale_material.setLayoutManager(mLayoutManager);
            RycyclerviewDivider divider = new RycyclerviewDivider(mContext, 0, 1, -1,
                    false, false);
            rcv_item_ass_refund_sale_material.addItemDecoration(divider);
            AfterSaleServiceRefundSaleMaterialAdapter adapter = new AfterSaleServiceRefundSaleMaterialAdapter(mContext);
            rcv_item_ass_refund_sale_material.setAdapter(adapter);
        }
    }
}
