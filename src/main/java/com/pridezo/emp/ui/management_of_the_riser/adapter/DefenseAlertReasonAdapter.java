/*
 * Shows alarm-reason records, one EmpPartsInfoPo per row, in the item_defense_alert_reason layout.
 * The base adapter supplies the items and calls onCreateViewHolder and onBindVH for each row.
 * reasonType, set by the caller, decides which fields fill the type and solution lines. It also
 * decides whether the location and route rows appear. setReasonType only stores the value, so rows
 * already drawn keep their old form until they are bound again.
 */
package com.pridezo.emp.ui.management_of_the_riser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

/**
 * 报警原因Adapter
 */

public class DefenseAlertReasonAdapter extends BaseRecyclerViewAdapter<EmpPartsInfoPo> {

    /**
     * Null until setReasonType is called. Null, or any value other than "1", takes the branch that
     * shows location and route.
     */
    private String reasonType;

    public DefenseAlertReasonAdapter(Context mContext) {
        super(mContext);
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView adds the item view itself. Passing parent
        // still lets the item's layout params be resolved.
        return new RvViewHolder(inflater.inflate(R.layout.item_defense_alert_reason, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, EmpPartsInfoPo empPartsInfoPo) {
        // The cast holds because onCreateViewHolder only ever creates RvViewHolder.
        RvViewHolder rvViewHolder = (RvViewHolder) holder;
        // 类型 "1" 不显示位置和线路
        if (TextUtils.equals("1", reasonType)) {
            rvViewHolder.tv_loacation.setVisibility(View.GONE);
            rvViewHolder.tv_loacation_content.setVisibility(View.GONE);
            rvViewHolder.tv_route.setVisibility(View.GONE);
            rvViewHolder.tv_route_content.setVisibility(View.GONE);
            // Type "1" rows use the alarm type description and alarmSolve, not the raw alarm type
            // and solveMethod used by other types.
            rvViewHolder.tv_type_content.setText(empPartsInfoPo.getAlarmTypeDesc());
            rvViewHolder.tv_solution_content.setText(empPartsInfoPo.getAlarmSolve());
        }else {
            // Visibility is set in both branches because holders are reused, so a holder last
            // bound as type "1" would otherwise keep these rows hidden.
            rvViewHolder.tv_loacation.setVisibility(View.VISIBLE);
            rvViewHolder.tv_loacation_content.setVisibility(View.VISIBLE);
            rvViewHolder.tv_route.setVisibility(View.VISIBLE);
            rvViewHolder.tv_route_content.setVisibility(View.VISIBLE);
            rvViewHolder.tv_type_content.setText(empPartsInfoPo.getAlarmType());
            // Every semicolon in solveMethod is removed, so "check;reset;" is shown as
            // "checkreset".
            rvViewHolder.tv_solution_content.setText(empPartsInfoPo.getSolveMethod().replace(";",""));
        }
        rvViewHolder.tv_reason_content.setText(empPartsInfoPo.getAlarmReason());
        rvViewHolder.tv_date_content.setText(empPartsInfoPo.getAlarmTime());
        // Location and route text is filled for every type. For type "1" the views get the text
        // but stay hidden.
        rvViewHolder.tv_loacation_content.setText(empPartsInfoPo.getAlarmLocation());
        rvViewHolder.tv_route_content.setText(empPartsInfoPo.getAlarmLine());

    }

    /**
     * Looks up the eight text views once per inflated item, so binding does no further view
     * searches.
     */
    class RvViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type_content;
        TextView tv_reason_content;
        TextView tv_date_content;
        TextView tv_loacation_content;
        TextView tv_route_content;
        TextView tv_solution_content;
        TextView tv_loacation;
        TextView tv_route;

        public RvViewHolder(View itemView) {
            super(itemView);
            tv_type_content = (TextView) itemView.findViewById(R.id.tv_type_content);
            tv_reason_content = (TextView) itemView.findViewById(R.id.tv_reason_content);
            tv_date_content = (TextView) itemView.findViewById(R.id.tv_date_content);
            tv_loacation_content = (TextView) itemView.findViewById(R.id.tv_loacation_content);
            tv_route_content = (TextView) itemView.findViewById(R.id.tv_route_content);
            tv_solution_content = (TextView) itemView.findViewById(R.id.tv_solution_content);
            tv_loacation = (TextView) itemView.findViewById(R.id.tv_loacation);
            tv_route = (TextView) itemView.findViewById(R.id.tv_route);
        }
    }


}
