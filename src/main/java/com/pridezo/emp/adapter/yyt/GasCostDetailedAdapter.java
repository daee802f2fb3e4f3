/*
 * Fills a list adapter with one row per GasCostDetailedBean, showing a price name, a price in yuan
 * and an available gas volume. createView inflates a row once, stores its three TextViews in a
 * ViewHolder set as the view's tag, and reuses them when convertView is recycled. The data comes
 * from the base adapter's list.
 */
package com.pridezo.emp.adapter.yyt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.yyt.GasCostDetailedBean;

/**
 * 气费明细列表适配器
 */
public class GasCostDetailedAdapter extends MyBaseAdapter<GasCostDetailedBean> {

    public GasCostDetailedAdapter(Context context){
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are cached in the tag. Otherwise the tag set here earlier is read back.
        if(convertView==null){
            LayoutInflater inflater = LayoutInflater.from(mContext);

            if ( !( inflater instanceof LayoutInflater))
            {
                convertView = inflater.inflate(R.layout.item_gas_cost_detailed, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_gas_cost_detailed, null);
            }

            viewHolder=new ViewHolder();
            viewHolder.item_gas_cost_detailed_title=convertView.findViewById(R.id.item_gas_cost_detailed_title);
            viewHolder.item_gas_cost_detailed_price=convertView.findViewById(R.id.item_gas_cost_detailed_price);
            viewHolder.item_gas_cost_detailed_volume=convertView.findViewById(R.id.item_gas_cost_detailed_volume);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position must be within list. String concatenation turns null fields into the text null.
        // Example: a price of 2.5 and a volume of 100 give 2.5元， and 可用气量：100方.
        GasCostDetailedBean gasCostDetailedBean=list.get(position);
        viewHolder.item_gas_cost_detailed_title.setText(gasCostDetailedBean.getGasPriceName()+"：");
        viewHolder.item_gas_cost_detailed_price.setText(gasCostDetailedBean.getGasPrice()+"元，");
        viewHolder.item_gas_cost_detailed_volume.setText("可用气量："+gasCostDetailedBean.getGasVolume()+"方");
        return convertView;
    }

    class ViewHolder{
        TextView item_gas_cost_detailed_title;
        TextView item_gas_cost_detailed_price;
        TextView item_gas_cost_detailed_volume;
    }
}
