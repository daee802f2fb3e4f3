/*
 * Shows a list of groups, each with a company and station header above a nested vertical list of
 * materials drawn by SporadicCompleteMaterialItemAdapter. Each outer holder builds its own inner
 * list, divider and adapter once, and a bind only swaps the inner adapter's list. The edit flag
 * and the listener are copied into each inner adapter when its holder is created, so setEdit and
 * setListener must be called before rows are first created to reach every row.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.bean.SporadicBusinessCompleteMaterialBean;
import com.pridezo.emp.widgets.recyclerview.RecyclerLinearLayoutManager;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

public class SporadicBusinessCompleteMaterialAdapter extends BaseRecyclerViewAdapter<SporadicBusinessCompleteMaterialBean> {
    /**
     * Defaults to true and is read only when an outer holder is built.
     */
    private boolean mIsEdit = true;
    /**
     * Kept only to hand to each inner adapter; this adapter never calls it itself.
     */
    private SporadicCompleteMaterialItemAdapter.SporadicCompleteMaterialItemAdapterListener mListener;

    public SporadicBusinessCompleteMaterialAdapter(Context context) {
        super(context);
    }

    /**
     * Affects only holders created after this call, because existing inner adapters already hold
     * the earlier value.
     */
    public void setEdit(boolean edit) {
        mIsEdit = edit;
    }

    /**
     * Like setEdit, this reaches only holders created after the call.
     */
    public void setListener(SporadicCompleteMaterialItemAdapter.SporadicCompleteMaterialItemAdapterListener listener) {
        mListener = listener;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View convertView = inflater.inflate(R.layout.item_sporadic_business_complete_material, parent, false);
        return new SporadicCompleteMaterialViewHoder(convertView);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int realPosition, SporadicBusinessCompleteMaterialBean item) {
        SporadicCompleteMaterialViewHoder hoder = (SporadicCompleteMaterialViewHoder) holder;

        hoder.tv_item_sporadic_complete_compay_station.setText(item.getCompanyName() + " | " + item.getStationName());
        // The inner adapter was created with the holder, so each bind reuses it and only replaces
        // its list.
        SporadicCompleteMaterialItemAdapter adapter = (SporadicCompleteMaterialItemAdapter) hoder.recyclerview_item_sporadic_complete_material.getAdapter();
        // A null or empty material list hides the nested list; its adapter keeps its last list but
        // is not shown.
        if (item.getMaterialList() == null || item.getMaterialList().size() == 0) {
            hoder.recyclerview_item_sporadic_complete_material.setVisibility(View.GONE);
        } else {
            hoder.recyclerview_item_sporadic_complete_material.setVisibility(View.VISIBLE);
            adapter.setList(item.getMaterialList());
        }
    }

    class SporadicCompleteMaterialViewHoder extends RecyclerView.ViewHolder {
        TextView tv_item_sporadic_complete_compay_station;
        RecyclerView recyclerview_item_sporadic_complete_material;

        public SporadicCompleteMaterialViewHoder(View convertView) {
            super(convertView);
            tv_item_sporadic_complete_compay_station = convertView.findViewById(R.id.tv_item_sporadic_complete_compay_station);
            recyclerview_item_sporadic_complete_material = convertView.findViewById(R.id.recyclerview_item_sporadic_complete_material);

            RecyclerLinearLayoutManager layoutManager = new RecyclerLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            recyclerview_item_sporadic_complete_material.setLayoutManager(layoutManager);

            // Layout manager, divider and adapter are set up once per holder here; adding the
            // decoration in onBindVH instead would stack another divider on every rebind.
            RycyclerviewDivider itemDecoration1 = new RycyclerviewDivider(mContext, RecyclerView.HORIZONTAL, 1, mContext.getResources().getColor(R.color.color_f3f3f3), true, false);
            recyclerview_item_sporadic_complete_material.addItemDecoration(itemDecoration1);

            SporadicCompleteMaterialItemAdapter adapter = new SporadicCompleteMaterialItemAdapter(mContext);
            recyclerview_item_sporadic_complete_material.setAdapter(adapter);
            adapter.setListener(mListener);
            adapter.setEdit(mIsEdit);
        }
    }
}
