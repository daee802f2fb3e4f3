/*
 * Fills a grid of visit time slots, each showing its start time and styled according to its
 * empState. States 0 (selectable), 2 (selected) and 3 (not shown) hide the tvMan label, and state
 * 1 (unavailable) shows it in grey. A tap on the whole cell is passed to the OnClickItem callback
 * only for states 0 and 2, so states 1 and 3 cannot be picked. The adapter does not change any
 * state itself; the callback has to update the beans and refresh the grid.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.DoorTimeBean;

/**
 * 一级菜单
 */

public class ServiceTimeAdapter extends MyBaseAdapter<DoorTimeBean.TimeTable> {
    //回调接口
    private OnClickItem onClickItem;

    /**
     * The callback may be null, in which case taps are ignored.
     */
    public ServiceTimeAdapter(Context context, OnClickItem onClickItem) {
        super(context);
        this.onClickItem = onClickItem;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHodle hodle = null;
        if (convertView == null) {
            // Inflated from the parent's context with no parent view, and the holder is stored in
            // the tag for reuse.
            convertView = XMLParseInstrumentation.inflate(parent.getContext(), R.layout.item_gv_service_time, null);
            hodle = new ViewHodle();
            hodle.itemAll = (RelativeLayout) convertView.findViewById(R.id.itemAll);
            hodle.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            hodle.tvMan = (TextView) convertView.findViewById(R.id.tvMan);
            convertView.setTag(hodle);
        } else {
            hodle = (ViewHodle) convertView.getTag();
        }

        final DoorTimeBean.TimeTable bean = getItem(position);
        hodle.tvTime.setText(bean.startTime);
        // Every listed state restyles tvMan, the text colour and the background, so a recycled
        // cell is fully reset. A value outside 0 to 3 leaves the previous cell's styling in place.
        switch (bean.empState) {
            case 0:
                //可选状态
                setViewState(hodle, View.GONE, R.color.black, R.color.white);

                break;
            case 1:
                //不可选
                setViewState(hodle, View.VISIBLE, R.color.color_c6c6c6, R.color.white);

                break;
            case 2:
                //已选
                setViewState(hodle, View.GONE, R.color.color_primary_dark, R.color.white);
                // Called after setViewState so that this drawable replaces the plain white
                // background colour that was just set.
                hodle.tvTime.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_service_time_master_box_press));
                break;

            case 3:
                //界面不显示
                setViewState(hodle, View.GONE, R.color.color_c6c6c6, R.color.white);

                break;
        }


        // A new listener is set on each bind, so bean and position always refer to the item
        // currently shown in the cell.
        hodle.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ServiceTimeAdapter.class);
                // Only selectable or already selected slots are reported; tapping a selected slot
                // reports it again.
                if (bean.empState == 0 || bean.empState == 2) {
                    if (onClickItem != null) {
                        onClickItem.OnClick(bean, position);
                    }

                }
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    /**
     * Sets tvMan's visibility, then the time text colour and the time background colour from
     * colour resource ids. Every caller here passes white for the background.
     */
    private void setViewState(ViewHodle viewHodle, int viewVisible, int colorId, int colorId2) {
        viewHodle.tvMan.setVisibility(viewVisible);
        viewHodle.tvTime.setTextColor(mContext.getResources().getColor(colorId));
        viewHodle.tvTime.setBackgroundColor(mContext.getResources().getColor(colorId2));
    }

    class ViewHodle {
        RelativeLayout itemAll;
        TextView tvTime;
        TextView tvMan;
    }

    public interface OnClickItem {
        /**
         * Receives the tapped slot bean and its bind-time position.
         */
        void OnClick(DoorTimeBean.TimeTable bea, int position);
    }
}
