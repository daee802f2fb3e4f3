/*
 * Shows payment ways in the platform's single-choice row. Tapping a row makes it the only selected
 * way and redraws the list. It then calls wx, zfb or other on MOnClick, depending on whether the
 * item's t equals the WX code, the ZFB code, or neither.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.PaymentModeBean.PaymentWay;
import com.pridezo.emp.enums.PaymentMode;

/**
 * 付款方式单选列表：点一行即选中它，并按它是微信、支付宝还是其他方式回调
 */
public class ShouldPaymentAdapter extends MyBaseAdapter<PaymentWay> {

    /**
     * Must be non-null, because every row tap calls one of its methods.
     */
    private MOnClick mOnClick;

    public ShouldPaymentAdapter(Context context, MOnClick onClick) {
        super(context);
        mOnClick = onClick;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        final PaymentWay way = getItem(position);
        CheckedTextView tv = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        tv.setText(way.name);
        // The check state is read from isSelect on each bind, since a recycled row still holds the
        // last item's state.
        tv.setChecked(way.isSelect);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PaymentWay item : getList()) {
                    // Reference comparison leaves only the tapped instance selected.
                    item.isSelect = item == way;
                }
                notifyDataSetChanged();
                // Any t that matches neither code goes to other.
                if (way.t == PaymentMode.WX.code) {
                    mOnClick.wx();
                } else if (way.t == PaymentMode.ZFB.code) {
                    mOnClick.zfb();
                } else {
                    mOnClick.other();
                }
            }
        });
        return convertView;
    }

    public interface MOnClick {
        void wx();

        void zfb();

        void other();
    }
}
