/*
 * Lists material stock entries with name, code and count, and colours the count by whether stock
 * remains. createView reuses recycled rows through the ViewHolder tag and sets every text and
 * colour on each bind.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.SvcService.domain.MaterialStockInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

import java.math.BigDecimal;

public class MyStockAdapter extends MyBaseAdapter<MaterialStockInfo> {

    public MyStockAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                view = inflater.inflate(R.layout.stock_select_item, null);
            } else {
                view = XMLParseInstrumentation.inflate(inflater, R.layout.stock_select_item, null);
            }
            holder.tv_meterialName = (TextView) view.findViewById(R.id.tv_materialName);
            holder.tv_meterialNo = (TextView) view.findViewById(R.id.tv_materialCode);
            holder.tv_meterialNum = (TextView) view.findViewById(R.id.tv_materialNum);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        MaterialStockInfo item = getItem(position);
        holder.tv_meterialName.setText(item.materialName);
        holder.tv_meterialNo.setText(item.materialNo);
        // Concatenating with an empty string gives the BigDecimal's string form, so a count of
        // 2.50 shows as "2.50".
        holder.tv_meterialNum.setText(item.stockCount + "");
        // BigDecimal.compareTo returns 1 only when stockCount is greater than zero, so a count of
        // 5 gets #585858, while 0 or any negative count gets #6CD2B0.
        if (item.stockCount.compareTo(new BigDecimal(0)) == 1) {
            holder.tv_meterialNum.setTextColor(Color.parseColor("#585858"));
        } else {
            holder.tv_meterialNum.setTextColor(Color.parseColor("#6CD2B0"));
        }
        return view;
    }

    /**
     * Holds the three text views cached in each row's tag, so a recycled row skips the lookups.
     */
    class ViewHolder {
        TextView tv_meterialName;
        TextView tv_meterialNo;
        TextView tv_meterialNum;
    }
}
