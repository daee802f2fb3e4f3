/*
 * Shows one EmpMdEquipmentCheckPo per row of item_lv_operating_pressure as a moving-pressure
 * reading, a pass or fail label, a range view and a check time. createView reuses a tagged
 * ViewHolder or inflates a new row, then parses the pressure string and picks one of two display
 * states. A value of zero, including an empty or null string, shows "--" and hides the label and
 * range; any other value is shown and graded against 1800 to 2800 inclusive.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.DateUtil;

public class OperatingPressureAdapter extends MyBaseAdapter<EmpMdEquipmentCheckPo> {

    public OperatingPressureAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_operating_pressure, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_operating_pressure, null);
            }
            holder = new ViewHolder();
            holder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            holder.tvQualified = (TextView) convertView.findViewById(R.id.tvQualified);
            holder.tvSection = (TextView) convertView.findViewById(R.id.tvSection);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem(position) supplies the record whose pressure and check time fill this row.
        EmpMdEquipmentCheckPo bean = getItem(position);

        // Starting at 0 makes a missing pressure fall into the "--" branch below.
        double pressure = 0;
        if (!TextUtils.isEmpty(bean.getMovePressure())) {
            // The string must parse as a double, or Double.parseDouble throws
            // NumberFormatException; for example, "2000" becomes 2000.0.
            pressure = Double.parseDouble(bean.getMovePressure());
        }
        // A parsed zero such as "0" or "0.0" is treated the same as an empty value.
        if (pressure == 0) {
            holder.tvValue.setText("--");
            holder.tvTime.setText("--");
            // Hiding the label and range here and making them visible in the other branch keeps a
            // recycled row correct in either state.
            holder.tvQualified.setVisibility(View.GONE);
            holder.tvSection.setVisibility(View.GONE);
        } else {
            holder.tvQualified.setVisibility(View.VISIBLE);
            holder.tvSection.setVisibility(View.VISIBLE);
            // The double is shown in its default string form, so "2000" appears as "2000.0".
            holder.tvValue.setText(pressure + "");
            // 合格区间为 1800 ~ 2800
            if (pressure >= 1800 && pressure <= 2800) {
                // Both bounds pass: 1800 and 2800 get 合格 in color_4aa253, while 1799 or 2800.5 get
                // 不合格 in color_db2236; a negative nonzero value also fails.
                holder.tvQualified.setTextColor(mContext.getResources().getColor(R.color.color_4aa253));
                holder.tvQualified.setText("合格");
            } else {
                holder.tvQualified.setTextColor(mContext.getResources().getColor(R.color.color_db2236));
                holder.tvQualified.setText("不合格");
            }
            // The check time is formatted with DateUtil.ymdhms2 only when a pressure value exists;
            // otherwise the row shows "--".
            holder.tvTime.setText(DateUtil.getFormatDate(bean.getMovePressureCheckTime(), DateUtil.ymdhms2));
        }
        return convertView;
    }

    /**
     * Caches the four text views of a row so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        /*移动压力值*/
        TextView tvValue;
        /*移动压力是否合格*/
        TextView tvQualified;
        /*合格区间*/
        TextView tvSection;
        /*操作时间*/
        TextView tvTime;
    }
}
