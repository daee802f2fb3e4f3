/*
 * Fills a calendar-style grid with one cell per plan day. Each cell shows the month and day, a
 * weekday label, and either the number of planned items or a not-planned marker with a matching
 * background. Each bind also writes the day's date and total to the reading-meter service obtained
 * at construction. That call therefore repeats whenever a cell is redrawn.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.PlanItemBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.DateUtil;

public class MeterReadingPlanAdapter extends MyBaseAdapter<PlanItemBean> {
    /**
     * One service instance per adapter, obtained from ServiceFactory by implementation class and
     * cast to the service interface.
     */
    ReadingMeterService readingMeterService = (ReadingMeterService) ServiceFactory
            .getService(ReadingMeterImpl.class);

    public MeterReadingPlanAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        TextView tv_yueri, tv_xingqi, tv_nub;
        RelativeLayout rly;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_meter_reading_plan, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_yueri = (TextView) convertView.findViewById(R.id.tv_yueri);
            viewHolder.tv_xingqi = (TextView) convertView.findViewById(R.id.tv_xingqi);
            viewHolder.tv_nub = (TextView) convertView.findViewById(R.id.tv_nub);
            viewHolder.rly = (RelativeLayout) convertView.findViewById(R.id.rly);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_yueri.setText(DateUtil.getMonthDay(getList().get(position).getDate()));
        // The first two cells get fixed labels in place of getWeek(), so the list's order decides
        // which days get them; from position 2 on, the bean's week text is shown.
        if (position == 0) {
            viewHolder.tv_xingqi.setText("今天");
        } else if (position == 1) {
            viewHolder.tv_xingqi.setText("明天");
        } else {
            viewHolder.tv_xingqi.setText(getList().get(position).getWeek());
        }
        // A value of 0 switches the text and background to the not-planned state. Any other value
        // is shown as the count, for example 3 shows "3" with the planned background. The
        // displayed value is separate from the total sent to the service.
        if (getList().get(position).getValue() == 0) {
            viewHolder.tv_nub.setText("未计划");
            viewHolder.rly.setBackgroundResource(R.mipmap.ic_plan_calendar_no);
        } else {
            viewHolder.tv_nub.setText(getList().get(position).getValue() + "");
            viewHolder.rly.setBackgroundResource(R.mipmap.ic_plan_calendar_yes);
        }
        //每一个任务的日期，以及指定日期对应日期上的任务总数量；
        readingMeterService.insertCountByDate(getList().get(position).getDate(), getList().get(position).getTotal());
        return convertView;
    }
}
