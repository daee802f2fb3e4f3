/*
 * Shows one order's service items as rows with name, price, quantity and amount paid. mOrderFlag
 * chooses what the price column shows. With flag "2", the row shows the project quote and the
 * quantity is blank. With any other flag, it shows the unit price and "X" plus the item count. The
 * paid amount is shown the same way in both cases.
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
import com.pridezo.emp.bean.OrderServiceListItemServiceBean;

public class OrderServiceListServiceAdapter extends BaseRecyclerViewAdapter<OrderServiceListItemServiceBean> {

    /**
     * Set through setOrderFlag. It is read on every bind, so changing it only affects rows that
     * are bound afterwards.
     */
    private String mOrderFlag;

    public OrderServiceListServiceAdapter(Context mContext) {
        super(mContext);
    }

    public void setOrderFlag(String orderFlag) {
        this.mOrderFlag = orderFlag;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {

        return new ViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_order_service_service_and_material, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, OrderServiceListItemServiceBean orderServiceListItemServiceBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.item_order_service_service_name.setText(orderServiceListItemServiceBean.getItemName());
        if ("2".equals(mOrderFlag)) {
            // stripTrailingZeros().toPlainString() drops decimal zeros without scientific
            // notation: 12.50 becomes "12.5" and 100 becomes "100". A null quote falls to the int
            // 0, giving "项目报价：0元".
            viewHolder.item_order_service_service_price.setText("项目报价：" +
                    (orderServiceListItemServiceBean.getOfferMoney() != null ? orderServiceListItemServiceBean.getOfferMoney()
                            .stripTrailingZeros().toPlainString() + "" : 0) + "元");
            viewHolder.item_order_service_service_number.setText("");
        } else {
            // A null unit price leaves only "元", unlike the quote branch, which shows 0.
            viewHolder.item_order_service_service_price.setText(
                    (orderServiceListItemServiceBean.getUnitAmt() != null ? orderServiceListItemServiceBean.getUnitAmt()
                            .stripTrailingZeros().toPlainString() : "") + "元");
            viewHolder.item_order_service_service_number.setText("X" + orderServiceListItemServiceBean.getItemNum());
        }
        // The paid amount uses doubleValue(), so 100 shows as "100.0", while a null amount shows
        // "0元".
        viewHolder.item_order_service_service_money.setText("实收：" +
                (orderServiceListItemServiceBean.getPaidAmt() != null ? orderServiceListItemServiceBean.getPaidAmt()
                        .doubleValue() + "" : "0") + "元");
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView item_order_service_service_name;
        private TextView item_order_service_service_price;
        private TextView item_order_service_service_number;
        private TextView item_order_service_service_money;

        public ViewHolder(View itemView) {
            super(itemView);
            item_order_service_service_name = (TextView) itemView.findViewById(R.id.item_order_service_service_name);
            item_order_service_service_price = (TextView) itemView.findViewById(R.id.item_order_service_service_price);
            item_order_service_service_number = (TextView) itemView.findViewById(R.id.item_order_service_service_number);
            item_order_service_service_money = (TextView) itemView.findViewById(R.id.item_order_service_service_money);
        }
    }
}
