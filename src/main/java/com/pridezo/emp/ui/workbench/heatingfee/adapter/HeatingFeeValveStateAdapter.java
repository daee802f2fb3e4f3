/*
 * Shows payment-status codes as chips the user can toggle, for choosing several at once. The
 * selected codes live in map, where each code is both key and value. A tap adds the code if it is
 * absent or removes it if present, then notifyDataSetChanged rebinds every row so the backgrounds
 * follow the map. getSelecteMap returns the live map field itself.
 */
package com.pridezo.emp.ui.workbench.heatingfee.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class HeatingFeeValveStateAdapter extends MyBaseAdapter<String> {

    class ViewHolder{
        private TextView tvMsg;

    }
    /**
     * Selected codes, with key equal to value; a non-empty value marks a code as selected.
     */
    private Map<String,String> map = new HashMap<>();
    private Map<String,String> lastMap = new HashMap<>();
    public Map<String,String> getSelecteMap(){
        return map;
    }
    public Map<String,String> getSelecteLastMap(){
        return lastMap;
    }
    public HeatingFeeValveStateAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),R.layout.item_heating_fee_valve_state, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.tvMsg);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Maps each known code to the same label the search-result rows show after their prefix.
        if("01".equals(list.get(position))){
            holder.tvMsg.setText("已缴暖费");
        }
        else if("02".equals(list.get(position))){
            holder.tvMsg.setText("已发给客户签字的合同");
        }
        else if("03".equals(list.get(position))){
            holder.tvMsg.setText("已签的合同");
        }
        else if("04".equals(list.get(position))){
            holder.tvMsg.setText("已开通未缴费");
        }
        else if("05".equals(list.get(position))){
            holder.tvMsg.setText("已缴基础暖费");
        }
        else if("06".equals(list.get(position))){
            holder.tvMsg.setText("报停");
        }

        // The background follows membership in map, so a toggle shows once notifyDataSetChanged
        // below rebinds the rows.
        if(!TextUtils.isEmpty(map.get(list.get(position)))){
            convertView.setBackgroundResource(R.drawable.shape_bg_solid_7db9dd);
        }
        else{
            convertView.setBackgroundResource(R.drawable.shape_bg_stroke_dedede);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HeatingFeeValveStateAdapter.class);
                // Example: the first tap on 03 stores 03 under 03 and the row turns to the filled
                // background; a second tap removes it and the stroke background returns.
                if(TextUtils.isEmpty(map.get(list.get(position)))){
                     map.put(list.get(position),list.get(position));
                }
                else{
                    map.remove(list.get(position));
                }
                notifyDataSetChanged();
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }
}
