/*
 * Shows a list of phone number strings, one per row, using the platform's single-line list item
 * layout and reusing the rows the list hands back.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 电话列表弹窗：每行一个电话号码，点击即拨打
 */
public class CallPhonesAdapter extends MyBaseAdapter<String> {

    public CallPhonesAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds its text view, so only the number is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position));
        return convertView;
    }
}
