/*
 * Lists one year's months, each row showing the month on the left and its salary on the right.
 * Rows are built in code, not inflated: a horizontal LinearLayout with two equal-weight text
 * columns. Each row is cached in a ViewHolder tag and rebound when reused.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MyGrowUpMonthHistoryMonthBean;

/**
 * 成长值历史中某一年的月份列表：左边月份，右边该月薪酬
 */
public class MyGrowUpMonthHistoryMonthAdapter extends MyBaseAdapter<MyGrowUpMonthHistoryMonthBean> {

    public MyGrowUpMonthHistoryMonthAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // dp(15) at density 2.0 gives 30 px of side padding, and the row height is fixed at 44
            // dp.
            int padding = dp(15);
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, 0, padding, 0);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            holder = new ViewHolder();
            holder.tvMonth = new TextView(mContext);
            holder.tvMonth.setTextColor(Color.parseColor("#222222"));
            holder.tvSalary = new TextView(mContext);
            holder.tvSalary.setTextColor(Color.parseColor("#666666"));
            holder.tvSalary.setGravity(Gravity.END);
            // Width 0 with weight 1 on both columns splits the row in half, whatever the length of
            // the text.
            row.addView(holder.tvMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.tvSalary, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyGrowUpMonthHistoryMonthBean bean = getList().get(position);
        holder.tvMonth.setText(bean.getMonths());
        holder.tvSalary.setText(bean.getSalary() == null ? "" : bean.getSalary());
        return convertView;
    }

    /**
     * Converts dp to pixels for this context's density and truncates the result; dp(44) at density
     * 1.5 is 66 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Being static, a holder keeps no reference to the adapter instance.
     */
    static class ViewHolder {
        TextView tvMonth;
        TextView tvSalary;
    }
}
