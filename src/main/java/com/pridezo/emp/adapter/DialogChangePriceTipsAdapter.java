/*
 * Shows the price-change results grouped into blocks. Each block holds an optional station name
 * and a nested vertical list of that block's detail items. The nested RecyclerView and its
 * DialogChangePriceTipsItemAdapter are created once per holder. Each bind only swaps the list on
 * that existing adapter, so recycled holders reuse their inner adapter instead of building a new
 * one.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.OrderChangePriceResultBean;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

public class DialogChangePriceTipsAdapter extends BaseRecyclerViewAdapter<OrderChangePriceResultBean> {

    public DialogChangePriceTipsAdapter(Context context) {
        super(context);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new DialogChangePriceTipsHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_dialog_change_price, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, OrderChangePriceResultBean bean) {
        DialogChangePriceTipsHolder dialogChangePriceTipsHolder = (DialogChangePriceTipsHolder) holder;
        // The station name is shown only when the application reports several companies. Otherwise
        // it is hidden and cleared, so a recycled row does not keep an old name.
        if (BaseApplication.getInstance().isManyCompany()) {
            dialogChangePriceTipsHolder.tvStationName.setVisibility(View.VISIBLE);
            dialogChangePriceTipsHolder.tvStationName.setText(bean.getStationName());
        } else {
            dialogChangePriceTipsHolder.tvStationName.setVisibility(View.GONE);
            dialogChangePriceTipsHolder.tvStationName.setText("");
        }

        // This cast relies on the holder constructor having installed a
        // DialogChangePriceTipsItemAdapter. Any holder made by onCreateViewHolder always has one.
        DialogChangePriceTipsItemAdapter itemAdapter = (DialogChangePriceTipsItemAdapter) dialogChangePriceTipsHolder.recyclerviewChangePrice.getAdapter();
        itemAdapter.setList(bean.getChangePriceVerificationDetailDTOList());
    }

    class DialogChangePriceTipsHolder extends RecyclerView.ViewHolder {


        TextView tvStationName;
        //服务项
        RecyclerView recyclerviewChangePrice;


        public DialogChangePriceTipsHolder(View itemView) {
            super(itemView);
            tvStationName = itemView.findViewById(R.id.tvStationName);
            recyclerviewChangePrice = itemView.findViewById(R.id.recyclerviewChangePrice);
            // The layout manager, divider and inner adapter are set up here rather than in
            // onBindVH. Setting them up in the bind would add one more divider decoration each
            // time a holder is reused.
            recyclerviewChangePrice.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            recyclerviewChangePrice.addItemDecoration(new RycyclerviewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE));
            DialogChangePriceTipsItemAdapter dialogChangePriceTipsItemAdapter = new DialogChangePriceTipsItemAdapter(mContext);
            recyclerviewChangePrice.setAdapter(dialogChangePriceTipsItemAdapter);
        }
    }

}
