/*
 * Fills the left-hand date column of a time picker, showing each CanBookDaysBean's weekTab and
 * dateTab. The row at the stored selected position is drawn in the highlight colour and every
 * other row in grey. setGroupPositionSelect only records the index, so the highlight moves when
 * rows are next bound.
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
import com.pridezo.emp.bean.CanBookDaysBean;

/**
 * 选择时间的左侧日期列表
 */
public class ChoicesTimeLeftAdapter extends MyBaseAdapter<CanBookDaysBean> {

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int oPosition = -1;
    public ChoicesTimeLeftAdapter(Context context) {
        super(context);
    }
    public void setGroupPositionSelect(int positionSelect){
        this.oPosition = positionSelect;
    }
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflate = LayoutInflater.from(mContext);
            convertView = XMLParseInstrumentation.inflate(inflate, R.layout.time_left_item, null);
            viewHolder.mWeekName = (TextView)convertView.findViewById(R.id.tv_week_name);
            viewHolder.mDate = (TextView)convertView.findViewById(R.id.tv_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both colour branches set both text views, so a recycled row that was highlighted returns
        // to grey when it shows an unselected date.
        if (position == oPosition){
            viewHolder.mWeekName.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            viewHolder.mDate.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }else{
            viewHolder.mWeekName.setTextColor(mContext.getResources().getColor(R.color.color_b5b5b5));
            viewHolder.mDate.setTextColor(mContext.getResources().getColor(R.color.color_b5b5b5));
        }
        // Reads the bean at this position through the base adapter and copies its two labels
        // straight into the row.
        CanBookDaysBean canBookDaysBean = getItem(position);
        viewHolder.mWeekName.setText(canBookDaysBean.weekTab);
        viewHolder.mDate.setText(canBookDaysBean.dateTab);
        return convertView;
    }
    class ViewHolder{
       TextView mWeekName;
       TextView mDate;
    }
}
