/*
 * Shows one row per plan entry: the plan date as month and day, and a progress count with the
 * planned part in colour. createView reuses recycled rows through the ViewHolder tag and rebinds
 * both texts on every call.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MyPlanBean;

import java.util.Calendar;
import java.util.Date;

public class MyPlanAdapter extends MyBaseAdapter<MyPlanBean> {

    public MyPlanAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        TextView tv_month;
        TextView tv_schedule;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                view = inflater.inflate(R.layout.item_my_plan, null);
            } else {
                view = XMLParseInstrumentation.inflate(inflater, R.layout.item_my_plan, null);
            }
            holder.tv_month = view.findViewById(R.id.tv_month);
            holder.tv_schedule = view.findViewById(R.id.tv_schedule);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        MyPlanBean item = getItem(position);
        // planTime must match DateUtils.defaultPattern for the parse to give the date that the
        // Calendar then reads.
        Date date = DateUtils.parseToDate(item.getPlanTime(), DateUtils.defaultPattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so one is added; a plan date of 5 March gives month 3, day
        // 5 and the text "3月5号".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        holder.tv_month.setText(month + "月" + day + "号");
        // Only the planned count is wrapped in the coloured font tag; with planned 3 and countAll
        // 10, the row shows a coloured "3" followed by "/10".
        String str = "<font color=\"#ee8b49\">" + item.getPlanned() + "</font>/"+item.getCountAll();
        holder.tv_schedule.setText(Html.fromHtml(str));
        return view;
    }
}
