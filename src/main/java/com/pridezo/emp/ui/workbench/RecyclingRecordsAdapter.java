/*
 * Renders each recycling record as a flat list row showing its id, status text and formatted time.
 * Rows are reused through a ViewHolder kept in the view's tag, so the findViewById calls run only
 * when a row is first inflated.
 */
package com.pridezo.emp.ui.workbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.RecyclingBean;
import com.pridezo.emp.utils.DateUtil;

public class RecyclingRecordsAdapter extends MyBaseAdapter<RecyclingBean.DataBean> {


    public RecyclingRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row's root layout parameters are not applied
            // from the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_recycling_item, null);
            holder.tv_recoveryordernumber = (TextView) convertView.findViewById(R.id.tv_recoveryordernumber);
            holder.tv_recycling_state = (TextView) convertView.findViewById(R.id.tv_recycling_state);
            holder.tv_recycling_date = (TextView) convertView.findViewById(R.id.tv_recycling_date);
            convertView.setTag(holder);

        } else {
            // A reused row already has its holder in the tag from the first inflation.
            holder = (ViewHolder) convertView.getTag();
        }

        RecyclingBean.DataBean item = getItem(position);
        if (item != null) {
            holder.tv_recoveryordernumber.setText(item.getReclaimId() + "");
            // Status 0 shows "取消" and 1 shows "待退回"; any other value, for example 2, shows "已完成".
            int reclaimStatus = item.getReclaimStatus();
            if (reclaimStatus == 0) {//0:取消
                holder.tv_recycling_state.setText("取消");
            } else if (reclaimStatus == 1) {//1:待退回
                holder.tv_recycling_state.setText("待退回");
            } else {
                holder.tv_recycling_state.setText("已完成");
            }
            // The reclaim time is converted from a long to a Date and then formatted through
            // DateUtil.
            holder.tv_recycling_date.setText(DateUtil.getFormatDate(DateUtil.formatLongToDate(item.getReclaimTime()), "yyy.MM.dd HH:mm"
            ));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_recoveryordernumber;
        TextView tv_recycling_state;
        TextView tv_recycling_date;
    }
}
