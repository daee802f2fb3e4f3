/*
 * Shows a schedule's time points as grid cells and forwards taps to the listener only while
 * isClick is on. Each bind recolors the cell from its bean. A start, end or selected point is
 * blue, an already scheduled point is orange, and any other point is transparent. Cells are plain
 * TextViews built in code and reused as they are.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ScheduleBean.DateListBean;
import com.pridezo.emp.ui.mine.MySchedulingFrag;

/**
 * 我的排班的时间格：每格一个时间点，已排班（statu 非 0）和当前选中的起止段着色；
 * 进入添加/取消排班后（setClick(true)）点格子才回调
 */
public class MySchedulingTimeAdapter extends MyBaseAdapter<DateListBean> {

    private MySchedulingFrag mFragment;
    private String mDateStr;
    private MOnClickItemListener mListener;
    private boolean isClick;

    public MySchedulingTimeAdapter(Context context, MySchedulingFrag fragment, String dateStr, MOnClickItemListener listener) {
        super(context);
        mFragment = fragment;
        mDateStr = dateStr;
        mListener = listener;
    }

    /**
     * Does not redraw; it only gates later taps, so cells already on screen follow it at once.
     */
    public void setClick(boolean click) {
        isClick = click;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = tv;
        } else {
            tv = (TextView) convertView;
        }
        final DateListBean bean = getItem(position);
        tv.setText(bean.date);
        // Selection wins over schedule state, so a scheduled point inside the current range shows
        // blue, not orange.
        boolean chosen = bean.isStart || bean.isEnd || bean.isSelect;
        if (chosen) {
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else if (bean.statu != 0) {
            tv.setBackgroundColor(mContext.getResources().getColor(R.color.color_ee8b49));
        } else {
            tv.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        }
        // A new listener on each bind captures this bean and position; isClick is read when the
        // cell is tapped, not when it is bound.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick && mListener != null) {
                    mListener.onClickItem(bean, position);
                }
            }
        });
        return convertView;
    }

    public interface MOnClickItemListener {
        void onClickItem(DateListBean bean, int position);
    }
}
