/*
 * Shows a list of MapTypeBean labels in a RecyclerView, one TextView per item, with text and
 * background colors chosen by the bean's type. onCreateViewHolder inflates a row, and its
 * ViewHolder looks up the TextView once. onBindViewHolder then fills that TextView from itemList
 * at the given position. updateData swaps the whole list and asks RecyclerView to rebind every
 * row.
 */
package com.pridezo.emp.ui.map.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.map.bean.MapTypeBean;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {

    /**
     * Read by getItemCount and onBindViewHolder, so it must be non-null before the adapter is
     * attached; updateData replaces the reference rather than copying items.
     */
    private List<MapTypeBean> itemList;
    private Context context;

    public LabelAdapter(Context context, List<MapTypeBean> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }

    @Override
    public LabelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.item_layout, parent, false);
        return new LabelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelAdapter.ViewHolder holder, int position) {
        // The position stays in range as long as getItemCount reports the size of this same list.
        MapTypeBean mapTypeBean = itemList.get(position);
        holder.textView.setText(mapTypeBean.getLabelName());
        int type = mapTypeBean.getType();
        // Types 1 and 2 each pair a text color with a background shape of the same tint; any other
        // value leaves the colors the view already has.
        switch (type) {
            case 1:
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_fb634a));
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_fb634a_4));
                break;
            case 2:
                holder.textView.setTextColor(context.getResources().getColor(R.color.color_ee8b49));
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_ee8b49_4));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void updateData(List<MapTypeBean> list) {
        this.itemList = list;
        // Every visible row is rebound because the old and new lists are not compared.
        notifyDataSetChanged();
    }

}
