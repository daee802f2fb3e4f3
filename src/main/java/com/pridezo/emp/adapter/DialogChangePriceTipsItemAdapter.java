/*
 * Binds one price-change detail item to a row: the service name, the amount rule, the time rule
 * and the material name. Each of the last three fields is shown only when its text is non-empty.
 * The other fields are hidden rather than shown blank, so the row shrinks to the data present.
 * DialogChangePriceTipsAdapter feeds this adapter as the nested list inside each result block.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.OrderChangePriceResultBean;

public class DialogChangePriceTipsItemAdapter extends BaseRecyclerViewAdapter<OrderChangePriceResultBean.ItemBean> {

    public DialogChangePriceTipsItemAdapter(Context context) {
        super(context);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new DialogChangePriceTipsHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_dialog_change_price_item, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, OrderChangePriceResultBean.ItemBean bean) {
        DialogChangePriceTipsHolder dialogChangePriceTipsHolder = (DialogChangePriceTipsHolder) holder;

        // The service name is always set and its visibility is never changed, so it stays visible
        // even when empty.
        dialogChangePriceTipsHolder.tv_changer_price_service_name.setText(bean.getServiceItemName());

        // TextUtils.isEmpty treats both null and "" as empty. In either case the view is hidden,
        // and any text left from a recycled row stays there unseen.
        if (TextUtils.isEmpty(bean.getChangeAmt())) {
            dialogChangePriceTipsHolder.tv_changer_price_rule.setVisibility(View.GONE);
        } else {
            dialogChangePriceTipsHolder.tv_changer_price_rule.setText(bean.getChangeAmt());
            dialogChangePriceTipsHolder.tv_changer_price_rule.setVisibility(View.VISIBLE);
        }

        // This follows the same rule as the amount: a null or empty time hides the view, and
        // otherwise the view is filled and shown.
        if (TextUtils.isEmpty(bean.getChangeTime())) {
            dialogChangePriceTipsHolder.tv_changer_price_time.setVisibility(View.GONE);
        } else {
            dialogChangePriceTipsHolder.tv_changer_price_time.setText(bean.getChangeTime());
            dialogChangePriceTipsHolder.tv_changer_price_time.setVisibility(View.VISIBLE);
        }
        //材料名称
        if(TextUtils.isEmpty(bean.getMaterialName())){
            dialogChangePriceTipsHolder.tv_changer_price_material_name.setVisibility(View.GONE);
        }else{
            // Every branch sets visibility explicitly, so a recycled holder never keeps a field
            // hidden or shown from its previous item.
            dialogChangePriceTipsHolder.tv_changer_price_material_name.setVisibility(View.VISIBLE);
            dialogChangePriceTipsHolder.tv_changer_price_material_name.setText(bean.getMaterialName());
        }
    }

    class DialogChangePriceTipsHolder extends RecyclerView.ViewHolder {


        //服务名
        TextView tv_changer_price_service_name;
        //金额规则
        TextView tv_changer_price_rule;
        //材料名称
        TextView tv_changer_price_material_name;
        //时间规则
        TextView tv_changer_price_time;


        public DialogChangePriceTipsHolder(View itemView) {
            super(itemView);
            tv_changer_price_service_name = itemView.findViewById(R.id.tv_changer_price_service_name);
            tv_changer_price_material_name = itemView.findViewById(R.id.tv_changer_price_material_name);
            tv_changer_price_rule = itemView.findViewById(R.id.tv_changer_price_rule);
            tv_changer_price_time = itemView.findViewById(R.id.tv_changer_price_time);
        }
    }

}
