/*
 * Ladder-price rows for a gas purchase record. Each PurchaseLadderPrice becomes a two-line row
 * with the level name as the title.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.customer.meter.bean.PurchaseLadderPrice;
import com.pridezo.emp.utils.MathUtil;

/**
 * 购气记录详情的阶梯价：每行是阶梯名，以及该阶梯的气量和单价
 */
public class BuyGasHistoryDetailAdapter extends MyBaseAdapter<PurchaseLadderPrice> {

    public BuyGasHistoryDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        PurchaseLadderPrice price = getItem(position);
        // The subtitle is the formatted gas count, then " m³  ¥ ", then the formatted unit price,
        // both formatted by MathUtil.formatBigDecimal.
        return ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent, price.getLevelName(),
                MathUtil.formatBigDecimal(price.getLevelGasCount()) + " m³  ¥ " + MathUtil.formatBigDecimal(price.getLevelUnit()));
    }
}
