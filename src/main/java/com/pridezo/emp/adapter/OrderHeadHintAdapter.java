/*
 * Binds a list of strings to rows that each show the text and a remove icon. Tapping the icon
 * deletes that string from the adapter's list and refreshes the list view. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class OrderHeadHintAdapter extends MyBaseAdapter<String> {
    public OrderHeadHintAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_order_head_hint_item, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.view_order_head_hint_item_tv);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.view_order_head_hint_item_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv.setText(getItem(position));
        viewHolder.tv.setSelected(true);
        // The listener is replaced on every bind, so a recycled row always removes the value for
        // its current position. Removal goes by value, not by index, so among duplicate strings
        // the first equal entry is the one removed.
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList().remove(getItem(position));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
