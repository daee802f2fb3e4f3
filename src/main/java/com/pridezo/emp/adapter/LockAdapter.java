/*
 * Draws a 3×3 grid of small squares that mirrors a gesture password, coloring each square whose
 * digit appears in the key string. setKey replaces the key and redraws. The count is fixed at
 * nine, and getItem returns the digits 1 to 9.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.pridezo.emp.R;

/**
 * 设置手势密码时上方的 3×3 小图：已画过的点（key 中的数字 1–9）着色
 */
public class LockAdapter extends BaseAdapter {

    private Context mContext;
    private String mKey = "";

    public LockAdapter(Context context) {
        mContext = context;
    }

    public void setKey(String key) {
        // Null becomes empty so that the indexOf call below never throws; an empty key leaves all
        // squares grey.
        mKey = key == null ? "" : key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 9;
    }

    @Override
    public Object getItem(int position) {
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
            convertView = new View(mContext);
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // Position 0 checks for '1' and position 8 for '9'; with the key "1357", positions 0, 2, 4
        // and 6 are colored.
        boolean drawn = mKey.indexOf((char) ('1' + position)) >= 0;
        convertView.setBackgroundColor(mContext.getResources().getColor(drawn ? R.color.color_00a2d0 : android.R.color.darker_gray));
        return convertView;
    }
}
