/*
 * Shows leak check records as a concentration value and a check time in one of three styles. Empty
 * values show dashes, a value that parses to zero shows a green no-leak label, and any other value
 * shows in red as a percentage.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.Html;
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
 * 查漏信息列表
 */
public class LeakHuntingAdapter extends MyBaseAdapter<EmpMdEquipmentCheckPo> {


    public LeakHuntingAdapter(Context c) {
        super(c);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_lv_leak_hunting,
                    null);
            mHolder = new ViewHolder();
            mHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            mHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        EmpMdEquipmentCheckPo item = getItem(position);
        String concentrationValue = item.getConcentrationValue();
        // For example, "0.0" gives the no-leak label, "" gives dashes, and "1.5" gives a red
        // "1.5%"; a non-empty value that is not a number makes parseDouble throw.
        if (!TextUtils.isEmpty(concentrationValue) && Double.parseDouble(concentrationValue) == 0) {
            mHolder.tvValue.setText(Html.fromHtml("<font color = '#222222'>0    </font>" + "<font color = '#4aa253'>" + "无泄漏" + "</font>"));
            mHolder.tvTime.setText(DateUtil.getFormatDate(item.getCheckTime(), DateUtil.ymdhms2));
        } else if (TextUtils.isEmpty(concentrationValue)) {
            // The color is set explicitly because a recycled view may still carry red text from an
            // earlier row.
            mHolder.tvValue.setTextColor(mContext.getResources().getColor(R.color.color_585858));
            mHolder.tvValue.setText("--");
            mHolder.tvTime.setText("--");
        } else {
            mHolder.tvValue.setTextColor(mContext.getResources().getColor(R.color.color_db2236));
            mHolder.tvValue.setText(concentrationValue + "%");
            mHolder.tvTime.setText(DateUtil.getFormatDate(item.getCheckTime(), DateUtil.ymdhms2));
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tvValue;
        TextView tvTime;
    }
}
