/*
 * Shows a list of plain strings in a dialog. The row at the base adapter's mSelectPositon is drawn
 * in the highlight color with its icon visible, and every other row is drawn in grey with the icon
 * hidden. Changing the selection takes effect when rows are rebound.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class DialogCenterListAdapter extends BaseRecyclerViewAdapter<String> {

    public DialogCenterListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(XMLParseInstrumentation.inflate(inflater, R.layout.item_dialog_center_list, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, String string) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_dialog_center_list.setText(string);
        // Both branches set the color and the icon visibility. A recycled row therefore never
        // keeps the highlight from the position it showed before.
        if (mSelectPositon == position) {
            viewHolder.tv_dialog_center_list.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            viewHolder.iv_dialog_center_list.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_dialog_center_list.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            viewHolder.iv_dialog_center_list.setVisibility(View.GONE);
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_dialog_center_list;
        ImageView iv_dialog_center_list;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_dialog_center_list = itemView.findViewById(R.id.tv_dialog_center_list);
            iv_dialog_center_list = itemView.findViewById(R.id.iv_dialog_center_list);
        }
    }
}
