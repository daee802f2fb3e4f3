/*
 * Lists dictionary entries as single-choice reasons and marks at most one row as chosen. The
 * chosen index is kept in sPosition rather than on the items; callers set it through setsPosition
 * and read it back with getsPosition, and rows reflect a change once the list is redrawn. The
 * default of -1 matches no row, so nothing starts checked.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 0度异常原因
 */
public class ZeroReasonAdapter extends MyBaseAdapter<SysDictionaryPo> {

    private int sPosition = -1;
    private String mEtValue = "";

    public ZeroReasonAdapter(Context context) {
        super(context);
    }

    public int getsPosition() {
        return sPosition;
    }

    public void setsPosition(int sPosition) {
        this.sPosition = sPosition;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reason_zero, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            viewHolder.vLine = convertView.findViewById(R.id.vLine);
            viewHolder.linearLayout = (RelativeLayout) convertView.findViewById(R.id.item_reduction_llayout);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SysDictionaryPo sysDictionaryPo = getList().get(position);
        viewHolder.textView.setText(sysDictionaryPo.getDictName());
        // The selected row gets a checked box and color_00a2d0 text, while every other row is
        // unchecked and gets color_666666, so recycled rows are reset both ways.
        if(position == sPosition) {
            //选中项勾选并高亮
            viewHolder.cbSelect.setChecked(true);
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }else {
            viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            viewHolder.cbSelect.setChecked(false);
        }

        // The divider is hidden only under the last row; for example, with 5 reasons only position
        // 4 drops vLine.
        if (getCount() - 1 == position)
            viewHolder.vLine.setVisibility(View.GONE);
        else
            viewHolder.vLine.setVisibility(View.VISIBLE);

        return convertView;
    }

    public class ViewHolder {
        CheckBox cbSelect;
        RelativeLayout linearLayout;
        TextView textView;
        View vLine;
    }
}
