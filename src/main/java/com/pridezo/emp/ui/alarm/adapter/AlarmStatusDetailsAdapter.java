/*
 * Lists alarm test records using the details row layout, with the same outcome, time and reason
 * fields as AlarmStatusAdapter. Rows are inflated once and reused through the holder kept in the
 * view tag. getCount is not overridden, so the row count is whatever MyBaseAdapter reports.
 */
package com.pridezo.emp.ui.alarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.ui.alarm.bean.AlarmStatusBean;

public class AlarmStatusDetailsAdapter extends MyBaseAdapter<AlarmStatusBean> {

    public AlarmStatusDetailsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        AlarmStatusDetailsAdapter.ViewHolder holder;
        // A holder is inflated and tagged only for a new row; a recycled row reuses the holder
        // kept in its tag.
        if (null == convertView) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            if (!(layoutInflater instanceof LayoutInflater)) {
                convertView = layoutInflater.inflate(R.layout.item_lv_alarm_status_details, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_lv_alarm_status_details, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlarmStatusBean alarmStatusBean = getList().get(position);
        // Result 1 shows 成功, and every other value, including 0 or a negative number, shows 失败.
        if (alarmStatusBean.getResult() == 1){
            holder.tvTestStatus.setText("成功");
        }else {
            holder.tvTestStatus.setText("失败");
        }
        // Time and reason are shown as the bean gives them, with no formatting.
        holder.tvTestTime.setText(alarmStatusBean.getTestTime());
        holder.tvRemarks.setText(alarmStatusBean.getReason());

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvTestStatus)
        TextView tvTestStatus;
        @BindView(R.id.tvTestTime)
        TextView tvTestTime;
        @BindView(R.id.tvRemarks)
        TextView tvRemarks;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
