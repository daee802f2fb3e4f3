/*
 * Lists hidden dangers, one row each, showing the danger content, its attachment description, the
 * deadline and the improvement status. DateUtil reformats the deadline, and the raw server string
 * is shown when it does not parse. A ViewHolder kept in the view tag lets reused rows skip the id
 * lookups, and a divider separates every row except the last.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.HiddenDangerListVo;
import com.pridezo.emp.utils.DateUtil;

import java.text.ParseException;

public class SecurityCheckHiddenDangerAdapter extends MyBaseAdapter<HiddenDangerListVo> {
    public SecurityCheckHiddenDangerAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // inflate through the monitoring SDK
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_elv_order_safe_child, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_elv_order_safe_child, null);
            }
            holder = new ViewHolder();
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_suoshu = (TextView) convertView.findViewById(R.id.tv_suoshu);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_zhenggai = (TextView) convertView.findViewById(R.id.tv_zhenggai);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.view = convertView.findViewById(R.id.view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is hidden on every row.
        holder.iv.setVisibility(View.GONE);
        holder.tv_type.setText(getList().get(position).getHiddenDangerContent());
        holder.tv_suoshu.setText(getList().get(position).getHiddenDangerAttachDesc());

        // A null deadline clears the text, so a reused row does not show the previous row's date;
        // on ParseException the unformatted value is shown instead of leaving the field blank.
        if(getList().get(position).getLimitChangeDate()!=null) {
            try {
                holder.tv_time.setText(DateUtil.getDateFromeServerTime(getList().get(position).getLimitChangeDate()));
            } catch (ParseException e) {
                holder.tv_time.setText(getList().get(position).getLimitChangeDate());
            }
        }
        else{
            holder.tv_time.setText("");
        }

        holder.tv_zhenggai.setText(getList().get(position).getImproveStatusDesc());
        // The divider under the row is hidden only on the last row and shown again on every other
        // row, since a reused view keeps the visibility it was last given.
        if((getList() != null && getList().size()-1 == position)){
            holder.view.setVisibility(View.GONE);
        }
        else{
            holder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_suoshu;
        TextView tv_time;
        TextView tv_zhenggai;
        TextView tv_type;
        View view;
        ImageView iv;
    }
}
