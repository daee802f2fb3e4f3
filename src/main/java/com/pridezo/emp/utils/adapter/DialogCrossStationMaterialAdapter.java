/*
 * Binds each EmpSampleMaterialBean to one row of item_dialog_cross_station for the cross-station
 * material pick list. The base adapter calls onCreateViewHolder to inflate a row and onBindVH to
 * fill its two text views.
 */
package com.pridezo.emp.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

/**
 * 跨站点领料界面物资列表选取
 */
public class DialogCrossStationMaterialAdapter extends BaseRecyclerViewAdapter<EmpSampleMaterialBean> {

    public DialogCrossStationMaterialAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        // The row is inflated against the parent with attachToRoot false, so it gets the
        // RecyclerView's layout params while RecyclerView attaches it itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_dialog_cross_station, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, EmpSampleMaterialBean t) {
        ViewHolder mHolder = (ViewHolder) holder;
        // Number and name are joined with no separator, so "A01" and "Cable" show as "A01Cable".
        // stationName is read as a field, and a null value prints as "所属null".
        mHolder.tv_dialog_material_name.setText(t.getMaterialNo() + t.getMaterialName());
        mHolder.tv_dialog_material_station.setText("所属" + t.stationName);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_dialog_material_name;
        TextView tv_dialog_material_station;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_dialog_material_name = itemView.findViewById(R.id.tv_dialog_material_name);
            tv_dialog_material_station = itemView.findViewById(R.id.tv_dialog_material_station);
        }
    }
}
