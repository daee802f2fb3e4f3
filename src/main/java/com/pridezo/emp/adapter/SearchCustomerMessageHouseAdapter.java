package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 小区单选列表：id 为 selectId 的小区高亮并打勾
 */
public class SearchCustomerMessageHouseAdapter extends MyBaseAdapter<SvcCommunityPo> {

    private int selectId;

    public SearchCustomerMessageHouseAdapter(Context context) {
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
        SvcCommunityPo item = getList().get(position);
        holder.tv.setText(item.getCommunityName());
        // 最后一行不显示分割线
        holder.v.setVisibility(position == getList().size() - 1 ? View.GONE : View.VISIBLE);
        if (item.getCommunityId() != null && item.getCommunityId().intValue() == selectId) {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.iv.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    class ViewHolder {
        TextView tv;
        View v;
        ImageView iv;
    }
}
