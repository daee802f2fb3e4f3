/*
 * Renders the materials of one station inside a MaterialExceptionAdapter row. Each row shows the
 * material number joined to its name, plus the blocked stock count followed by the unit name. The
 * outer adapter supplies the list of MaterialExceptionBean.MaterialItemBean items through setList.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.MaterialExceptionBean;
import com.pridezo.emp.widgets.assembly.LabelView1;

public class MaterialExceptionItemAdapter extends BaseRecyclerViewAdapter<MaterialExceptionBean.MaterialItemBean> {


    public MaterialExceptionItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mLayoutInflater) {
        // Inflates against parent without attaching, so the RecyclerView adds the row itself.
        return new ViewHolder(mLayoutInflater instanceof LayoutInflater?XMLParseInstrumentation.inflate(mLayoutInflater, R.layout.item_material_exception_item, parent, false):mLayoutInflater.inflate(R.layout.item_material_exception_item, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int itemType, MaterialExceptionBean.MaterialItemBean materialItemBean) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        // Number and name are joined with no separator, so A1 and Bolt show as A1Bolt.
        itemHolder.tv_material_name.setText(materialItemBean.getMaterialNo() + materialItemBean.getMaterialName());
        // The count and unit name are concatenated directly, so count 5 with unit kg shows 5kg.
        itemHolder.labelView.setText(materialItemBean.getBlockedStockCount() + materialItemBean.getUnitName());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_material_name;
        LabelView1 labelView;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            labelView = (LabelView1) itemView.findViewById(R.id.labelView);
            tv_material_name = (TextView) itemView.findViewById(R.id.tv_material_name);
        }
    }
}
