/*
 * Shows a selectable list of political status options in a RecyclerView. Each row shows the
 * option's name, and the selected row also shows a check icon and uses the accent text color.
 * Selection comes from each bean's isSelect flag, so callers change the flags and refresh the
 * adapter.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.PoliticalStatusBean;

public class PoliticalStatusAdapter extends BaseRecyclerViewAdapter<PoliticalStatusBean> {

    public PoliticalStatusAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view;
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.item_lv_political_status, parent, false);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_political_status, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int viewType, PoliticalStatusBean data) {
        // Reads the item from getList() by position instead of using the data parameter.
        PoliticalStatusBean politicalStatusBean = getList().get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(politicalStatusBean.name);
        // Both branches set visibility and color, so a recycled row never keeps the look of its
        // previous item.
        if (politicalStatusBean.isSelect) {
            viewHolder.imgChoice.setVisibility(View.VISIBLE);
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_primary_dark));
        } else {
            viewHolder.imgChoice.setVisibility(View.GONE);
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        }
    }

    /**
     * Looks up the row views once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRoot;
        TextView tvName;
        ImageView imgChoice;

        public ViewHolder(View view) {
            super(view);
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvName = (TextView) view.findViewById(R.id.tvName);
            imgChoice = (ImageView) view.findViewById(R.id.imgChoice);
        }
    }
}
