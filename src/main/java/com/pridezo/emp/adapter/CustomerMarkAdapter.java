/*
 * Lists customer house labels as checkable rows whose check state mirrors each bean's select flag.
 * Tapping anywhere on a row's layout flips both the checkbox and the bean flag, then redraws the
 * list, so the beans hold the selection that callers read back. The last row hides its divider
 * view and shows item_mark_bottom_view.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridezo.dataaccess.SvcService.domain.CustomerHouseLabelPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 客户标记adapter
 */
public class CustomerMarkAdapter extends
        MyBaseAdapter<CustomerHouseLabelPo> {

    public CustomerMarkAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_lv_customer_mark, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
            viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.lly);
            viewHolder.view = convertView.findViewById(R.id.view);
            viewHolder.item_mark_bottom_view = convertView.findViewById(R.id.item_mark_bottom_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The checkbox is set from the bean on every bind, so a recycled row never keeps another
        // label's state.
        if (getList().get(position).isSelect()) {
            viewHolder.cbSelect.setChecked(true);
        } else {
            viewHolder.cbSelect.setChecked(false);
        }
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.cbSelect.isChecked()) {
                    viewHolder.cbSelect.setChecked(false);
                    // The bean flag is updated along with the checkbox. Without this, the next
                    // bind would restore the old state from the bean.
                    getList().get(position).setSelect(false);
                } else {
                    viewHolder.cbSelect.setChecked(true);
                    getList().get(position).setSelect(true);
                }
                notifyDataSetChanged();
            }
        });
        viewHolder.textView.setText(getList().get(position).getLabelName());

        // With three labels, only position 2 hides the divider view. The bottom view below is
        // likewise shown only at position getCount() - 1.
        if (getList() != null && getList().size() - 1 == position) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }


        // Hidden first and shown again only for the last row, so a recycled view that was once
        // last does not keep it visible.
        viewHolder.item_mark_bottom_view.setVisibility(View.GONE);
        if(position == getCount() -1){
            viewHolder.item_mark_bottom_view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView textView;
        CheckBox cbSelect;
        LinearLayout linearLayout;
        View view;
        View item_mark_bottom_view;
    }

}
