/*
 * Shows change reasons in a newer row layout as a single-choice list. The row whose position
 * equals sPosition has its checkbox checked, all others are unchecked, and every row except the
 * last shows a divider line. Selection is only drawn here, while setsPosition records the index a
 * caller picks.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class ChangeReasonNewAdapter extends MyBaseAdapter<SvcOrderChangeReasonPo> {
    /**
     * -1 selects nothing, since no position is negative.
     */
    private int sPosition = -1;
    private int enable;

    public ChangeReasonNewAdapter(Context context) {
        super(context);
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getsPosition() {
        return sPosition;
    }

    public void setsPosition(int sPosition) {
        this.sPosition = sPosition;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // inflate through the Welvilio agent so layout parsing is traced
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_order_cancle_new, null);
            } else {
                convertView = inflater.inflate(R.layout.item_lv_order_cancle_new, null);
            }
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            holder.vLine = convertView.findViewById(R.id.vLine);
            holder.cl_all_reservation_title = (ConstraintLayout) convertView.findViewById(R.id.cl_all_reservation_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SvcOrderChangeReasonPo po = getList().get(position);
        holder.textView.setText(po.getReasonName());
        // The checkbox is made visible in both branches, so a recycled row always shows it, and
        // only the matching position is checked. If sPosition is past the end, no row is checked.
        if (position == sPosition) {
            holder.cbSelect.setChecked(true);
            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.cbSelect.setChecked(false);
        }
        // For 3 items getCount() - 1 is 2, so position 2 hides the divider while positions 0 and 1
        // show it.
        if (getCount() - 1 == position) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        /**
         * Holds the row's views, found once per inflated row and reused through the view tag.
         */
        ConstraintLayout cl_all_reservation_title;
        TextView textView;
        CheckBox cbSelect;
        View vLine;
    }
}
