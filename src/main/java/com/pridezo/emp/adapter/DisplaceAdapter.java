/*
 * Binds equipment check records to rows that show a percentage reading, a pass or fail label in
 * one of two colors, the pass range text and the check time. A record without a check time shows
 * dashes with the label and range hidden. Otherwise the reading is parsed from text and compared
 * with 90 to choose the label.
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

/**
 * @theme: 置换率适配器
 */

public class DisplaceAdapter extends MyBaseAdapter<EmpMdEquipmentCheckPo> {

    public DisplaceAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        TextView tvValue, tvQualified, tvSection, tvTime;
    }

    @Override
	public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
			convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext) , R.layout.item_lv_operating_pressure , null);
            viewHolder = new ViewHolder();
            viewHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            viewHolder.tvQualified = (TextView) convertView.findViewById(R.id.tvQualified);
            viewHolder.tvSection = (TextView) convertView.findViewById(R.id.tvSection);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EmpMdEquipmentCheckPo empMdEquipmentCheckPo = getItem(position);
        // Because views are recycled, this branch must hide both views and the other branch must
        // show them again.
        if (empMdEquipmentCheckPo.getCheckTime() == null) {
            viewHolder.tvValue.setText("--");
            viewHolder.tvTime.setText("--");
            viewHolder.tvQualified.setVisibility(View.GONE);
            viewHolder.tvSection.setVisibility(View.GONE);
        } else {
            // Empty text counts as 0 and so fails; any other text must be numeric, since
            // parseDouble throws on anything else.
            double o2 = TextUtils.isEmpty(empMdEquipmentCheckPo.getConcentrationValue()) ? 0
                    : Double.parseDouble(empMdEquipmentCheckPo
                            .getConcentrationValue());
            viewHolder.tvQualified.setVisibility(View.VISIBLE);
            viewHolder.tvSection.setVisibility(View.VISIBLE);
            // Concatenating a double prints a decimal point, so a stored "90" shows as 90.0%.
            viewHolder.tvValue.setText(o2+"%");
            // Exactly 90 passes: 90.0 takes this branch, while 89.9 gets the fail label and the
            // other color.
            if (o2 >= 90) {
                viewHolder.tvQualified.setTextColor(mContext
                        .getResources().getColor(R.color.color_4aa253));
                viewHolder.tvQualified.setText("合格");
            } else {
                viewHolder.tvQualified.setTextColor(mContext
                        .getResources().getColor(R.color.color_db2236));
                viewHolder.tvQualified.setText("不合格");
            }
            // Formats the check time's epoch milliseconds with the ymdhms2 pattern.
            viewHolder.tvTime.setText(DateUtil.getDateString(empMdEquipmentCheckPo.getCheckTime().getTime(),DateUtil.ymdhms2));
            viewHolder.tvSection.setText("合格区间：大于90%");
        }
        return convertView;
    }
}
