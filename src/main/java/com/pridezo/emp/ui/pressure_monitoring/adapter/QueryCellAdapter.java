/*
 * Uses the platform's two-line simple_list_item_2 layout, placing the community name in text1 and
 * the street name in text2.
 */
package com.pridezo.emp.ui.pressure_monitoring.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.pressure_monitoring.bean.QueryCellBean;

/**
 * 小区查询结果：每行是小区名和所在街道
 */
public class QueryCellAdapter extends MyBaseAdapter<QueryCellBean> {

    public QueryCellAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but with attachToRoot false keeps the layout's parameters
            // and leaves attaching the row to the list.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The bean's fields are read directly, and both text views are looked up again on every
        // call.
        QueryCellBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.communityName);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.streetName);
        return convertView;
    }
}
