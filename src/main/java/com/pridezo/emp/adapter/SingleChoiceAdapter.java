/*
 * Base for single-choice lists. Subclasses supply only a row name and a chosen test, and
 * createView fills the dialog row layout. It hides the divider under the last row and shows the
 * highlight color and tick icon for each item that isChosen accepts. The choice itself is kept by
 * the subclass, so the list must be redrawn when it changes.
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

/**
 * 单选列表：每行一个名称，选中的一行高亮并打勾，最后一行不显示分割线
 */
public abstract class SingleChoiceAdapter<T> extends MyBaseAdapter<T> {

    public SingleChoiceAdapter(Context context) {
        super(context);
    }

    /** 行上显示的名称 */
    protected abstract String getName(T item);

    /** 该行是否为选中项 */
    protected abstract boolean isChosen(T item);

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_dialog, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.v = convertView.findViewById(R.id.v);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = getList().get(position);
        holder.tv.setText(getName(item));
        // With 3 items, the divider shows under positions 0 and 1 only.
        holder.v.setVisibility(position == getList().size() - 1 ? View.GONE : View.VISIBLE);
        // Several rows can look chosen if isChosen accepts more than one item. Each branch resets
        // both color and icon so that recycled rows do not keep old state.
        if (isChosen(item)) {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.iv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the three child views in the row's tag so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView tv;
        View v;
        ImageView iv;
    }
}
