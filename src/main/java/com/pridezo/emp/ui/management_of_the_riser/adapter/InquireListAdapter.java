/*
 * Shows SelectBean names as filter chips and handles selection in one of two modes fixed at
 * construction. With stauts 0 a single row is highlighted, and its index is kept in gPosition.
 * With stauts 1 each bean's isSelect string toggles between "0" and "1". A click updates that
 * state, reports the row and its isSelect value to the listener, and then redraws the whole list.
 * The constructor keeps the caller's list itself, so beans toggled here are the caller's objects.
 */
package com.pridezo.emp.ui.management_of_the_riser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.bean.SelectBean;

import java.util.ArrayList;

public class InquireListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<SelectBean> mList;
    private OnClikeli onClikeli;
    private int stauts;
    /**
     * -1 means no row is chosen, so in single mode nothing is highlighted until a click or
     * setGroupPositionSelect.
     */
    private int gPosition = -1;

    public InquireListAdapter(Context mContext, ArrayList<SelectBean> mList, int stauts) {
        this.mContext = mContext;
        this.mList = mList;
        this.stauts = stauts;
    }

    /**
     * Only stores the index. The caller must notify the adapter for the highlight to move.
     */
    public void setGroupPositionSelect(int positionSelect) {
        this.gPosition = positionSelect;

    }

    public int getSelectePositon() {
        return gPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.sou_suo_item, null);
        return new InquireListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        InquireListHolder viewHolder1 = (InquireListHolder) viewHolder;
        final SelectBean selectBean = mList.get(i);
        viewHolder1.tv_filter.setText(selectBean.getmName());
        // The text colour is reset on every bind because holders are reused.
        viewHolder1.tv_filter.setTextColor(mContext.getResources().getColor(R.color.color_585858));

        // stauts 0: 单选; 1: 多选
        if (stauts == 0) {
            if (getSelectePositon() == i) {
                viewHolder1.tv_filter.setBackgroundResource(R.drawable.shape_bg_solid_00a0d2_transparent_radius3);
            } else {
                viewHolder1.tv_filter.setTextColor(mContext.getResources().getColor(R.color.color_585858));
                viewHolder1.tv_filter.setBackgroundResource(R.drawable.shape_bg_solid_c6c6c6_radius2);
            }
        } else {
            // Multi mode reads each bean's own flag. Any value other than "1", including "0",
            // draws the grey background.
            if (selectBean.isSelect.equals("1")) {
                viewHolder1.tv_filter.setBackgroundResource(R.drawable.shape_bg_solid_00a0d2_transparent_radius3);
            } else {
                viewHolder1.tv_filter.setBackgroundResource(R.drawable.shape_bg_solid_c6c6c6_radius2);
            }
        }


        viewHolder1.tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gPosition is updated in both modes, but only single mode uses it for drawing.
                setGroupPositionSelect(i);
                // Only "0" and "1" are toggled, e.g. "0" becomes "1" and the listener gets "1".
                // Any other value is left unchanged and passed on as it is. In single mode the
                // flag is never changed.
                if ("0".equals(selectBean.getIsSelect()) && stauts == 1) {
                    selectBean.setIsSelect("1");
                } else if ("1".equals(selectBean.getIsSelect()) && stauts == 1) {
                    selectBean.setIsSelect("0");
                }
                if (onClikeli != null) {
                    onClikeli.onClike(i, selectBean.getIsSelect());
                }
                // The full refresh repaints the row selected before, so in single mode only the
                // new index stays highlighted.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnClikeli(OnClikeli onClikeli) {
        this.onClikeli = onClikeli;
    }

    public interface OnClikeli {
        public void onClike(int position, String isSelected);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class InquireListHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView tv_filter;

        public InquireListHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.tv_filter = (TextView) rootView.findViewById(R.id.tv_filter);
        }

    }
}
