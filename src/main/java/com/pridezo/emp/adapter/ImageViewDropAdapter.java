/*
 * Draws a row of small oval markers, one per item, and highlights the marker whose position equals
 * mSelectPositon from the base adapter. Only the position, compared with mSelectPositon, decides
 * how each marker looks.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;

public class ImageViewDropAdapter extends BaseRecyclerViewAdapter<String> {


    public ImageViewDropAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View  itemView;
        if (inflater instanceof LayoutInflater) {
            // Inflating against the parent without attaching it lets the layout's own size and
            // margins apply, while the RecyclerView adds the view itself.
            itemView=XMLParseInstrumentation.inflate(inflater,R.layout.item_image_view_drop,parent,false);
        } else {
            itemView=inflater.inflate(R.layout.item_image_view_drop,parent,false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, String s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both views are reset in each branch, so a recycled holder never keeps the highlight of a
        // position it showed before. The selected marker gets an oval ring behind it and a
        // different fill, and the others get a transparent surround.
        if (position == mSelectPositon) {
            viewHolder.item_image_view_photo_view_rlayout.setBackgroundResource(R.drawable.shape_oval_667c7c7c);
            viewHolder.item_image_view_photo_view_iv.setBackgroundResource(R.drawable.shape_oval_7c7c7c);
        } else {
            viewHolder.item_image_view_photo_view_rlayout.setBackgroundResource(R.color.transparent);
            viewHolder.item_image_view_photo_view_iv.setBackgroundResource(R.drawable.shape_oval_667c7c7c);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_image_view_photo_view_rlayout;
        ImageView item_image_view_photo_view_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_image_view_photo_view_rlayout = (RelativeLayout) itemView.findViewById(R.id.item_image_view_photo_view_rlayout);
            item_image_view_photo_view_iv = (ImageView) itemView.findViewById(R.id.item_image_view_photo_view_iv);
        }
    }
}
