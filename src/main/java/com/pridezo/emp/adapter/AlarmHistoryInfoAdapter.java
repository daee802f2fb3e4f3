/*
 * Binds alarm records to rows that show a device number, a device type and a warranty period, and
 * hides each labelled line whose value is missing. createView reuses inflated rows through a
 * ViewHolder tag. For each of the three fields it treats null, an empty string and the literal
 * string "null" alike as absent. Visibility is set in both branches because a recycled row may
 * still carry the previous item's state.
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
import com.pridezo.emp.bean.AlarmInfoBean;

public class AlarmHistoryInfoAdapter extends MyBaseAdapter<AlarmInfoBean> {


    public AlarmHistoryInfoAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created only for a freshly inflated view. Recycled views return the holder
        // cached in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.alarm_info_item, null);
            holder.tv_device_number = (TextView) convertView.findViewById(R.id.tv_device_number);
            holder.ll_device_number = (LinearLayout) convertView.findViewById(R.id.ll_device_number);
            holder.ll_device_type = (LinearLayout) convertView.findViewById(R.id.ll_device_type);
            holder.ll_quality_guarantee_period = (LinearLayout) convertView.findViewById(R.id.ll_quality_guarantee_period);
            holder.tv_device_type = (TextView) convertView.findViewById(R.id.tv_device_type);
            holder.tv_quality_guarantee_period = (TextView) convertView.findViewById(R.id.tv_quality_guarantee_period);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If the item is null, the recycled row keeps whatever text and visibility it showed last.
        AlarmInfoBean alarmInfoBean = getItem(position);
        if (alarmInfoBean != null) {
            // For example, an equipment number of "null" or "" hides ll_device_number, while "A12"
            // sets the text and shows the line.
            if (alarmInfoBean.getEquipmentNo() != null && !"".equals(alarmInfoBean.getEquipmentNo())
                    && !"null".equals(alarmInfoBean.getEquipmentNo())) {
                holder.tv_device_number.setText("" + alarmInfoBean.getEquipmentNo());
                holder.ll_device_number.setVisibility(View.VISIBLE);
            } else {
                //设备编号
                holder.ll_device_number.setVisibility(View.GONE);
            }

            // The device type follows the same rule and controls its own line independently of the
            // device number.
            if (alarmInfoBean.getEquipmentType() != null && !"".equals(alarmInfoBean.getEquipmentType())
                    && !"null".equals(alarmInfoBean.getEquipmentType())) {
                holder.tv_device_type.setText("" + alarmInfoBean.getEquipmentType());
                holder.ll_device_type.setVisibility(View.VISIBLE);
            } else {
                //设备型号
                holder.ll_device_type.setVisibility(View.GONE);
            }
            // The warranty description uses the same three checks in a different order, which does
            // not change the result.
            if (alarmInfoBean.getExpiryDesc() != null && !"null".equals(alarmInfoBean.getExpiryDesc())
                    && !"".equals(alarmInfoBean.getExpiryDesc())) {
                holder.tv_quality_guarantee_period.setText("" + alarmInfoBean.getExpiryDesc());
                holder.ll_quality_guarantee_period.setVisibility(View.VISIBLE);
            } else {
                //质保期
                holder.ll_quality_guarantee_period.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_device_number;//设备编码
        TextView tv_device_type;//设备型号
        TextView tv_quality_guarantee_period;//质保期

        /**
         * The LinearLayouts are the whole labelled lines toggled for visibility. The TextViews
         * above only hold the values.
         */
        LinearLayout ll_device_number;
        LinearLayout ll_device_type;
        LinearLayout ll_quality_guarantee_period;
    }
}
