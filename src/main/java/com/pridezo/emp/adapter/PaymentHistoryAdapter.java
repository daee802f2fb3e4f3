/*
 * Lists payment history records, one row per PaymentHistoryBean, showing the formatted amount, the
 * time and a status label chosen from the bean's status code. Row views are reused through a
 * ViewHolder kept in the view tag, so every bind has to reset the processing buttons and the
 * divider rather than rely on the inflated defaults. Clicks go to the OnClickItemListener given at
 * construction: a row tap passes the bill id, while the cancel and pay buttons, shown only for
 * processing records, pass the third-party order number.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.PaymentHistoryBean;
import com.pridezo.emp.enums.PaymentStatus;

/**
 * 支付订单 支付历史适配器
 *
 */
public class PaymentHistoryAdapter extends MyBaseAdapter<PaymentHistoryBean> {

    /**
     * Receives row, cancel and pay clicks; when null, each click handler only makes its MethodInfo
     * enter and end calls.
     */
    private OnClickItemListener onClickItemListener;

    public PaymentHistoryAdapter(Context context, OnClickItemListener onClickItemListener) {
        super(context);
        this.onClickItemListener = onClickItemListener;
    }


    /**
     * On first creation the child views are looked up once and cached in a ViewHolder set as the
     * tag; on every call the bean at position is then bound. Listeners are attached again on each
     * bind because a recycled view still holds closures that captured the position and bean of the
     * row it showed before.
     */
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_payment_history, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater,
                        R.layout.item_lv_payment_history, null);
            }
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
        // The list is indexed directly by position, so getCount must not exceed the list size.
        final PaymentHistoryBean bean = getList().get(position);
        viewHolder.tvGiveBillMoney.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.giveBillMoney));
        viewHolder.tvGiveBillTime.setText(bean.giveBillTime);
        viewHolder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PaymentHistoryAdapter.class);
                if (onClickItemListener != null) {
                    onClickItemListener.clickItem(position, bean.giveBillId);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // The status sets both the label and whether llProcessing shows; the default branch sets
        // neither, so for an unmatched status a recycled row keeps the label and button visibility
        // of its previous row.
        switch (PaymentStatus.getPaymentStatus(bean.status)) {
            // Shows the success label ("payment succeeded") and hides the cancel and pay buttons.
            case COMPLETE:
                viewHolder.tvStatus.setText("缴费成功");
                viewHolder.llProcessing.setVisibility(View.GONE);
                break;
            // Shows the awaiting-payment label and the button row; only this status attaches
            // cancel and pay listeners.
            case PROCESSING:
                viewHolder.tvStatus.setText("等待缴款");
                viewHolder.llProcessing.setVisibility(View.VISIBLE);
                // Cancel passes the row position along with the third-party order number.
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, PaymentHistoryAdapter.class);
                        if (onClickItemListener != null) {
                            onClickItemListener.cancel(position, bean.thirdOrderNo);
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });
                // Pay passes the order number and the amount to be paid; no position is needed.
                viewHolder.tvPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, PaymentHistoryAdapter.class);
                        if (onClickItemListener != null) {
                            onClickItemListener.payment(bean.thirdOrderNo, bean.giveBillMoney);
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });
                break;
            // Shows the cancelled label; the buttons are hidden, so listeners left from an earlier
            // bind cannot be tapped.
            case CANCEL:
                viewHolder.tvStatus.setText("已取消");
                viewHolder.llProcessing.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Hides the divider under the last row only; with 5 records, position 4 hides it and
        // positions 0 to 3 set it visible again to undo any earlier reuse.
        if (getCount() - 1 == position) {
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a view is first inflated.
     */
    public class ViewHolder {
        LinearLayout itemAll;
        TextView tvGiveBillMoney;
        TextView tvStatus;
        TextView tvGiveBillTime;
        LinearLayout llProcessing;
        TextView tvCancel;
        TextView tvPayment;
        View vLine;
    }

    /**
     * clickItem gets the row position and bill id, cancel the position and third-party order
     * number, payment that order number and the amount.
     */
    public interface OnClickItemListener {
        void clickItem(int position, String orderId);

        void cancel(int position, String thirdOrderNo);

        void payment(String thirdOrderNo, double totalPrice);
    }
}
