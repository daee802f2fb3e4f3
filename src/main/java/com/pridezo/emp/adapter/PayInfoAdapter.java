/*
 * Lists the extra payments of a finished order, giving each payment type name with its amount
 * through ApplyForRecordAdapter.twoLineRow.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.bean.SvcPayDetail;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.MathUtil;

/**
 * 已完成工单的其他支付明细：每行是支付方式名称和金额
 */
public class PayInfoAdapter extends MyBaseAdapter<SvcPayDetail> {

    public PayInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        SvcPayDetail detail = getItem(position);
        // Uses the same " ¥ " prefix and MathUtil formatting as PayAdapter, so both screens show
        // amounts the same way.
        return ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent, detail.getPayTypeName(),
                " ¥ " + MathUtil.formatBigDecimal(detail.getPaidMoney()));
    }
}
