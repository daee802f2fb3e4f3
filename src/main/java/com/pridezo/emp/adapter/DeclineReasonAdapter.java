/*
 * Renders each SpecialRejectReasonBean description as a row with a checkbox, and only the row
 * whose index equals sPosition shows as checked. Rows reuse their inflated views through the
 * ViewHolder stored as the view's tag. setsPosition only stores the index, so the checks change on
 * screen at the next redraw of the rows. The divider under the last row is hidden.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.SpecialRejectReasonBean;

public class DeclineReasonAdapter extends MyBaseAdapter<SpecialRejectReasonBean> {
    /**
     * Index of the checked row; -1 matches no row index, so at first nothing is checked.
     */
    private int sPosition = -1;

    public int getsPosition() {
        return sPosition;
    }

    public void setsPosition(int sPosition) {
        this.sPosition = sPosition;
    }

    public DeclineReasonAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_order_cancle, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            viewHolder.vLine = convertView.findViewById(R.id.vLine);
            viewHolder.linearLayout = (RelativeLayout) convertView.findViewById(R.id.lly);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SpecialRejectReasonBean reason = getList().get(position);
        //设置cancelReason的描述内容
        viewHolder.textView.setText(reason.getDescription());

        // The check is set in both branches because a recycled view may still hold the state of
        // the row it showed before; e.g. with sPosition 2, a view reused from row 2 for row 5 is
        // unchecked here.
        if (position == sPosition) {
            viewHolder.cbSelect.setChecked(true);
        } else {
            viewHolder.cbSelect.setChecked(false);
        }
        // Only the final row hides its divider; with 4 items, row 3 hides it and rows 0 to 2 show
        // it, again set both ways for recycled views.
        if (getCount() - 1 == position) {
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView textView;
        CheckBox cbSelect;
        View vLine;
        RelativeLayout linearLayout;

    }
}
