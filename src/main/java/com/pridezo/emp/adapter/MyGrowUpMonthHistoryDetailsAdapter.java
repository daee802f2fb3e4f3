/*
 * Fills each row of a month's skill detail list from a MyGrowUpMonthHistoryDetailsBean: the skill
 * name, a progress ratio, and either the earned salary or an unfinished label. Rows are inflated
 * once and their views cached in a ViewHolder tag for reuse.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MyGrowUpMonthHistoryDetailsBean;

public class MyGrowUpMonthHistoryDetailsAdapter extends MyBaseAdapter<MyGrowUpMonthHistoryDetailsBean> {

    public MyGrowUpMonthHistoryDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_my_growup_month_history_details, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_my_growup_month_history_details, null);
            }
            viewHolder = new ViewHolder();
            viewHolder.tvSkillLabelName = (TextView) convertView.findViewById(R.id.tvSkillLabelName);
            viewHolder.tvRate = (TextView) convertView.findViewById(R.id.tvRate);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyGrowUpMonthHistoryDetailsBean myGrowUpMonthHistoryDetailsBean = getItem(position);

        viewHolder.tvSkillLabelName.setText(myGrowUpMonthHistoryDetailsBean.getSkillLabelName());

        // Only a reach flag of exactly 1 shows the salary, prefixed with the ￥ sign; any other
        // value, including 0, shows 未完成.
        if (myGrowUpMonthHistoryDetailsBean.getSkillReachFlag() == 1)
            viewHolder.tvStatus.setText("￥ " + myGrowUpMonthHistoryDetailsBean.getSkillSalary());
        else viewHolder.tvStatus.setText("未完成");

        // Progress is printed as current over required with no division, so 3 reached out of a
        // standard count of 5 reads "3/5", and a standard count of 0 reads "3/0" rather than
        // failing.
        viewHolder.tvRate.setText(myGrowUpMonthHistoryDetailsBean.getNowReachCounts() + "/" + myGrowUpMonthHistoryDetailsBean.getStandardCount());

        return convertView;
    }

    public class ViewHolder {
        TextView tvSkillLabelName;
        TextView tvRate;
        TextView tvStatus;
    }
}
