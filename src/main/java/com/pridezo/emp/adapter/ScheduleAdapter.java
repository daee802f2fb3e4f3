/*
 * Binds one calendar statistics entry per row to a list item that shows its date label and up to
 * three counts: work orders, special items and meter readings. The three setters switch each count
 * column on or off. The flags are read on every bind, so a change only shows once the list rebinds
 * its rows. The server time given to the constructor is passed to each entry to build its date
 * text.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.order.dao.EmpSvcWorkOrderDao;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

import java.util.Date;

/**
 * 排班Adapter
 */
public class ScheduleAdapter extends MyBaseAdapter<EmpSvcWorkOrderDao.CalendarStatisticsInfo> {
    /**
     * Each flag starts false, so a new adapter hides all three count columns until the matching
     * setter is called.
     */
    private boolean isShowDaily;
    private boolean isShowSpecial;
    private boolean isReadingMeter;
    /**
     * Reference time handed to getDateShow for every row; nothing in this class replaces it after
     * construction.
     */
    Date serverTimeDate;

    public void setShowDaily(boolean showDaily) {
        isShowDaily = showDaily;
    }

    public void setShowSpecial(boolean showSpecial) {
        isShowSpecial = showSpecial;
    }

    public void setReadingMeter(boolean showReadingMeter) {
        isReadingMeter = showReadingMeter;
    }

    public ScheduleAdapter(Context context, Date serverTimeDate) {
        super(context);
        this.serverTimeDate = serverTimeDate;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout once and keeps its four text views in a ViewHolder stored
        // as the view's tag. A recycled row reads that holder back instead of searching the view
        // tree again.
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater mInflater = LayoutInflater.from(mContext);
            if (!(mInflater instanceof LayoutInflater)) {
                convertView = mInflater.inflate(
                        R.layout.item_lv_schedule, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(mInflater,
                        R.layout.item_lv_schedule, null);
            }
            holder.tvDate = (TextView) convertView
                    .findViewById(R.id.tvDate);
            holder.tvWorkOrderNum = (TextView) convertView
                    .findViewById(R.id.tvWorkOrderNum);
            holder.tvSpecialNum = (TextView) convertView
                    .findViewById(R.id.tvSpecialNum);
            holder.tvMeterNum = (TextView) convertView
                    .findViewById(R.id.tvReadingNum);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EmpSvcWorkOrderDao.CalendarStatisticsInfo statisticsInfo = getList().get(position);
        holder.tvDate.setText(statisticsInfo.getDateShow(serverTimeDate));
        // Each count is either shown with its value or set GONE, and one branch runs on every
        // bind, so a recycled row never keeps the visibility it had under the previous flag state.
        if (isShowDaily) {
            holder.tvWorkOrderNum.setVisibility(View.VISIBLE);
            holder.tvWorkOrderNum.setText(String.valueOf(statisticsInfo.getWorkOrderNum()));
        } else {
            holder.tvWorkOrderNum.setVisibility(View.GONE);
        }
        if (isShowSpecial) {
            holder.tvSpecialNum.setVisibility(View.VISIBLE);
            holder.tvSpecialNum.setText(String.valueOf(statisticsInfo.getSpecialNum()));
        } else {
            holder.tvSpecialNum.setVisibility(View.GONE);
        }
        if (isReadingMeter) {
            holder.tvMeterNum.setVisibility(View.VISIBLE);
            holder.tvMeterNum.setText(String.valueOf(statisticsInfo.getReadingMeterNum()));
        } else {
            holder.tvMeterNum.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's text views so binding avoids repeated findViewById calls.
     */
    public class ViewHolder {
        TextView tvDate;
        TextView tvWorkOrderNum;
        TextView tvSpecialNum;
        TextView tvMeterNum;
    }

}
