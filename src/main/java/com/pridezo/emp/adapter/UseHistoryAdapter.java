/*
 * Shows gas-use history rows, each with the meter id, gas volume, amount spent and reading date,
 * all taken from the GasHistory inside each result. Views are cached in a ViewHolder in the row's
 * tag. All four fields are rewritten or cleared on every bind, so a recycled row never shows stale
 * data.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.customer.meter.bean.GasHistory;
import com.pridezo.emp.ui.order.customer.meter.bean.GasHistoryForEmpResultPo;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;

import java.util.Date;

/**
 * 用气历史：每行是表号、本次用气量、消费金额和抄表日期，点行看明细
 */
public class UseHistoryAdapter extends MyBaseAdapter<GasHistoryForEmpResultPo> {

    public UseHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_buy_gas_history, null);
            holder = new ViewHolder();
            holder.tv_card = (TextView) convertView.findViewById(R.id.tv_card);
            holder.tv_lifang = (TextView) convertView.findViewById(R.id.tv_lifang);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An item with no GasHistory gets all four fields cleared rather than keeping text from
        // the recycled row.
        GasHistory history = getItem(position).getGasHistory();
        if (history != null) {
            holder.tv_card.setText(history.getMeterId());
            // A missing volume or amount shows empty rather than the unit alone; a volume of 12
            // shows "12立方".
            holder.tv_lifang.setText(history.getUseGasNumber() != null ? history.getUseGasNumber() + "立方" : "");
            // The amount is formatted by MathUtil before the unit is appended.
            holder.tv_money.setText(history.getConsumeMoney() != null ? MathUtil.formatBigDecimal(history.getConsumeMoney()) + "元" : "");
            // The reading time is converted to a Date and shown as year-month-day.
            holder.tv_date.setText(DateUtil.getFormatDate(new Date(history.getThisCheckMeter()), "yyyy-MM-dd"));
        } else {
            holder.tv_card.setText("");
            holder.tv_lifang.setText("");
            holder.tv_money.setText("");
            holder.tv_date.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_card, tv_lifang, tv_money, tv_date;
    }
}
