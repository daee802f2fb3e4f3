/*
 * Shows service big classes as rows whose name text is styled by each bean's isFlag. A value of 0
 * gives a tinted background with accent-colour text; any other value gives a grey background with
 * grey text. Row views are reused through a ViewHolder kept in the view tag, and the separator
 * view is shown only on the first row.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.ServiceBigClassBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

public class StockServiceBigClassAdapter extends MyBaseAdapter<ServiceBigClassBean> {

    public StockServiceBigClassAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if(null == convertView){
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (inflater instanceof LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater,R.layout.service_big_class_item_new, null);
            } else {
                convertView = inflater.inflate(R.layout.service_big_class_item_new, null);
            }
            holder.bigClassTv = (TextView) convertView.findViewById(R.id.bigClassTv);
            holder.relat_serviceBigClass = (RelativeLayout) convertView.findViewById(R.id.relat_serviceBigClass);
            holder.view_line = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        ServiceBigClassBean domain = getItem(position);
        // A null item leaves the text and style from a recycled view; the separator logic below
        // still runs.
        if(null != domain){
            holder.bigClassTv.setText(domain.big_class_name);
            // Both branches set the background and the text colour, so a reused view never keeps
            // the other style.
            if(domain.isFlag == 0){
                holder.bigClassTv.setBackgroundResource(R.drawable.item_bnt_background_13dp_0d00a2d0);
                holder.bigClassTv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            }else {
                holder.bigClassTv.setBackgroundResource(R.drawable.item_bnt_background_13dp_f3f3f3);
                holder.bigClassTv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
        }
        // The line is hidden first and shown only for position 0, so a view recycled from row 0
        // does not carry its line to another position.
        holder.view_line.setVisibility(View.GONE);
        if(position == 0){
            holder.view_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView bigClassTv;
        RelativeLayout relat_serviceBigClass;
        View view_line;
    }
}
