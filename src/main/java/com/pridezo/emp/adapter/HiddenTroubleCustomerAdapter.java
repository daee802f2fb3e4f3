/*
 * Binds rows of hidden-danger records for a customer: the danger content, an attachment line, the
 * found date and a combined status. Every value comes from getDangerInfo() of the item at the
 * row's position. The status reads rectified or not rectified, with an informed suffix only when
 * the inform status is present and equals the informed code. The isClick flag, set from outside,
 * hides the arrow on the right of each row when rows are next bound.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.HiddenTroubleInfoStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInformStateType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.DateUtil;

public class HiddenTroubleCustomerAdapter extends MyBaseAdapter<SvcHiddenDangerInfoOrderWithImages> {
    /**
     * When true the right arrow is hidden on every row; the change shows when rows are next bound,
     * for example after notifyDataSetChanged.
     */
    private boolean isClick = false;
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
    public HiddenTroubleCustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and find child views only for a new row; a recycled row reuses the holder kept
        // in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_view_hidden_danger_customer, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_view_hidden_danger_customer, null);
            }
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.item_view_hidden_danger_customer_content = convertView.findViewById(R.id.item_view_hidden_danger_customer_content);
            holder.item_view_hidden_danger_customer_time = convertView.findViewById(R.id.item_view_hidden_danger_customer_time);
            holder.item_view_hidden_danger_customer_state = convertView.findViewById(R.id.item_view_hidden_danger_customer_state);
            holder.item_view_hidden_danger_customer_attach = convertView.findViewById(R.id.item_view_hidden_danger_customer_attach);
            holder.item_view_hidden_danger_customer_right_iv = convertView.findViewById(R.id.item_view_hidden_danger_customer_right_iv);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_view_hidden_danger_customer_content.setText(getList().get(position).getDangerInfo().getHiddenDangerContentString());
        //附加内容为空时显示--
        holder.item_view_hidden_danger_customer_attach.setText(new StringBuilder().append(TextUtils.isEmpty(getList().get(position).getDangerInfo().getHiddenDangerAttachString()) ?  "--" :  getList().get(position).getDangerInfo().getHiddenDangerAttachString()).append("改").toString());
        // The found date is shown in the yyyy.MM.dd pattern via DateUtil.
        holder.item_view_hidden_danger_customer_time.setText(DateUtil.getFormatDate(getList().get(position).getDangerInfo().getFindDate(), "yyyy.MM.dd"));
        String state;
        //隐患已整改
        if (getList().get(position).getDangerInfo().getImproveStatus() == HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode()) {
            state = "已整改";
        } else {
            //隐患未整改
            state = "未整改";
        }
        String ins = state;
        // Null is checked first so the comparison runs only on a present value; a rectified and
        // informed record reads "已整改 | 已告知", while a null or other inform status leaves only the
        // base state.
        if (getList().get(position).getDangerInfo().getInformStatus() != null) {
            //已告知
            if (getList().get(position).getDangerInfo().getInformStatus() == HiddenTroubleInformStateType.HIDDEN_TROUBLE_INFORM.getCode()) {
                ins = state + " | 已告知";
            }
        }
        holder.item_view_hidden_danger_customer_state.setText(ins);

        // Both branches set visibility, so a recycled row always follows the current flag.
        if (isClick){
            holder.item_view_hidden_danger_customer_right_iv.setVisibility(View.GONE);
        }else{
            holder.item_view_hidden_danger_customer_right_iv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_view_hidden_danger_customer_attach;
        TextView item_view_hidden_danger_customer_content;
        TextView item_view_hidden_danger_customer_time;
        ImageView item_view_hidden_danger_customer_right_iv;
        TextView item_view_hidden_danger_customer_state;
    }
}
