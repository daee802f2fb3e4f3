/*
 * Shows blocked-stock materials grouped by station. Each outer row holds a station name and a
 * nested vertical RecyclerView listing that station's materials through a
 * MaterialExceptionItemAdapter. The nested list's layout manager, divider and adapter are created
 * once per view holder. Each bind only replaces that inner adapter's list, so recycled rows reuse
 * their inner adapter.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.MaterialExceptionBean;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

public class MaterialExceptionAdapter extends BaseRecyclerViewAdapter<MaterialExceptionBean> {


    public MaterialExceptionAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mLayoutInflater) {
        // Here the instanceof test is not negated, so an inflater routes through
        // XMLParseInstrumentation.inflate. The row is not attached to parent.
        return new ViewHolder(mLayoutInflater instanceof LayoutInflater?XMLParseInstrumentation.inflate(mLayoutInflater, R.layout.item_material_exception, parent, false):mLayoutInflater.inflate(R.layout.item_material_exception, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int itemType, MaterialExceptionBean materialExceptionBean) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.tvStationName.setText(materialExceptionBean.getStationName());
        // The cast depends on the holder constructor having installed a
        // MaterialExceptionItemAdapter. setList hands it this station's material list.
        MaterialExceptionItemAdapter adapter = (MaterialExceptionItemAdapter) itemHolder.recyclerviewItem.getAdapter();
        adapter.setList(materialExceptionBean.getMaterialList());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStationName;
        RecyclerView recyclerviewItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStationName = (TextView) itemView.findViewById(R.id.tvStationName);
            recyclerviewItem = (RecyclerView) itemView.findViewById(R.id.recyclerviewItem);
            // Layout manager and decoration are set up once per holder. addItemDecoration appends,
            // so doing this in onBindVH would stack another divider on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerviewItem.setLayoutManager(layoutManager);
            recyclerviewItem.addItemDecoration(new RycyclerviewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE));
            MaterialExceptionItemAdapter adapter = new MaterialExceptionItemAdapter(mContext);
            recyclerviewItem.setAdapter(adapter);
        }
    }
}
