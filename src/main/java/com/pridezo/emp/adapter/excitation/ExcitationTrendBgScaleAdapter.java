/*
 * Shows the number held by each ExcitationTrendBgScaleBean as the text of one row.
 */
package com.pridezo.emp.adapter.excitation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class ExcitationTrendBgScaleAdapter extends BaseRecyclerViewAdapter<ExcitationTrendBgScaleAdapter.ExcitationTrendBgScaleBean> {

    public ExcitationTrendBgScaleAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        return new ViewHolder(mInflater.inflate(R.layout.item_excitation_trend_bg_scale, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ExcitationTrendBgScaleBean excitationTrendBgScaleBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Concatenating with "" turns the int into a string; passing the int to setText directly
        // would make TextView treat it as a string resource id.
        viewHolder.tv_item_excitation_trend_bg_scale_number.setText("" + excitationTrendBgScaleBean.number);

    }

    /**
     * Non-static inner class, so creating an instance needs an enclosing adapter, e.g. adapter.new
     * ExcitationTrendBgScaleBean().
     */
    public class ExcitationTrendBgScaleBean {
        public int number;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_excitation_trend_bg_scale_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_excitation_trend_bg_scale_number = (TextView) itemView.findViewById(R.id.tv_item_excitation_trend_bg_scale_number);
        }
    }
}
