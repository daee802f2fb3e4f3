/*
 * Binds card purchase-record beans to list rows and opens a detail screen for a tapped row.
 * createView builds a row only when no recycled view is given, and keeps the row's child views in
 * a ViewHolder stored as the view's tag. It then writes the volume, amount, card number and
 * formatted purchase time of the bean at that position.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.BlueCardBuyGasHistoryBean;
import com.pridezo.emp.ui.bluetooth.BlueToothBuyGasHistoryDetailActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 购气记录适配器
 */
public class BlueCardBuyGasHistoryAdapter extends MyBaseAdapter<BlueCardBuyGasHistoryBean> {

    public BlueCardBuyGasHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled views already carry their holder in the tag, so inflation and the lookups below
        // happen once per view, not once per bind.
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

        holder.tv_lifang.setText("购气" + getList().get(position).getGmenge() + "立方");
        holder.tv_money.setText("¥ " + getList().get(position).getYjval());
        holder.tv_card.setText("卡号 " + getList().get(position).getCardId());
        // getGqdat must be a decimal string of epoch milliseconds, because Long.parseLong throws
        // NumberFormatException on null or non-numeric text. The pattern keeps minutes on a
        // 24-hour clock and drops seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String date = sdf.format(new Date(Long.parseLong(getList().get(position).getGqdat())));
        holder.tv_date.setText(date);

        // The listener is replaced on every bind, so a recycled row opens the bean at its current
        // position, not the one it was first built for.
        holder.lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BlueCardBuyGasHistoryAdapter.class);
                Intent intent = new Intent(mContext, BlueToothBuyGasHistoryDetailActivity.class);
                Bundle bundle = new Bundle();
                // The bean goes under the key 'list', and the cast needs BlueCardBuyGasHistoryBean
                // to implement Serializable, or the click throws ClassCastException.
                bundle.putSerializable("list", (Serializable) getList().get(position));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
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
