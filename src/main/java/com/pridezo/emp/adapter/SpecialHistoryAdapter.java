/*
 * Renders each HistoryOrderInfo in the adapter's list as one row of a special-order history list.
 * Row views are reused through a ViewHolder stored in the view tag. createView inflates the layout
 * only for a new view. Every call then refills the row from the item at that position: paid
 * amount, service time, address, family-type label, audit-state text and service class name.
 * Whether the paid-amount block shows depends on order status, and how the address is shown
 * depends on a shared-preference flag read on every bind.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.SpecialAuditState;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.HistoryOrderInfo;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.assembly.LabelView1;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;

public class SpecialHistoryAdapter extends MyBaseAdapter<HistoryOrderInfo> {

    public SpecialHistoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view gets a fresh holder whose findViewById lookups are cached in the tag. A
        // recycled view reads that holder back, so the lookups run once per row view rather than
        // once per bind.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater,R.layout.special_order_history_item, null);
            } else {
                convertView = inflater.inflate(R.layout.special_order_history_item, null);
            }
            holder.tv_actual_delivery = (TextView) convertView.findViewById(R.id.tv_actual_delivery);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_des = (TextView) convertView.findViewById(R.id.tv_des);
            holder.tv_address = (HideTextView) convertView.findViewById(R.id.tv_address);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tv_serviceCategory = (TextView) convertView.findViewById(R.id.tv_serviceCategory);
            holder.lin_actual_delivery = (LinearLayout) convertView.findViewById(R.id.lin_actual_delivery);
            holder.img_right = (ImageView) convertView.findViewById(R.id.img_right);
            holder.tv_actual_head = (TextView) convertView.findViewById(R.id.tv_actual_head);
            holder.labelView1_type = (LabelView1) convertView.findViewById(R.id.labelView1_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If this item is null, the whole fill block is skipped and the row keeps whatever a
        // recycled view last showed.
        HistoryOrderInfo historyOrderInfo = getList().get(position);

        if (historyOrderInfo != null) {
            // A null paid amount is replaced with zero on the list item itself, so the doubleValue
            // call below cannot throw, and the item keeps the zero afterwards.
            if (historyOrderInfo.paidMoney == null)
                historyOrderInfo.paidMoney = new BigDecimal(0);

            // Cancelled orders use INVISIBLE rather than GONE, so the block keeps its space and
            // row height stays the same. Both branches set visibility because a reused view may
            // carry the other state.
            if(historyOrderInfo.getOrderStatus() == OrderStatus.ORDER_CANCLE.code().intValue()){
                holder.lin_actual_delivery.setVisibility(View.INVISIBLE);
                holder.tv_actual_head.setVisibility(View.INVISIBLE);
            }else {
                holder.lin_actual_delivery.setVisibility(View.VISIBLE);
                holder.tv_actual_head.setVisibility(View.VISIBLE);
            }
            holder.tv_actual_delivery.setText("¥" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(historyOrderInfo.paidMoney.doubleValue()));

            // String concatenation turns a null serviceTime into the text "null" instead of
            // throwing.
            holder.tv_date.setText(historyOrderInfo.serviceTime + "");
            // The preference is read on every bind and defaults to false when absent. When it is
            // true the full address is shown after clear(); otherwise the address is passed to
            // setTextStrEnd with the marker "单元" and the count 1.
            if (SpUtil.getBooleanShareData("isShowDataHistory", false)) {
                holder.tv_address.clear();
                holder.tv_address.setText(historyOrderInfo.getDetailAddress());
            } else {
                holder.tv_address.setTextStrEnd(historyOrderInfo.getDetailAddress(), "单元", 1);
            }

            // The comparison is on the string "2" and is null-safe, so a null or any other family
            // type falls through to the "民" label.
            if("2".equals(historyOrderInfo.getFamilyType())){
                holder.labelView1_type.setText("商");
            }else {
                holder.labelView1_type.setText("民");

            }
            // A null audit state is mapped to 0 before parsing, so parseSpecialAuditState always
            // receives an int.
            holder.tv_state.setText(SpecialAuditState.parseSpecialAuditState(historyOrderInfo.getSpecialAuditState() == null ? 0 : historyOrderInfo.getSpecialAuditState()).getDesc());
            holder.tv_serviceCategory.setText(historyOrderInfo.serviceClassName);
        }
        return convertView;
    }


    /**
     * The holder's fields are filled once when a row view is created and then reused for every
     * later bind of that view.
     */
    public class ViewHolder {
        TextView tv_actual_delivery, tv_date, tv_des, tv_state, tv_serviceCategory, tv_actual_head;
        ImageView img_right;
        HideTextView tv_address;
        LabelView1 labelView1_type;
        LinearLayout lin_actual_delivery;
    }
}
