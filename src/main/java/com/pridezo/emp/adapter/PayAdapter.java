/*
 * Lists an order's extra payments, showing each payment type name above its amount as formatted by
 * MathUtil.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.dataaccess.basedata.domain.EmpSvcPayDetailPo;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.MathUtil;

/**
 * 工单的其他支付明细：每行是支付方式名称和金额
 */
public class PayAdapter extends MyBaseAdapter<EmpSvcPayDetailPo> {

    public PayAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        EmpSvcPayDetailPo po = getItem(position);
        // The amount is prefixed by a yuan sign with a space on each side, so it reads " ¥ "
        // followed by the formatted value.
        return ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent, po.getPayTypeName(),
                " ¥ " + MathUtil.formatBigDecimal(po.getPaidMoney()));
    }
}
