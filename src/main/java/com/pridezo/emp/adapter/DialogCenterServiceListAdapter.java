/*
 * Shows a list of service names in a dialog, one per row, each wrapped in 【】 brackets. There is no
 * selection or click handling here beyond what the base adapter supplies.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class DialogCenterServiceListAdapter extends BaseRecyclerViewAdapter<String> {

    public DialogCenterServiceListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new DialogCenterServiceListViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_dialog_center_service_list, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, String string) {
        DialogCenterServiceListViewHolder viewHolder = (DialogCenterServiceListViewHolder) holder;
        // A value of "Wash" is shown as "【Wash】"; a null string is shown as "【null】" by string
        // concatenation.
        viewHolder.tv_service_name.setText("【" + string + "】");
    }


    class DialogCenterServiceListViewHolder extends RecyclerView.ViewHolder {


        TextView tv_service_name;


        public DialogCenterServiceListViewHolder(View itemView) {
            super(itemView);
            tv_service_name = itemView.findViewById(R.id.tv_service_name);


        }
    }

}
