/*
 * Shows plain strings as tab labels. The label at the base adapter's selected position gets the
 * highlight color, and every other label gets the dimmer one.
 */
package com.pridezo.emp.utils.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class AiCameraSecondTypeAdapter extends BaseRecyclerViewAdapter<String> {
    public AiCameraSecondTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.tablayout_item, parent, false));

    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, String item) {
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.tab_text.setText(item);
        // The selected index is read on each bind, so labels change color only when their rows are
        // bound again after the selection moves.
        if(mSelectPositon == position){
            itemHolder.tab_text.setTextColor(mContext.getResources().getColor(R.color.color_ffea00));
        }else{
            itemHolder.tab_text.setTextColor(mContext.getResources().getColor(R.color.color_b3ffffff));
        }
    }

    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    /**
     * Caches the label view so each bind avoids another lookup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tab_text;
        public ViewHolder(View itemView) {
            super(itemView);
            tab_text = (TextView)itemView.findViewById(R.id.tab_text);
        }
    }
}
