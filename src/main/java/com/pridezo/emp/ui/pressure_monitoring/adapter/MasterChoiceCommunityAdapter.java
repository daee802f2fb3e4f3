/*
 * Shows a list of selectable items, each as one TextView row with its name, and marks a row
 * selected when its item id is a key in a selection map with a non-null value. The map is held by
 * reference, so the caller can change it and rebind rows to update their look; the adapter only
 * reads it.
 */
package com.pridezo.emp.ui.pressure_monitoring.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterChoiceItemBean;

import java.util.HashMap;
import java.util.Map;

public class MasterChoiceCommunityAdapter extends BaseRecyclerViewAdapter<MasterChoiceItemBean> {

    /**
     * Starts as an empty map, so rows bound before setSelecteMap is called all show as unselected.
     */
    private Map<String, MasterChoiceItemBean> mSelecteMap;

    public MasterChoiceCommunityAdapter(Context context) {
        super(context);
        mSelecteMap = new HashMap<>();
    }


    /**
     * Keeps the caller's map itself rather than a copy; rows already on screen keep their old
     * state until they are bound again.
     */
    @Override
    public void setSelecteMap(Map<String, MasterChoiceItemBean> selecteMap) {
        mSelecteMap = selecteMap;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
        View view = null;
        if (mInflater instanceof  LayoutInflater) 
		{ view = XMLParseInstrumentation.inflate(mInflater, R.layout.item_master_choice, parent, false); } 
		else 
		{ view = mInflater.inflate(R.layout.item_master_choice, parent, false); };
        return new RViewHolder(view);
    }


    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int previousItem, MasterChoiceItemBean itemBean) {
        RViewHolder viewHolder = (RViewHolder) holder;
        viewHolder.tv_item_master_choice.setText(itemBean.getItemName());
        // Both branches set the flag because a recycled row still carries the selected state of
        // the item it showed before.
        if (mSelecteMap.get(itemBean.getItemId()) != null) {
            viewHolder.tv_item_master_choice.setSelected(true);
        }else{
            viewHolder.tv_item_master_choice.setSelected(false);
        }
    }

    class RViewHolder extends RecyclerView.ViewHolder {

        TextView       tv_item_master_choice;

        public RViewHolder(View itemView) {
            super(itemView);
            tv_item_master_choice = (TextView) itemView.findViewById(R.id.tv_item_master_choice);
        }
    }
}
