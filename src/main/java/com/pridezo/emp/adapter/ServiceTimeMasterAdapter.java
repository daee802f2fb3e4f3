/*
 * Fills a grid of schedulable staff members, showing each name and styling each cell by empState:
 * 0 is selectable, 1 is full, and 2 is selected. Tapping a state 0 or 2 cell makes it the only
 * selected entry by resetting every other state 2 entry in the shared list to 0, marks the tapped
 * bean as 2, refreshes the grid and then reports the bean to the listener. Selection state is kept
 * in the beans themselves, so it lasts across rebinds and scrolling.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.DoorTimeBean;

/**
 * description  师傅
 */
public class ServiceTimeMasterAdapter extends MyBaseAdapter<DoorTimeBean.Shedule> {

    /**
     * May be null; a tap still changes the selection but nothing is notified.
     */
    private MOnClickItemListener selectListener;

    public ServiceTimeMasterAdapter(Context context, MOnClickItemListener onClickItemListener) {
        super(context);
        this.selectListener = onClickItemListener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent; the holder binds its views and records the initial
            // background in its constructor.
            convertView= XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_gv_service_time_master, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DoorTimeBean.Shedule bean = getList().get(position);
        holder.tvMaster.setText(bean.empName);
        // State 1 restores the rlItem background the layout was inflated with.
        switch (bean.empState) {
            // A state outside 0 to 2 leaves whatever style the recycled cell had before.
            case 0:
                //可选状态
                holder.imgFull.setVisibility(View.GONE);
                holder.tvMaster.setTextColor(mContext.getResources().getColor(R.color.color_585858));
                holder.rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_service_time_master_box));
                break;
            case 1:
                //不可选
                holder.tvMaster.setTextColor(mContext.getResources().getColor(R.color.color_c6c6c6));
                holder.imgFull.setVisibility(View.VISIBLE);
                holder.rlItem.setBackgroundDrawable(holder.defaultBackground);
                break;
            case 2:
                //已选
                holder.imgFull.setVisibility(View.GONE);
                holder.tvMaster.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
                holder.rlItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_service_time_master_box_press));
                break;
        }

        // Cells in other states get a null listener so that a recycled cell does not keep the tap
        // handler of an earlier selectable item.
        if (bean.empState == 0 || bean.empState == 2) {
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, ServiceTimeMasterAdapter.class);
                    // Keeps at most one selected entry. For example, with states [2, 0, 1],
                    // tapping index 1 gives [0, 2, 1], and the full entry is not touched.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).empState == 2) {
                            list.get(i).empState = 0;
                        }
                    }
                    bean.empState = 2;
                    // The grid is refreshed before the listener runs, so the new selection is
                    // already drawn when the callback sees it.
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        selectListener.onClickItem(bean);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            holder.rlItem.setOnClickListener(null);
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tvMaster)
        TextView tvMaster;
        @BindView(R.id.imgFull)
        ImageView imgFull;
        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        /**
         * Captured in the constructor, before any bind calls setBackgroundDrawable, so it holds
         * the background from the inflated layout.
         */
        android.graphics.drawable.Drawable defaultBackground;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultBackground = rlItem.getBackground();
        }
    }

    public interface MOnClickItemListener {
        void onClickItem(DoorTimeBean.Shedule bean);
    }
}
