package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.emp.bean.BaseEntity;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 材料搜索结果列表
 */
public class MaterialSearchAdapter extends MyBaseAdapter<BaseEntity> {

    public MaterialSearchAdapter(Context context) {
        super(context);
    }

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
        BaseEntity item = getList().get(position);
        holder.tv.setText(item.getName());
        // 最后一行不显示分割线
        holder.v.setVisibility(position == getList().size() - 1 ? View.GONE : View.VISIBLE);
        holder.iv.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView tv;
        View v;
        ImageView iv;
    }
}
