/*
 * Shows a list of after-sale description strings as a numbered RecyclerView list. Each row's
 * holder caches a number label and a content label, and onBindVH fills both from the row's index
 * and string.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class AfterSaleServiceDescriptionAdapter extends BaseRecyclerViewAdapter<String> {

    public AfterSaleServiceDescriptionAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inf) {
        return new AfterSaleServiceDescriptionViewHolder(XMLParseInstrumentation.inflate(inf, R.layout.item_after_sale_service_description, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int index, int type, String item) {
        AfterSaleServiceDescriptionViewHolder viewHolder = (AfterSaleServiceDescriptionViewHolder) holder;
        // Numbers are one-based, taken from the adapter index, so index 0 shows "1." and index 2
        // shows "3.".
        viewHolder.tv_item_after_sale_service_description_number.setText((index + 1) + ".");
        viewHolder.tv_item_after_sale_service_description_content.setText(item);
    }

    class AfterSaleServiceDescriptionViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_after_sale_service_description_number;
        TextView tv_item_after_sale_service_description_content;

        public AfterSaleServiceDescriptionViewHolder(View itemView) {
            super(itemView);
            tv_item_after_sale_service_description_number = itemView.findViewById(R.id.tv_item_after_sale_service_description_number);
            tv_item_after_sale_service_description_content = itemView.findViewById(R.id.tv_item_after_sale_service_description_content);
        }
    }
}
