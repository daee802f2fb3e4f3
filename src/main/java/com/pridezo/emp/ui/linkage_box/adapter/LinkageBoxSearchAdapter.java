/*
 * Adapts a list of LinkageBoxSearch beans to rows that each show a box's address and code. The
 * base adapter holds the data and calls onCreateViewHolder and onBindVH; this class only inflates
 * the row layout and fills its two text views.
 */
package com.pridezo.emp.ui.linkage_box.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.LinkageBoxSearch;

/**
 * @Description 展示/搜索 逻辑箱列表
 */
public class LinkageBoxSearchAdapter extends BaseRecyclerViewAdapter<LinkageBoxSearch> {

    public LinkageBoxSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_linkage_box_search, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, LinkageBoxSearch bean) {
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.item_linkagebox_address.setText(bean.getAddress());
        // The code gets a label prefix, so code A01 shows as 编号:A01.
        mHolder.item_linkagebox_number.setText("编号:" + bean.getLinkageBoxCode());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_linkagebox_address;//地址
        TextView item_linkagebox_number;//逻辑箱编号

        public ViewHolder(View itemView) {
            super(itemView);
            item_linkagebox_address = itemView.findViewById(R.id.item_linkagebox_address);//地址
            item_linkagebox_number = itemView.findViewById(R.id.item_linkagebox_number);//逻辑箱编号
        }
    }
}
