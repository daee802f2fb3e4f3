/*
 * Shows a list of charging-detail periods in a RecyclerView. Each row holds a title with the
 * period's date range and a nested vertical RecyclerView of that period's ladder-price lines. The
 * nested list is fed by MeterChargingDetailLadderAdapter. Each row holder creates that adapter
 * once, and the adapter is then refilled with a new list on every bind.
 */
package com.pridezo.emp.ui.meter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.ChargingDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class MeterChargingDetailAdapter extends BaseRecyclerViewAdapter<ChargingDetailBean> {

    public MeterChargingDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        // Inflates against parent with attachToRoot false, so the row takes its layout params from
        // the RecyclerView, while the RecyclerView itself attaches the view.
        View view = mInflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(mInflater, R.layout.item_charging_detail, parent, false) : mInflater.inflate(R.layout.item_charging_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, ChargingDetailBean chargingDetailBean) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        // A holder's inner adapter is created only the first time the holder is bound. When the
        // holder is recycled for another position, the same adapter is reused and only its data is
        // swapped below.
        if (null == mViewHolder.item_ladder_recyclerview.getAdapter()) {
            MeterChargingDetailLadderAdapter adapter = new MeterChargingDetailLadderAdapter(mContext);
            mViewHolder.item_ladder_recyclerview.setAdapter(adapter);
        }
        ((MeterChargingDetailLadderAdapter) mViewHolder.item_ladder_recyclerview.getAdapter()).setList(chargingDetailBean.getSapChargeInfoModelList());
        // Reset to INVISIBLE first because a recycled holder may still show the previous row's
        // title. INVISIBLE keeps the title's space, so rows without dates keep the same height.
        mViewHolder.item_title.setVisibility(View.INVISIBLE);
        // The title appears only when both dates are present. Each date is reformatted from
        // DateUtils.fullPattern to FMT_YMD_POINT, and the two are joined as start~end.
        if (null != chargingDetailBean.getEndDate() && null != chargingDetailBean.getStartDate()) {
            mViewHolder.item_title.setVisibility(View.VISIBLE);
            mViewHolder.item_title.setText(DateUtils.formatByStr(chargingDetailBean.getStartDate(), DateUtils.fullPattern, DateUtils.FMT_YMD_POINT) + "~" + DateUtils.formatByStr(chargingDetailBean.getEndDate(), DateUtils.fullPattern, DateUtils.FMT_YMD_POINT));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView item_ladder_recyclerview;
        TextView item_title;

        public ViewHolder(View itemView) {
            super(itemView);
            item_ladder_recyclerview = itemView.findViewById(R.id.item_ladder_recyclerview);
            // Each row gets its own vertical layout manager. It prefetches the first 4 inner
            // items, and nested scrolling is off so that gestures scroll the outer list.
            // setHasFixedSize tells the inner list that its own size does not change when its
            // content changes.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setInitialPrefetchItemCount(4);
            item_ladder_recyclerview.setHasFixedSize(true);
            item_ladder_recyclerview.setNestedScrollingEnabled(false);
            item_ladder_recyclerview.setLayoutManager(linearLayoutManager);
            item_title = itemView.findViewById(R.id.item_title);
        }
    }
}
