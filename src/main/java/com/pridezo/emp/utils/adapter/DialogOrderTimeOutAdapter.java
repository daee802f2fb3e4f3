/*
 * Lists plain strings as single-choice rows. The row at the inherited mSelectPositon gets
 * color_00a2d0 text and a visible image, while the rest keep color_585858 text and a hidden image.
 */
package com.pridezo.emp.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class DialogOrderTimeOutAdapter extends BaseRecyclerViewAdapter<String> {

    public DialogOrderTimeOutAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflaterString) {
        return new DialogOrderTimeOutHolder(mInflaterString.inflate(R.layout.item_dialog_order_time_out_reason, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, String t) {
        DialogOrderTimeOutHolder orderTimeViewHolder = (DialogOrderTimeOutHolder) holder;
        // Each bind first applies the unselected background, colour and hidden image. A recycled
        // holder therefore loses any earlier highlight, and the selected branch then overrides
        // these defaults.
        orderTimeViewHolder.itemView.setBackgroundResource(R.drawable.shape_white_radius_5);
        orderTimeViewHolder.tv_order_titme_reason.setText(t);
        orderTimeViewHolder.tv_order_titme_reason.setTextColor(mContext.getResources().getColor(R.color.color_585858));
        orderTimeViewHolder.iv_order_titme_reason.setVisibility(View.GONE);
        if (mSelectPositon == position) {
            // Only when the selected row is the last one (getCount() - 1) does the background
            // change, to the shape with rounded top corners. With 5 reasons, picking index 4 swaps
            // the background, while picking index 2 keeps shape_white_radius_5.
            if (mSelectPositon == getCount() - 1){
                orderTimeViewHolder.itemView.setBackgroundResource(R.drawable.shap_corners_top_radius_5_white);
            }
            orderTimeViewHolder.tv_order_titme_reason.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            orderTimeViewHolder.iv_order_titme_reason.setVisibility(View.VISIBLE);
        }
    }

    class DialogOrderTimeOutHolder extends RecyclerView.ViewHolder {

        TextView tv_order_titme_reason;
        ImageView iv_order_titme_reason;

        public DialogOrderTimeOutHolder(View itemView) {
            super(itemView);
            tv_order_titme_reason = itemView.findViewById(R.id.tv_order_titme_reason);
            iv_order_titme_reason = itemView.findViewById(R.id.iv_order_titme_reason);
        }
    }
}
