/*
 * Renders time slots for rescheduling a visit as grid cells, styles each by its optionalState, and
 * reports taps on free slots to the OnClickItem given at construction. A cell is inflated once and
 * its views are cached in a ViewHolder tag. Every bind restyles the cell fully, because a recycled
 * cell may still carry another slot's state. setViewState sets the tvMan visibility, the text
 * color and a white background, and state 2 then lays its pressed drawable over that reset.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ChangeOrderDoorTimeBean;

/**
 * 改约上门时间的时段格子。optionalState：0 可选，2 已选（锁定中），其他不可选
 */
public class ChangeOrderDoorTimeAdapter extends MyBaseAdapter<ChangeOrderDoorTimeBean> {
    private OnClickItem onClickItem;

    public ChangeOrderDoorTimeAdapter(Context context, OnClickItem onClickItem) {
        super(context);
        this.onClickItem = onClickItem;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_service_time, null);
            holder = new ViewHolder();
            holder.itemAll = (RelativeLayout) convertView.findViewById(R.id.itemAll);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvMan = (TextView) convertView.findViewById(R.id.tvMan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ChangeOrderDoorTimeBean bean = getItem(position);
        holder.tvTime.setText(bean.startTime);
        if (bean.optionalState == 0) {
            setViewState(holder, View.GONE, R.color.black);
        } else if (bean.optionalState == 2) {
            // The pressed background has to be set after setViewState, which would otherwise paint
            // the cell white again.
            setViewState(holder, View.GONE, R.color.color_primary_dark);
            holder.tvTime.setBackgroundResource(R.drawable.shape_service_time_master_box_press);
        } else {
            setViewState(holder, View.VISIBLE, R.color.color_c6c6c6);
        }
        // The listener is replaced on every bind so that it captures this position's bean, not one
        // from the cell's earlier use.
        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 只有可选的时段回调
                if (bean.optionalState == 0 && onClickItem != null) {
                    onClickItem.OnClick(bean, position);
                }
            }
        });
        return convertView;
    }

    /**
     * All three states use this; for example, optionalState 1 falls to the last branch, which
     * shows tvMan with grey text on white.
     */
    private void setViewState(ViewHolder holder, int manVisible, int textColorId) {
        holder.tvMan.setVisibility(manVisible);
        holder.tvTime.setTextColor(mContext.getResources().getColor(textColorId));
        holder.tvTime.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    class ViewHolder {
        RelativeLayout itemAll;
        TextView tvTime, tvMan;
    }

    public interface OnClickItem {
        void OnClick(ChangeOrderDoorTimeBean bean, int position);
    }
}
