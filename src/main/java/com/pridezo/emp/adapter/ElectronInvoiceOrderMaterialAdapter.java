/*
 * Lists the materials of one invoice order inside its card, one row per material showing the
 * material name and paid amount. ElectronInvoiceOrderAdapter creates one of these per row holder
 * and fills it with setList on each bind.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ElectronInvoiceBean;

public class ElectronInvoiceOrderMaterialAdapter extends BaseRecyclerViewAdapter<ElectronInvoiceBean.MaterialBean> {

    public ElectronInvoiceOrderMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Reuses the service-item row layout, which provides the two text ids this holder looks
        // up.
        View view = XMLParseInstrumentation.inflate(inflater, R.layout.item_ele_invoice_order_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ElectronInvoiceBean.MaterialBean materialBean) {
        ViewHolder vh = (ViewHolder) holder;
        // The bean is dereferenced without a check, so every entry in the material list must be
        // non-null.
        vh.tv_item_ele_invoice_order_item_name.setText(materialBean.getMaterialName());
        // The bare label is set first, so a row without an amount does not keep a recycled
        // holder's value. With an amount, trailing zeros are stripped: 35.50 shows as 35.5, and
        // 100.00 shows as 100 through toPlainString.
        vh.tv_item_ele_invoice_order_item_money.setText("实收：");
        if (materialBean.getPaidAmt() != null) {
            vh.tv_item_ele_invoice_order_item_money.setText("实收：" + materialBean.getPaidAmt().stripTrailingZeros().toPlainString() + "元");
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_ele_invoice_order_item_name;
        TextView tv_item_ele_invoice_order_item_money;

        /**
         * Looks up both text views once per holder with findViewById, and onBindVH reuses them on
         * every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_ele_invoice_order_item_name = itemView.findViewById(R.id.tv_item_ele_invoice_order_item_name);
            tv_item_ele_invoice_order_item_money = itemView.findViewById(R.id.tv_item_ele_invoice_order_item_money);
        }
    }
}
