/*
 * Renders each GasPurchaseHistroyBean as a history row with the purchased or reversed gas volume,
 * paid amount, card number, order number and pay time. createView follows the recycled-view
 * pattern: a new row is inflated and its five TextViews are cached in a ViewHolder tag, while a
 * recycled row reuses that tag. Every field is rewritten on each call, so text from a previous row
 * never remains.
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
import com.pridezo.emp.bean.yyt.GasPurchaseHistroyBean;

public class GasPurchaseHistoryAdapter extends MyBaseAdapter<GasPurchaseHistroyBean> {

    public GasPurchaseHistoryAdapter(Context context){
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Reuse depends on every convertView having been created here with a ViewHolder tag; a
        // view created anywhere else would fail the cast.
        if(convertView==null){
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if ( !( inflater instanceof LayoutInflater))
            {
                convertView = inflater.inflate(R.layout.item_gaspurchase_history, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_gaspurchase_history, null);
            }
            viewHolder=new ViewHolder();
            viewHolder.item_gaspurchase_history_card=convertView.findViewById(R.id.item_gaspurchase_history_card);
            viewHolder.item_gaspurchase_history_volume=convertView.findViewById(R.id.item_gaspurchase_history_volume);
            viewHolder.item_gaspurchase_history_money=convertView.findViewById(R.id.item_gaspurchase_history_money);
            viewHolder.item_gaspurchase_history_workid=convertView.findViewById(R.id.item_gaspurchase_history_workid);
            viewHolder.item_gaspurchase_history_date=convertView.findViewById(R.id.item_gaspurchase_history_date);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GasPurchaseHistroyBean bean=list.get(position);
        //冲销
        if ("T5".equals(bean.getTradeClass())){
            viewHolder.item_gaspurchase_history_volume.setText("冲销"+bean.getOrderGas()+"立方");
        }else {//其他
            viewHolder.item_gaspurchase_history_volume.setText("购气"+bean.getOrderGas()+"立方");
        }
        // Each field is concatenated into its label, so a null value shows as null. The pay time
        // is shown as received, with no formatting.
        viewHolder.item_gaspurchase_history_money.setText("实收金额：￥"+bean.getPaidMoney());
        viewHolder.item_gaspurchase_history_card.setText("卡号 "+bean.getCardId());
        viewHolder.item_gaspurchase_history_workid.setText("订单号 "+bean.getSapOrderNo());
        viewHolder.item_gaspurchase_history_date.setText(bean.getPayTime());
        return convertView;
    }

    class ViewHolder{
        TextView item_gaspurchase_history_card;
        TextView item_gaspurchase_history_volume;
        TextView item_gaspurchase_history_money;
        TextView item_gaspurchase_history_workid;
        TextView item_gaspurchase_history_date;
    }
}
