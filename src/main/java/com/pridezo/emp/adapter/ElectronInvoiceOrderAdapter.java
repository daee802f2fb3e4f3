/*
 * Shows each electronic-invoice order as a selectable card. A card holds a header built from the
 * company and the station or product name, the order number, two nested lists of service items and
 * materials, and a total summed from their paid amounts. Each ViewHolder creates its own two child
 * adapters once, and onBindVH hands them the order's lists and recomputes the total on every bind.
 * Selection state comes from the base class's mSelecteMap, keyed by the position as a string.
 * Checkbox taps go to the base class's mListener with the row position.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ElectronInvoiceBean;
import com.pridezo.emp.widgets.recyclerview.RecyclerLinearLayoutManager;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.math.BigDecimal;

public class ElectronInvoiceOrderAdapter extends BaseRecyclerViewAdapter<ElectronInvoiceBean.OrderBean> {

    public ElectronInvoiceOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while the RecyclerView attaches it itself.
        View view = XMLParseInstrumentation.inflate(inflater, R.layout.item_ele_invoice_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, ElectronInvoiceBean.OrderBean orderBean) {
        ViewHolder vh = (ViewHolder) holder;

        // Cleared first because holders are recycled. Without this, an order with no company name
        // would keep the previous order's text.
        vh.tv_item_ele_invoice_order_company_and_station.setText("");
        if (!TextUtils.isEmpty(orderBean.getCompanyName())) {
            vh.tv_item_ele_invoice_order_company_and_station.setText("" + orderBean.getCompanyName());
        }

        // Market flag "2" appends the product name; any other value, including null, appends the
        // station name. For example, company "A" with product "P" gives "A | P", while an empty
        // company gives just "P", because the separator is only added after existing text.
        if ("2".equals(orderBean.getMarketFlag())) {
            if (!TextUtils.isEmpty(orderBean.getProductName())) {
                String title = vh.tv_item_ele_invoice_order_company_and_station.getText()
                        .toString();
                title = title + (TextUtils.isEmpty(title) ? "" : " | ") + orderBean.getProductName();
                vh.tv_item_ele_invoice_order_company_and_station.setText(title);
            }
        } else {
            if (!TextUtils.isEmpty(orderBean.getStationName())) {
                String title = vh.tv_item_ele_invoice_order_company_and_station.getText().
                        toString();
                title = title + (TextUtils.isEmpty(title) ? "" : " | ") + orderBean.getStationName();
                vh.tv_item_ele_invoice_order_company_and_station.setText(title);
            }
        }
        // The label prefix is always set, so an order without a number shows the bare prefix
        // instead of a stale number from a recycled holder.
        vh.tv_item_ele_invoice_order_no.setText("订单编号：");
        if (!TextUtils.isEmpty(orderBean.getWorkOrderNo())) {
            vh.tv_item_ele_invoice_order_no.setText("订单编号：" + orderBean.getWorkOrderNo());
        }

        // Running sum of paid amounts across both nested lists. It starts at zero, so an order
        // with no items shows a total of 0.
        BigDecimal orderMoney = new BigDecimal(0);
        // Each section is hidden before it is conditionally shown again, since a recycled holder
        // may still show a section from its previous order.
        vh.view_item_ele_invoice_order_service_item.setVisibility(View.GONE);
        vh.tv_item_ele_invoice_order_service_item_title.setVisibility(View.GONE);
        vh.recyclerview_item_ele_invoice_service_item.setVisibility(View.GONE);
        // The cast below relies on the holder constructor having installed an
        // ElectronInvoiceOrderServiceAdapter on this list.
        if (orderBean.getItemList() != null && orderBean.getItemList().size() > 0) {
            vh.view_item_ele_invoice_order_service_item.setVisibility(View.VISIBLE);
            vh.tv_item_ele_invoice_order_service_item_title.setVisibility(View.VISIBLE);
            vh.recyclerview_item_ele_invoice_service_item.setVisibility(View.VISIBLE);
            ((ElectronInvoiceOrderServiceAdapter) vh.recyclerview_item_ele_invoice_service_item.getAdapter()).setList(orderBean.getItemList());
            //计算
            for (ElectronInvoiceBean.ServiceItemBean serviceItemBean : orderBean.getItemList()) {
                // Null items and items without a paid amount are skipped and add nothing to the
                // total.
                if (serviceItemBean != null) {
                    if (serviceItemBean.getPaidAmt() != null) {
                        orderMoney = orderMoney.add(serviceItemBean.getPaidAmt());
                    }
                }
            }
        }

        vh.view_item_ele_invoice_order_material.setVisibility(View.GONE);
        vh.tv_item_ele_invoice_order_material_title.setVisibility(View.GONE);
        vh.recyclerview_item_ele_invoice_material.setVisibility(View.GONE);
        // Same pattern as the service section. The cast relies on the
        // ElectronInvoiceOrderMaterialAdapter set in the holder constructor, and material amounts
        // add to the same running sum.
        if (orderBean.getMaterialList() != null && orderBean.getMaterialList().size() > 0) {
            vh.view_item_ele_invoice_order_material.setVisibility(View.VISIBLE);
            vh.tv_item_ele_invoice_order_material_title.setVisibility(View.VISIBLE);
            vh.recyclerview_item_ele_invoice_material.setVisibility(View.VISIBLE);
            ((ElectronInvoiceOrderMaterialAdapter) vh.recyclerview_item_ele_invoice_material.getAdapter()).setList(orderBean.getMaterialList());
            //计算
            for (ElectronInvoiceBean.MaterialBean materialBean : orderBean.getMaterialList()) {
                if (materialBean != null) {
                    if (materialBean.getPaidAmt() != null) {
                        orderMoney = orderMoney.add(materialBean.getPaidAmt());
                    }
                }
            }
        }
        // setScale(2) has no rounding mode, so it throws ArithmeticException when the sum has more
        // than two nonzero decimal places. Otherwise, trailing zeros are stripped and
        // toPlainString avoids exponent form. Example: 12.5 + 7.50 = 20.00, which strips to 2E+1
        // and prints as "20", followed by the yuan suffix.
        vh.tv_item_ele_invoice_order_total_money.setText("总金额：" + orderMoney.setScale(2).stripTrailingZeros().toPlainString() + "元");
        // A non-null entry under the position's string key means the row is selected. The checkbox
        // is set in both branches because a reused holder may carry the previous row's checked
        // state.
        if (mSelecteMap.get("" + position) != null) {
            vh.cb_item_ele_invoice_order.setChecked(true);
        } else {
            vh.cb_item_ele_invoice_order.setChecked(false);
        }

        // The listener is replaced on every bind, so the captured position matches the row
        // currently shown. The MethodInfo calls bracket the handler.
        vh.cb_item_ele_invoice_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ElectronInvoiceOrderAdapter.class);
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Answers false to the base class's isDoubleClick hook.
     */
    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    /**
     * A non-static inner class, so its constructor can use the adapter's inherited mContext.
     * ButterKnife.bind fills its annotated fields through the matching ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_ele_invoice_order_company_and_station)
        TextView tv_item_ele_invoice_order_company_and_station;

        @BindView(R.id.cb_item_ele_invoice_order)
        CheckBox cb_item_ele_invoice_order;

        @BindView(R.id.tv_item_ele_invoice_order_no)
        TextView tv_item_ele_invoice_order_no;

        @BindView(R.id.view_item_ele_invoice_order_service_item)
        View view_item_ele_invoice_order_service_item;
        @BindView(R.id.tv_item_ele_invoice_order_service_item_title)
        TextView tv_item_ele_invoice_order_service_item_title;
        @BindView(R.id.recyclerview_item_ele_invoice_service_item)
        RecyclerView recyclerview_item_ele_invoice_service_item;

        @BindView(R.id.view_item_ele_invoice_order_material)
        View view_item_ele_invoice_order_material;
        @BindView(R.id.tv_item_ele_invoice_order_material_title)
        TextView tv_item_ele_invoice_order_material_title;
        @BindView(R.id.recyclerview_item_ele_invoice_material)
        RecyclerView recyclerview_item_ele_invoice_material;

        @BindView(R.id.tv_item_ele_invoice_order_total_money)
        TextView tv_item_ele_invoice_order_total_money;


        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the blocks below, which dereference the bound RecyclerViews.
            ButterKnife.bind(this, itemView);

            // 初始化服务项目
            {
                // Each nested list gets its layout manager, divider and adapter once per holder.
                // onBindVH only swaps their data through setList, and its casts depend on these
                // exact adapter types.
                recyclerview_item_ele_invoice_service_item.setLayoutManager(new RecyclerLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerview_item_ele_invoice_service_item.addItemDecoration(new RycyclerviewDivider(mContext,
                        LinearLayoutManager.HORIZONTAL, 20, Color.WHITE, false, false));
                ElectronInvoiceOrderServiceAdapter serviceAdapter = new ElectronInvoiceOrderServiceAdapter(mContext);
                recyclerview_item_ele_invoice_service_item.setAdapter(serviceAdapter);
            }
            // 初始化配材项目
            {
                recyclerview_item_ele_invoice_material.setLayoutManager(new RecyclerLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerview_item_ele_invoice_material.addItemDecoration(new RycyclerviewDivider(mContext,
                        LinearLayoutManager.HORIZONTAL, 20, Color.WHITE, false, false));
                ElectronInvoiceOrderMaterialAdapter materialAdapter = new ElectronInvoiceOrderMaterialAdapter(mContext);
                recyclerview_item_ele_invoice_material.setAdapter(materialAdapter);
            }
        }
    }
}
