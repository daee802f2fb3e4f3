/*
 * Lists the service items of one invoice order inside its card, showing each item's name and paid
 * amount. ElectronInvoiceOrderAdapter's row holder creates this adapter and fills it. A null item,
 * or a missing field, shows an empty name and the bare paid label.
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

public class ElectronInvoiceOrderServiceAdapter extends BaseRecyclerViewAdapter<ElectronInvoiceBean.ServiceItemBean> {

    public ElectronInvoiceOrderServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view = XMLParseInstrumentation.inflate(inflater, R.layout.item_ele_invoice_order_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ElectronInvoiceBean.ServiceItemBean serviceItemBean) {
        ViewHolder vh = (ViewHolder) holder;
        // A null bean or null name sets an empty string, so a recycled row never keeps the
        // previous item's name.
        vh.tv_item_ele_invoice_order_item_name.setText(serviceItemBean != null &&
                serviceItemBean.getItemName() != null ? serviceItemBean.getItemName() : "");
        // Set unconditionally, so a row whose amount is missing shows only the label.
        vh.tv_item_ele_invoice_order_item_money.setText("实收：");
        // The amount is appended only when present. stripTrailingZeros plus toPlainString turns
        // 8.00 into 8 and 12.30 into 12.3 before the yuan suffix.
        if (serviceItemBean != null && serviceItemBean.getPaidAmt() != null) {
            vh.tv_item_ele_invoice_order_item_money.setText("实收：" + serviceItemBean.getPaidAmt().stripTrailingZeros().toPlainString() + "元");
        }
    }

    /**
     * Shares its row layout with the material adapter; both views are looked up once when the
     * holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_ele_invoice_order_item_name;
        TextView tv_item_ele_invoice_order_item_money;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_ele_invoice_order_item_name = itemView.findViewById(R.id.tv_item_ele_invoice_order_item_name);
            tv_item_ele_invoice_order_item_money = itemView.findViewById(R.id.tv_item_ele_invoice_order_item_money);
        }
    }
}
