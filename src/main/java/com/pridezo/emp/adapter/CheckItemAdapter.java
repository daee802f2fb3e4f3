/*
 * Lists time slots from TimeTable items, showing either the whole start time or, when the
 * constructor flag is 1, only the part after the first space. Items whose checkFlag is 1 are
 * marked by setting the text view's selected state.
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
import com.pridezo.emp.bean.TimeTable;

public class CheckItemAdapter extends MyBaseAdapter<TimeTable> {
    /**
     * A value of 1 shows only the time part of the start string, and any other value shows it
     * whole.
     */
    int mflag = 0;

    public CheckItemAdapter(Context context, int falg) {
        super(context);
        this.mflag = falg;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // inflate through the Welvilio agent so layout parsing is traced
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.check_item_layout, null);
            } else {
                convertView = inflater.inflate(R.layout.check_item_layout, null);
            }
            holder = new ViewHolder();
            holder.tv_desReason = (TextView) convertView.findViewById(R.id.tv_desReason);
            holder.lin_itemCheck = (LinearLayout) convertView.findViewById(R.id.lin_itemCheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TimeTable tTable = getList().get(position);
        // For a null item nothing is bound, so the row keeps whatever text and selection its view
        // already had.
        if (tTable != null) {
            String content = "";
            if (mflag == 1) {
                // split(' ')[1] takes the second space-separated piece, so 'day 09:30' becomes
                // '09:30'. A non-null value with no space throws ArrayIndexOutOfBoundsException,
                // and a null start time gives empty text.
                content = tTable.getStartTime() != null ? tTable.getStartTime().split(" ")[1] : "";
            } else {
                content = tTable.getStartTime();
            }
            holder.tv_desReason.setText(content);
            // Selected state is also cleared in the else branch because recycled rows keep their
            // last value.
            if (tTable.getCheckFlag() == 1) {
                holder.tv_desReason.setSelected(true);
            } else {
                holder.tv_desReason.setSelected(false);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_desReason;
        LinearLayout lin_itemCheck;
    }
}
