/*
 * Shows read-only material rows, each with a label line and a quantity line, with the views cached
 * in a ViewHolder kept in the row's tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.sample.domain.EmpSampleDetailMaterial;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.StringUtil;

/**
 * 多公司样章查询中某一站点下的材料，只读展示：名称与数量
 */
public class QueriesSampleManyCompanySubAdapter extends MyBaseAdapter<EmpSampleDetailMaterial> {

    public QueriesSampleManyCompanySubAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the list does not supply layout parameters
            // for the root.
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_lv_queries_sample_chapter, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EmpSampleDetailMaterial material = getList().get(position);
        // A null mark becomes empty so the label does not end in the text "null".
        String mark = material.maintenanceChannelMark == null ? "" : material.maintenanceChannelMark;
        // Number and name are joined with nothing between them, followed by StringUtil's space and
        // the mark. For example, number M01, name Valve and mark X give "M01Valve", the space,
        // then "X".
        holder.tvName.setText(material.materialNo + material.materialName + StringUtil.getSpace() + mark);
        // The quantity is shown as "x " plus the amount; an amount of 3 shows "x 3".
        holder.tvNum.setText("x " + material.amount);
        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
        TextView tvNum;
    }
}
