/*
 * Fills the right-hand time-slot column of a time picker. Each row shows the slot's timeTypeName
 * and a "start-end" label. Its background, text colour, clickability and state label come from two
 * sources: the selected index set through setGroupPositionSelect, and the slot's optionalState.
 * The optionalState rules are applied last, so they can override the selection styling. The
 * planStatus decides whether the mLlNormal block is shown.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;

/**
 * 选择时间的右侧时段列表
 */
public class ChoicesTimeRightAdapter extends MyBaseAdapter<ChangeOrderDoorTimeBean> {
    /**
     * -1 matches no position, so no slot starts out selected.
     */
    private int oPosition = -1;
    public ChoicesTimeRightAdapter(Context context) {
        super(context);
    }
    /**
     * Stores the index only; the change takes effect when rows are next bound.
     */
    public void setGroupPositionSelect(int positionSelect){
        this.oPosition = positionSelect;
    }
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflate = LayoutInflater.from(mContext);
            convertView = XMLParseInstrumentation.inflate(inflate, R.layout.time_right_item, null);
            viewHolder.mWeekName = (TextView)convertView.findViewById(R.id.tv_week_name);
            viewHolder.mState = (TextView)convertView.findViewById(R.id.tv_state);
            viewHolder.tv_subscribe_is_full = (TextView) convertView.findViewById(R.id.tv_subscribe_is_full);
            viewHolder.mllAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
            viewHolder.mLlNormal = (LinearLayout) convertView.findViewById(R.id.ll_normal);
            viewHolder.mDate = (TextView)convertView.findViewById(R.id.tv_date);
            viewHolder.mRlyChoicesTime = (RelativeLayout)convertView.findViewById(R.id.rly_choices_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ChangeOrderDoorTimeBean canBookDaysBean = getItem(position);

        // Visibility is set in both branches so a recycled row does not keep the state of the slot
        // it showed before.
        if(canBookDaysBean.getPlanStatus() == 509){
            viewHolder.mLlNormal.setVisibility(View.GONE);
        }else{
            viewHolder.mLlNormal.setVisibility(View.VISIBLE);
        }

        // This is a first pass that the optionalState block below may overwrite. Only state 0
        // leaves it as is. State 2 always gets the selected look, and any other state always gets
        // the false background and grey text. For example, if oPosition is 3 and slot 3 has state
        // 1, slot 3 still shows grey.
        if (position == oPosition){
            viewHolder.mRlyChoicesTime.setBackgroundResource(R.drawable.time_choices_sold_true);
            viewHolder.mDate.setTextColor(Color.parseColor("#00a2d0"));
        }else{
            viewHolder.mRlyChoicesTime.setBackgroundResource(R.drawable.time_choices_sold);
            viewHolder.mDate.setTextColor(Color.parseColor("#969696"));
        }

        // State 0 makes mllAll not clickable. Every other state makes it clickable, and only
        // states other than 0 and 2 show the mState label.
        if (canBookDaysBean.optionalState == 0){
            viewHolder.mllAll.setClickable(false);
            viewHolder.mState.setVisibility(View.GONE);
        }else if (canBookDaysBean.optionalState == 2){
            viewHolder.mllAll.setClickable(true);
            viewHolder.mState.setVisibility(View.GONE);
            viewHolder.mRlyChoicesTime.setBackgroundResource(R.drawable.time_choices_sold_true);
            viewHolder.mDate.setTextColor(Color.parseColor("#00a2d0"));
        }else{
            viewHolder.mllAll.setClickable(true);
            viewHolder.mState.setVisibility(View.VISIBLE);
            viewHolder.mRlyChoicesTime.setBackgroundResource(R.drawable.time_choices_sold_false);
            viewHolder.mDate.setTextColor(Color.parseColor("#969696"));
        }
        viewHolder.mWeekName.setText(canBookDaysBean.timeTypeName);
        // Joins the two times with a hyphen, so a slot whose start is 08:00 and end is 10:00 shows
        // "08:00-10:00".
        viewHolder.mDate.setText(canBookDaysBean.startTime + "-" + canBookDaysBean.endTime);

        return convertView;
    }
    /**
     * Caches the row's views in its tag so lookups happen only when a row is first inflated.
     */
    class ViewHolder{
       TextView mWeekName;
       TextView mState;
       TextView tv_subscribe_is_full;
       TextView mDate;
       LinearLayout mllAll;
        LinearLayout mLlNormal;
       RelativeLayout mRlyChoicesTime;
    }
}
