/*
 * Shows room names, held as plain strings in the inherited list, and highlights at most one row:
 * the one whose position equals mSelected. That row gets a white background, accent text and a
 * visible selection image, and every other row gets a grey background and black text.
 */
package com.pridezo.emp.ui.workbench.outdoorsMeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 室外表抄表adapter
 *
 */
public class OutDMeterRoomAdapter extends MyBaseAdapter<String> {


    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted until
     * setSelecte stores a real index.
     */
    private int mSelected = -1;

    public OutDMeterRoomAdapter(Context mContext) {
        super(mContext);
    }


    /**
     * Only stores the index; rows take the new style when they are next bound.
     */
    public void setSelecte(int mSelected) {
        this.mSelected = mSelected;
    }

    @Override
    public View createView(int postion, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_outd_meter_room, null);
            holder.tv_room = (TextView) convertView.findViewById(R.id.tv_room);
            holder.iv_selected = (ImageView) convertView
                    .findViewById(R.id.iv_selected);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_room.setText(list.get(postion));

        // Both branches set background, text color and visibility, because a recycled row may
        // still carry the highlighted style.
        if (postion == mSelected) {
            holder.iv_selected.setVisibility(View.VISIBLE);
            holder.tv_room.setBackgroundResource(R.color.white);
            holder.tv_room.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            holder.iv_selected.setVisibility(View.GONE);
            holder.tv_room.setBackgroundResource(R.color.color_e9e9e9);
            holder.tv_room.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_room;
        ImageView iv_selected;
    }

}
