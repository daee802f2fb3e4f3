/*
 * Shows one title per HistoryHiddenTroubleImageInfoBean and reuses recycled rows through a
 * ViewHolder kept in the view tag.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageInfoBean;

/**
 * 隐患图片详情：所选图片反映的隐患列表（只读，不可删除）
 */
public class HiddenTroubleDetialImageAdapter extends MyBaseAdapter<HistoryHiddenTroubleImageInfoBean> {

    public HiddenTroubleDetialImageAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout's own root layout parameters, and the
            // list applies defaults instead.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hidden_trouble_image_hidden, null);
            holder = new ViewHolder();
            holder.item_hidden_trouble_image_hidden_delete = convertView.findViewById(R.id.item_hidden_trouble_image_hidden_delete);
            holder.item_hidden_trouble_image_hidden_title = convertView.findViewById(R.id.item_hidden_trouble_image_hidden_title);
            // The delete view is hidden once, when a row is created. Nothing shows it again, so
            // recycled rows also stay without it.
            holder.item_hidden_trouble_image_hidden_delete.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the title is rebound on each call, since it is the only thing that differs between
        // rows.
        holder.item_hidden_trouble_image_hidden_title.setText(list.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView item_hidden_trouble_image_hidden_delete, item_hidden_trouble_image_hidden_title;
    }
}
