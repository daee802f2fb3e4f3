/*
 * Draws each meter type as one row showing its code number and description separated by a space,
 * with a divider under every row except the last. The caller stores the current selection with
 * setType in the form code + ":" + description. createView compares each row against that value
 * and highlights a match in colour, with the check icon shown. Row views are reused through a
 * ViewHolder kept in the view tag.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.SvcMeterTypePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class SearchTableTypeAdapter extends MyBaseAdapter<SvcMeterTypePo> {

    /**
     * Selected entry, compared on every bind, so it must be set to a non-null value before the
     * list draws.
     */
    String type;

    public SearchTableTypeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // inflate through the monitoring SDK
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.item_lv_dialog, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_dialog, null);
            }
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.v = convertView.findViewById(R.id.v);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Display and comparison use different separators: code "A1" with description "Main" shows
        // as "A1 Main" but matches only a type of "A1:Main".
        holder.tv.setText(getList().get(position).getMeterDescCodeNo() + " " + getList().get(position).getMeterDesc());
        // The divider is restored on every other row because a reused view keeps the GONE state it
        // was given as an earlier last row.
        if(position==getList().size()-1) {
            holder.v.setVisibility(View.GONE);
        }
        else{
            holder.v.setVisibility(View.VISIBLE);
        }

        // Both branches set the text colour and icon visibility, so a reused row never keeps the
        // highlight of the row it showed before.
        if(type.equals(getList().get(position).getMeterDescCodeNo() + ":" + getList().get(position).getMeterDesc())){
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            holder.iv.setVisibility(View.VISIBLE);
        }
        else{
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.iv.setVisibility(View.GONE);
        }

        return convertView;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public class ViewHolder {
        TextView tv;
        View v;
        ImageView iv;
    }
}
