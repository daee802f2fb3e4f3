/*
 * Lists material application lines. Each row shows the material number, name and channel mark,
 * plus the applied and actually received counts with the unit name. createView binds one item
 * through a cached ViewHolder. The flag given at construction decides, for every row alike,
 * whether the received-count line is shown, and the divider below the last row is made invisible.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MaterialAppDetailsBean;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.utils.StringUtil;

public class ApplyForDetailsAdapter extends MyBaseAdapter<MaterialAppDetailsBean> {
    /**
     * Set only by the second constructor; the one-argument constructor leaves it at -1. It is
     * compared with Constants.REFUSED and Constants.CORRESPONDENCE to hide the received count.
     */
    int flag = -1;

    public ApplyForDetailsAdapter(Context mContext) {
        super(mContext);
    }

    public ApplyForDetailsAdapter(Context mContext, int falg) {
        super(mContext);
        this.flag = falg;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.material_info_apply_item, null);
            holder.tv_meterialName = (TextView) convertView.findViewById(R.id.tv_meterialName);// 物料名称
            holder.tv_meterialApplyNum = (TextView) convertView.findViewById(R.id.tv_meterialApplyNum);// 物料申请数量
            holder.tv_meterialActiveNum = (TextView) convertView.findViewById(R.id.tv_meterialActiveNum);// 物料实领数量
            holder.tv_unitActiveNum = (TextView) convertView.findViewById(R.id.tv_unitActiveNum);// 实领单位
            holder.tv_unitApplyNum = (TextView) convertView.findViewById(R.id.tv_unitApplyNum);// 申领单位
            holder.lin_meterialActiveNum = (LinearLayout) convertView.findViewById(R.id.lin_meterialActiveNum);
            holder.line = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MaterialAppDetailsBean bean = getItem(position);
        if (bean != null) {
            // A null channel mark is replaced with "" on the bean itself, so the name line does
            // not end in the text "null". The item in the list is changed, not a copy.
            if(bean.maintenanceChannelMark == null){
                bean.maintenanceChannelMark = "";
            }
            holder.tv_meterialName.setText(bean.materialNo + " " + bean.materialName + StringUtil.getSpace() + bean.maintenanceChannelMark);
            try {
                // Counts are padded with three leading spaces and one trailing space. Both unit
                // views get the same unitName because the bean has a single unit field.
                holder.tv_meterialApplyNum.setText("   " + bean.applyCount + " ");
                holder.tv_meterialActiveNum.setText("   " + bean.actualCount + " ");
                holder.tv_unitActiveNum.setText(bean.unitName);
                holder.tv_unitApplyNum.setText(bean.unitName);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // For a refused or correspondence status, the received count is hidden on every row
        // regardless of position.
        if (flag == Constants.REFUSED || flag == Constants.CORRESPONDENCE) {
            holder.lin_meterialActiveNum.setVisibility(View.GONE);
        } else {
            holder.lin_meterialActiveNum.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the divider's space on the last row. With 4 items, only
        // position 3 hides it.
        if (getCount() - 1 == position) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_meterialName;// 物料名称
        TextView tv_meterialApplyNum;// 物料申请数量
        TextView tv_meterialActiveNum;// 物料实领数量
        TextView tv_unitActiveNum;// 实领单位
        TextView tv_unitApplyNum;// 申领单位
        /**
         * Wraps the received count and its unit, which are shown or hidden together.
         */
        LinearLayout lin_meterialActiveNum;
        View line;
    }
}
