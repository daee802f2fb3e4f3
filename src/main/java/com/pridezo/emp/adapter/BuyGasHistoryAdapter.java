/*
 * Fills list rows from purchase-history results, reading every field through each item's nested
 * purchase history. createView reuses recycled rows through a tagged ViewHolder and then splits on
 * business type. Purchase rows show volume, paid amount and the arrow icon, while any other type
 * shows a top-up volume with amount and arrow hidden. Only purchase rows open a detail screen when
 * tapped.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.BusinessType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.customer.meter.BuyGasHistoryDetailActivity;
import com.pridezo.emp.ui.order.customer.meter.bean.PurchaseHistoryForEmpResultPo;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;

import java.io.Serializable;
import java.util.Date;

public class BuyGasHistoryAdapter extends MyBaseAdapter<PurchaseHistoryForEmpResultPo> {

    public BuyGasHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // inflate through the Welvilio agent so layout parsing is traced
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_buy_gas_history, null);
            } else {
                convertView = inflater.inflate(R.layout.item_lv_buy_gas_history, null);
            }
            holder = new ViewHolder();
            holder.tv_card = (TextView) convertView.findViewById(R.id.tv_card);
            holder.tv_lifang = (TextView) convertView.findViewById(R.id.tv_lifang);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.iv_back = (ImageView) convertView.findViewById(R.id.iv_back);
            holder.lly = (LinearLayout) convertView.findViewById(R.id.lly);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getBusinessType must be non-null, since equals is called on it. The match is against
        // BUY's code, so every other type takes the else branch.
        if (getList().get(position).getPurchaseHistory().getBusinessType().equals(BusinessType.BUY.getCode())) {
            holder.tv_lifang.setText("购气" + getList().get(position).getPurchaseHistory().getThisTotalGasCount() + "立方");
            // A null total shows as '¥ 0' rather than being passed to MathUtil.formatBigDecimal.
            if (getList().get(position).getPurchaseHistory().getTotalPaidMoney() != null) {
                holder.tv_money.setText("¥ " + MathUtil.formatBigDecimal(getList().get(position).getPurchaseHistory().getTotalPaidMoney()));
            } else {
                holder.tv_money.setText("¥ 0");
            }
            // Visibility is set in both branches because a recycled view may come from a row of
            // the other type. Without the reset, a purchase row could keep a hidden amount and
            // arrow.
            holder.iv_back.setVisibility(View.VISIBLE);
            holder.tv_money.setVisibility(View.VISIBLE);

        } else {
            holder.tv_lifang.setText("补气" + getList().get(position).getPurchaseHistory().getThisTotalGasCount() + "立方");
            holder.iv_back.setVisibility(View.GONE);
            holder.tv_money.setVisibility(View.GONE);
        }

        holder.tv_card.setText("卡号 " + getList().get(position).getPurchaseHistory().getCardNo());
        // getPurchaseTime is taken as epoch milliseconds for Date, and DateUtil.getString decides
        // the text format.
        holder.tv_date.setText(DateUtil.getString(new Date(getList().get(position).getPurchaseHistory().getPurchaseTime())));

        holder.lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BuyGasHistoryAdapter.class);
                // The type check runs again at click time, so tapping a non-purchase row only runs
                // the enter and end calls and opens nothing.
                if (getList().get(position).getPurchaseHistory().getBusinessType().equals(BusinessType.BUY.getCode())) {
                    Intent intent = new Intent(mContext, BuyGasHistoryDetailActivity.class);
                    // The extra named cardmeterPurchaseHistoryId carries the whole result object
                    // rather than an id, and the object must be Serializable.
                    intent.putExtra("cardmeterPurchaseHistoryId", (Serializable) getList().get(position));
                    mContext.startActivity(intent);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView tv_card;//卡号
        TextView tv_lifang;//立方数
        TextView tv_money;//钱数
        TextView tv_date;//日期
        ImageView iv_back;
        LinearLayout lly;
    }
}
