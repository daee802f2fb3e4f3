/*
 * Lists payable bills, each with a selection checkbox, an order badge, its work order number, pay
 * time, address and amount. Tapping a row flips the bean's selected flag, updates the checkbox to
 * match, and calls onSelect so the owner can read the beans again, for example to total the
 * selected ones. Selection lives in the beans, so each bind restores the checkbox from isSelecte
 * when a view is recycled.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ShouldPayBean;

public class ShouldPayAdapter extends MyBaseAdapter<ShouldPayBean.BillDes> {
    /**
     * May be null; the selection still toggles but no one is told.
     */
    private SelectListener selectListener;

    public ShouldPayAdapter(Context context, SelectListener listener) {
        super(context);
        this.selectListener = listener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_lv_should_pay, null);

            holder = new ViewHolder();
            holder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            // Set once at inflation, because every row uses the same white background.
            holder.itemAll.setBackgroundResource(R.color.white);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            holder.tvWorkOrderNo = (TextView) convertView.findViewById(R.id.tvWorkOrderNo);
            holder.tvPayTime = (TextView) convertView.findViewById(R.id.tvPayTime);
            holder.tvDetailAddress = (TextView) convertView.findViewById(R.id.tvDetailAddress);
            holder.tvPaidMoney = (TextView) convertView.findViewById(R.id.tvPaidMoney);
            holder.imgSpecial = (ImageView) convertView.findViewById(R.id.img_special);
            holder.imgShop = (ImageView) convertView.findViewById(R.id.img_shop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShouldPayBean.BillDes bean = getList().get(position);
        // Always set from the bean, because a recycled view may still show another bill's checkbox
        // state.
        if (bean.isSelecte()) {
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }
        // Checked first, so order type "2" shows only the special badge whatever the source.
        // getOrderType must not return null, since equals is called on it.
        if (bean.getOrderType().equals("2")) {
            holder.imgSpecial.setVisibility(View.VISIBLE);
            holder.imgShop.setVisibility(View.GONE);
        } else if (OrderSource.isMallOrder(bean.getOrderSource())) {
            holder.imgSpecial.setVisibility(View.GONE);
            holder.imgShop.setImageResource(R.mipmap.shop_icon);
            holder.imgShop.setVisibility(View.VISIBLE);
        } else if (bean.getOrderSource() == OrderSource.CONNECTION.getCode()) {
            holder.imgSpecial.setVisibility(View.GONE);
            holder.imgShop.setImageResource(R.mipmap.ic_connection);
            holder.imgShop.setVisibility(View.VISIBLE);
        } else if (OrderSource.isB(bean.getOrderSource())) {
            holder.imgSpecial.setVisibility(View.GONE);
            holder.imgShop.setImageResource(R.mipmap.ic_b);
            holder.imgShop.setVisibility(View.VISIBLE);
        } else {
            holder.imgSpecial.setVisibility(View.GONE);
            holder.imgShop.setVisibility(View.GONE);
        }
        holder.tvWorkOrderNo.setText(bean.getWorkOrderNo());
        holder.tvPayTime.setText(bean.getPayTime());
        holder.tvDetailAddress.setText("地址：" + bean.getDetailAddress());
        // Shows the currency string, a space, and the amount formatted with the app's shared price
        // format.
        holder.tvPaidMoney.setText(mContext.getResources().getString(R.string.yuan) + " " + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.getPaidMoney()));
        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ShouldPayAdapter.class);
                // The new value is taken as the opposite of the checkbox's current state, and then
                // the checkbox is set from the bean so the two stay equal.
                if (holder.cbSelect.isChecked()) {
                    bean.setIsSelecte(false);
                } else {
                    bean.setIsSelecte(true);
                }
                holder.cbSelect.setChecked(bean.isSelecte());
                if (selectListener != null) {
                    // Passes no data, so the listener has to scan the list to find the selected
                    // bills.
                    selectListener.onSelect();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        LinearLayout itemAll;
        CheckBox cbSelect;
        TextView tvWorkOrderNo;
        TextView tvPayTime;
        TextView tvDetailAddress;
        TextView tvPaidMoney;
        ImageView imgSpecial;
        ImageView imgShop;
    }

    public interface SelectListener {
        void onSelect();
    }
}
