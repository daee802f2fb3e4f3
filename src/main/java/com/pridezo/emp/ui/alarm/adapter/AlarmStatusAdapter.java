/*
 * Lists alarm test records, one row per AlarmStatusBean, showing the test outcome, time and
 * reason. Row views are inflated once, bound through ViewHolder and reused through the view tag.
 * The items come from MyBaseAdapter's getList.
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

public class AlarmStatusAdapter extends MyBaseAdapter<AlarmStatusBean> {
    public AlarmStatusAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getCount() {
        // Shows at most the first three records: a list of 5 gives 3 rows, and a list of 2 gives
        // 2.
        return getList().size() > 3 ? 3 : getList().size();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        AlarmStatusAdapter.ViewHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag, so tag and holder must stay paired.
        if (null == convertView) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            if (!(layoutInflater instanceof LayoutInflater)) {
                convertView = layoutInflater.inflate(R.layout.item_lv_alarm_status, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_lv_alarm_status, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlarmStatusBean alarmStatusBean = getList().get(position);
        // Only result 1 reads as 成功; any other value, such as 0, shows 失败.
        if (alarmStatusBean.getResult() == 1){
            holder.tvTestStatus.setText("成功");
        }else {
            holder.tvTestStatus.setText("失败");
        }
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
