/*
 * Lists steel grade strings as plain TextViews built in code, one per row, each shown after a
 * fixed label.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 客户查询结果中的表钢号列表，每行一个钢号，行高 44dp
 */
public class RealSteelGradeAdapter extends MyBaseAdapter<String> {

    public RealSteelGradeAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(mContext);
            // Converts 44dp to pixels for the current screen; at density 3.0 this is 132 px,
            // truncated by the int cast.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, mContext.getResources().getDisplayMetrics());
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(Color.parseColor("#666666"));
            // Styling is set only when a view is created; a recycled row already carries it and
            // only gets new text.
            convertView = tv;
        } else {
            tv = (TextView) convertView;
        }
        tv.setText("表钢号：" + getList().get(position));
        return convertView;
    }
}
