/*
 * Fills the nested ladder-price list of a charging-detail row. Each ChargingDetailLadderBean
 * becomes one row of four text cells: level name, meter count, unit price and total money. The
 * holder finds those cells once so that binding only sets text.
 */
package com.pridezo.emp.ui.meter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.ChargingDetailLadderBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class MeterChargingDetailLadderAdapter extends BaseRecyclerViewAdapter<ChargingDetailLadderBean> {

    public MeterChargingDetailLadderAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are resolved.
        View view = mInflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(mInflater, R.layout.item_charging_detail_ladder_price, parent, false) : mInflater.inflate(R.layout.item_charging_detail_ladder_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ChargingDetailLadderBean bean) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        // The four bean values map in order to the name, gas, unit-price and total cells. Every
        // bind overwrites all four, so a recycled row carries no stale text.
        mViewHolder.ladder_price_name.setText(bean.getLevelName());
        mViewHolder.ladder_price_gas.setText(bean.getMeterCount());
        mViewHolder.ladder_price_unite.setText(bean.getPrice());
        mViewHolder.ladder_price_all.setText(bean.getTotalMoney());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ladder_price_name;
        TextView ladder_price_gas;
        TextView ladder_price_unite;
        TextView ladder_price_all;

        /**
         * The id lookups run once per holder, not once per bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ladder_price_name = itemView.findViewById(R.id.ladder_price_name);
            ladder_price_gas = itemView.findViewById(R.id.ladder_price_gas);
            ladder_price_unite = itemView.findViewById(R.id.ladder_price_unite);
            ladder_price_all = itemView.findViewById(R.id.ladder_price_all);
        }
    }
}
