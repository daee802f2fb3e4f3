/*
 * Lists payment history rows on a shared purchase-history layout, showing meter id, amount and
 * date. Views are looked up once per inflated row and cached in a ViewHolder tag. Each bind
 * rewrites the three fields that are shown.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.customer.meter.bean.PayHistory;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;

import java.util.Date;

/**
 * 缴费历史：每行是表号、缴费金额和缴费日期
 */
public class PayHistoryAdapter extends MyBaseAdapter<PayHistory> {

    public PayHistoryAdapter(Context context) {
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
            // iv_back and tv_lifang are hidden once at inflation; recycled rows keep that state,
            // so later binds need not hide them again.
            convertView.findViewById(R.id.iv_back).setVisibility(View.GONE);
            holder.tv_lifang.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayHistory history = getItem(position);
        holder.tv_card.setText(history.getMeterId());
        // A null amount leaves the field blank; otherwise the unit 元 follows the formatted amount.
        holder.tv_money.setText(history.getPayAmount() != null ? MathUtil.formatBigDecimal(history.getPayAmount()) + "元" : "");
        // getPayTime is read as epoch milliseconds and shown as the date alone, without the time
        // of day.
        holder.tv_date.setText(DateUtil.getFormatDate(new Date(history.getPayTime()), "yyyy-MM-dd"));
        return convertView;
    }

    class ViewHolder {
        TextView tv_card, tv_lifang, tv_money, tv_date;
    }
}
