/*
 * Fills reminder rows from NewMessageAlertBean with the reminder time, service class, booking
 * time, address, fault text and a reminder type label. The time is split on hyphens into stacked
 * lines, and remindType picks the label's background image.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.NewMessageAlertBean;

public class NewReminderAdapter extends MyBaseAdapter<NewMessageAlertBean> {

    public NewReminderAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows inflate and cache their six text views; recycled rows reuse the tagged holder.
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_lv_new_reminder, null);
            holder = new ViewHolder();
            holder.tvRemindTime = convertView.findViewById(R.id.tvRemindTime);
            holder.tvServiceClassName = convertView.findViewById(R.id.tvServiceClassName);
            holder.tvBookTime = convertView.findViewById(R.id.tvBookTime);
            holder.tvAddress = convertView.findViewById(R.id.tvAddress);
            holder.tvFaultDesc = convertView.findViewById(R.id.tvFaultDesc);
            holder.tvRemindTypeName = convertView.findViewById(R.id.tvRemindTypeName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewMessageAlertBean messageAlertBean = getList().get(position);

        // Each hyphen becomes a line break, with none after the last part: "x-y-z" shows as three
        // lines x, y and z, and a string without hyphens stays on one line.
        String[] strings = messageAlertBean.reMindTime.split("-");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i]);

            if ((strings.length - 1) != i) {
                sb.append("\n");
            }
        }

        holder.tvRemindTime.setText(sb);
        holder.tvServiceClassName.setText(messageAlertBean.serviceClassName);
        holder.tvBookTime.setText(messageAlertBean.bookTime);
        holder.tvAddress.setText(messageAlertBean.detailAddress);
        holder.tvFaultDesc.setText(messageAlertBean.faultDesc);
        holder.tvRemindTypeName.setText(messageAlertBean.remindTypeName);

        // Only types 1 to 4 set a background; any other value sets none, so the label keeps the
        // background the view already had.
        switch (messageAlertBean.remindType) {
            case 1://新任务
                holder.tvRemindTypeName.setBackgroundResource(R.mipmap.ic_new_msg_xinrenwu);
                break;
            case 2://用户取消
                holder.tvRemindTypeName.setBackgroundResource(R.mipmap.ic_new_msg_yonghuquxiao);
                break;
            case 3://改派给我
                holder.tvRemindTypeName.setBackgroundResource(R.mipmap.ic_new_msg_gaipaigeiwo);
                break;
            case 4://改派他人
                holder.tvRemindTypeName.setBackgroundResource(R.mipmap.ic_new_msg_gaipataren);
                break;
        }
        return convertView;
    }


    public class ViewHolder {
        TextView tvRemindTime, tvServiceClassName, tvBookTime, tvAddress, tvFaultDesc, tvRemindTypeName;
    }
}
