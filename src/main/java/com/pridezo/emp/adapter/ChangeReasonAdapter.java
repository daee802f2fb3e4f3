/*
 * Shows change reasons as a single-choice list. sPosition holds the index of the chosen row, and
 * createView checks and highlights only that row while every other row is unchecked and plain. The
 * last row hides its divider line.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class ChangeReasonAdapter extends MyBaseAdapter<SvcOrderChangeReasonPo> {
    /**
     * -1 means no reason is chosen, since it matches no row and positions start at 0.
     */
    private int sPosition = -1;

    public ChangeReasonAdapter(Context context) {
        super(context);
    }

    public int getsPosition() {
        return sPosition;
    }

    /**
     * Only stores the index, so rows show the new choice once they are bound again.
     */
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
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_order_cancle, null);
            } else {
                convertView = inflater.inflate(R.layout.item_lv_order_cancle, null);
            }
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            holder.vLine = convertView.findViewById(R.id.vLine);
            holder.linearLayout = (RelativeLayout) convertView.findViewById(R.id.lly);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SvcOrderChangeReasonPo po = getList().get(position);
        holder.textView.setText(po.getReasonName());
        // Both branches set check state, color and boldness because recycled views keep the
        // styling of the row they last showed.
        if (position == sPosition) {
            holder.cbSelect.setChecked(true);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            //加粗
            holder.textView.getPaint().setFakeBoldText(true);
        } else {
            holder.cbSelect.setChecked(false);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            //取消加粗
            holder.textView.getPaint().setFakeBoldText(false);
        }
        // With 5 reasons getCount() - 1 is 4, so only position 4 drops the divider. The else
        // branch restores the divider on recycled views.
        if (getCount() - 1 == position) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        RelativeLayout linearLayout;
        TextView textView;
        CheckBox cbSelect;
        View vLine;
    }
}
