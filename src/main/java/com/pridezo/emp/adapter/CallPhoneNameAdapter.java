/*
 * Lists contacts by name in a single-text row, one row per HomeDailyAdapter.PhonePo, reusing
 * recycled rows through a tagged ViewHolder.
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

public class CallPhoneNameAdapter extends MyBaseAdapter<HomeDailyAdapter.PhonePo> {

    public CallPhoneNameAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // inflate through the Welvilio agent so layout parsing is traced
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_textview_layout, null);
            } else {
                convertView = inflater.inflate(R.layout.item_textview_layout, null);
            }
            holder = new ViewHolder();
            // The shared text layout names its view tv_dateStr. Here it holds the contact's name,
            // whatever the field name tv_phone suggests.
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_dateStr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = getList().get(position).getName();
        holder.tv_phone.setText(name);

        return convertView;
    }

    /**
     * Holds the row's one cached text view, looked up once when the row is inflated.
     */
    public class ViewHolder {
        TextView tv_phone;
    }
}
