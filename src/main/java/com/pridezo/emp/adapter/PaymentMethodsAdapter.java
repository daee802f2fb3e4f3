/*
 * Shows payment methods as a single-choice list. Each row shows the item's name and a checkbox
 * that mirrors its isSelect flag. Tapping a row marks only that item as selected and redraws the
 * list, then maps the item's t code through PaymentMethodsEnum to call one of the four MOnClick
 * methods. The selection state lives on the list's items, not in the adapter, so any code that
 * reads the list afterwards sees the choice.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.PaymentModeBean;
import com.pridezo.emp.enums.PaymentMethodsEnum;

/**
 * 收款方式单选列表：点击一行即选中该方式（isSelect），并按方式回调。
 */
public class PaymentMethodsAdapter extends MyBaseAdapter<PaymentModeBean.PaymentMethods> {

    /**
     * One callback per payment kind. select calls at most one of these per tap, and none when the
     * mapped enum value is not one of the four listed cases.
     */
    public interface MOnClick {
        void wxCode();

        void userApp();

        void cash();

        void ali();
    }

    /**
     * May be null; select then still updates and redraws the selection but reports nothing.
     */
    private MOnClick mOnClick;

    public PaymentMethodsAdapter(Context context, MOnClick onClick) {
        super(context);
        mOnClick = onClick;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_connection_pay_mode, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_connection_pay_mode_title);
            holder.cb = (CheckBox) convertView.findViewById(R.id.item_connection_pay_mode_cb);
            holder.img = (ImageView) convertView.findViewById(R.id.item_connection_pay_mode_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PaymentModeBean.PaymentMethods bean = list.get(position);
        holder.title.setText(bean.name);
        holder.cb.setChecked(bean.isSelect);
        // The checkbox is display-only, so the row's listener is the only way to change the
        // selection; a clickable checkbox would toggle itself without clearing the other rows.
        holder.cb.setClickable(false);
        // The icon is hidden on every row, including recycled ones.
        holder.img.setVisibility(View.GONE);
        // The listener is replaced on every bind so that a recycled row selects the item it now
        // shows, not the item it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(bean);
            }
        });
        return convertView;
    }

    private void select(PaymentModeBean.PaymentMethods selected) {
        for (PaymentModeBean.PaymentMethods item : list) {
            // Items are compared by reference, so only the tapped instance ends up selected and
            // every other item is cleared, even one that is equal by content.
            item.isSelect = item == selected;
        }
        // The list is redrawn whether or not a listener is set.
        notifyDataSetChanged();
        if (mOnClick == null) {
            return;
        }
        switch (PaymentMethodsEnum.getPaymentMethodsEnum(selected.t)) {
            case WX_CODE:
                mOnClick.wxCode();
                break;
            case USER_APP:
                mOnClick.userApp();
                break;
            case CASH:
                mOnClick.cash();
                break;
            case ALI_PAY:
                mOnClick.ali();
                break;
            default:
                break;
        }
    }

    class ViewHolder {
        TextView title;
        CheckBox cb;
        ImageView img;
    }
}
