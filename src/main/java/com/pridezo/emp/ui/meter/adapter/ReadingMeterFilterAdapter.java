/*
 * Supplies text rows for a filter picker and marks which rows are selected. The flag passed at
 * construction fixes the row layout. Flag 4 also switches selection to a multi-choice list matched
 * by text; every other flag uses a single selected position. The caller sets the selection with
 * setCheckP and redraws the list to apply it.
 */
package com.pridezo.emp.ui.meter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

import java.util.List;

/**
 * 选择器adapter
 */
public class ReadingMeterFilterAdapter extends MyBaseAdapter<String> {
    public ReadingMeterFilterAdapter(Context context,int flag){
        super(context);
        // The field initializer for mFlag runs before this constructor body, so the value assigned
        // here is the one kept.
        mFlag = flag;
    }
    /**
     * -1 matches no position, so nothing is selected until setCheckP(int) is called.
     */
    int cp = -1;
    List<String> list_cp;
    public void setCheckP(int p){
        cp = p;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list take effect on
     * the next redraw.
     */
    public void setCheckP(List<String> p){
        list_cp = p;
    }

    public int getCheckP(){
        return cp;
    }
    int mFlag = 0;// 决定条目布局；4 时按 list_cp 多选，其他按 cp 单选
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            // Flags 1 and 4 share one layout and flag 2 has its own; any other value falls back to
            // the third layout.
            if(mFlag==1 || mFlag==4) {
                convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.read_filter_item_layout, null);
            }else if(mFlag==2){
                convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.read_filter_item_layout_new, null);
            }else{
                convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.read_filter_item_layout1, null);
            }
            holder = new ViewHolder();
            holder.tv_filter = (TextView) convertView.findViewById(R.id.tv_filter);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        String s = getItem(position);
        holder.tv_filter.setText(s);
        // The default text colour is set on every bind because a recycled row may still carry the
        // highlight colour from a selected position.
        holder.tv_filter.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        // In multi-choice mode a row is selected when its text is in list_cp, so equal strings at
        // different positions are all selected together. A null or empty list selects nothing.
        if(mFlag==4) {
            if(null!=list_cp && list_cp.size()>0) {
                if(list_cp.contains(s)) {
                    holder.tv_filter.setSelected(true);
                }else{
                    holder.tv_filter.setSelected(false);
                }
            }else{
                holder.tv_filter.setSelected(false);
            }
        }else if(cp==position) {
            holder.tv_filter.setSelected(true);
            if(mFlag==2){
                holder.tv_filter.setTextColor(mContext.getResources().getColor(R.color.color_00a0d2));
            }
        }else{
            holder.tv_filter.setSelected(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_filter;
    }

}
