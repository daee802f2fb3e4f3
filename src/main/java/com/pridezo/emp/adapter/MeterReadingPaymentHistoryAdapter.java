/*
 * Binds payment history records into list rows. Each row shows the formatted amount, the date, a
 * status label chosen from the record's status, and a divider that is hidden on the last row. Row
 * clicks are forwarded to the OnClickItemListener given at construction. So are taps on the cancel
 * and pay buttons, which appear only for records still in progress. Views are recycled through a
 * ViewHolder kept in the row's tag, so every bind resets the visible state it touches.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.PaymentHistoryBean;
import com.pridezo.emp.enums.PaymentStatus;
import com.pridezo.emp.utils.DateUtil;

public class MeterReadingPaymentHistoryAdapter extends MyBaseAdapter<PaymentHistoryBean> {
    /**
     * Receives row, cancel and payment events; when it is null every click handler below does
     * nothing.
     */
    private OnClickItemListener onClickItemListener;

    public MeterReadingPaymentHistoryAdapter(Context context, OnClickItemListener onClickItemListener) {
        super(context);
        this.onClickItemListener = onClickItemListener;
    }

    public class ViewHolder {
        LinearLayout itemAll;
        TextView tvGiveBillMoney, tvStatus, tvGiveBillTime, tvCancel, tvPayment;
        LinearLayout llProcessing;
        View vLine;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are inflated and looked up only for a new row; a recycled row already
        // carries its ViewHolder in its tag, stored just below.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_payment_history, null);
            viewHolder = new ViewHolder();
            viewHolder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            viewHolder.tvGiveBillMoney = (TextView) convertView.findViewById(R.id.tvGiveBillMoney);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            viewHolder.tvGiveBillTime = (TextView) convertView.findViewById(R.id.tvGiveBillTime);
            viewHolder.llProcessing = (LinearLayout) convertView.findViewById(R.id.llProcessing);
            viewHolder.tvCancel = (TextView) convertView.findViewById(R.id.tvCancel);
            viewHolder.tvPayment = (TextView) convertView.findViewById(R.id.tvPayment);
            viewHolder.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PaymentHistoryBean bean = getList().get(position);
        viewHolder.tvGiveBillMoney.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.giveBillMoney));
        viewHolder.tvGiveBillTime.setText(DateUtil.getYearMonthDay2(bean.giveBillTime));
        // A fresh listener is attached on each bind so it captures this position and bean, not
        // those of the record the recycled row showed before.
        viewHolder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.clickItem(position, String.valueOf(bean.giveBillId));
                }
            }
        });
        // Only PROCESSING shows the cancel/pay strip. COMPLETE and CANCEL hide it again, which
        // matters because a recycled row may have shown it for an earlier record.
        switch (PaymentStatus.getPaymentStatus(bean.status)) {
            case COMPLETE:
                viewHolder.tvStatus.setText("缴费成功");
                viewHolder.llProcessing.setVisibility(View.GONE);
                break;
            case PROCESSING:
                viewHolder.tvStatus.setText("等待缴款");
                viewHolder.llProcessing.setVisibility(View.VISIBLE);
                // Both buttons pass thirdOrderNo, not giveBillId; cancel also passes the position,
                // and payment passes the amount to be paid.
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickItemListener != null) {
                            onClickItemListener.cancel(position, bean.thirdOrderNo);
                        }
                    }
                });
                viewHolder.tvPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickItemListener != null) {
                            onClickItemListener.payment(bean.thirdOrderNo, bean.giveBillMoney);
                        }
                    }
                });
                break;
            case CANCEL:
                viewHolder.tvStatus.setText("已取消");
                viewHolder.llProcessing.setVisibility(View.GONE);
                break;
        }
        // The divider shows only between rows: with 5 rows, position 4 hides it and positions 0 to
        // 3 show it.
        if (getCount() - 1 == position) {
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Callbacks for the three row actions; clickItem gets the id as a string, converted from
     * giveBillId with String.valueOf.
     */
    public interface OnClickItemListener {
        void clickItem(int position, String giveBillId);

        void cancel(int position, String thirdOrderNo);

        void payment(String thirdOrderNo, double neeAmount);

    }
}
