/*
 * Binds a list of local image paths to grid cells, each showing a square thumbnail and a delete
 * area. Cells are reused through a ViewHolder kept as the view's tag, and only a newly inflated
 * cell gets the one-time sizing pass. Delete taps are passed to GvPicturesListener with the cell's
 * position. Image taps open ImgPagerActivity with the whole path list and the tapped index.
 */
package com.pridezo.emp.utils.camera.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.camera.ui.ImgPagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;

public class GvPicturesAdapter extends MyBaseAdapter<String> {

    /**
     * May be null, in which case delete taps do nothing.
     */
    private GvPicturesListener listener;
    private Context context;

    public GvPicturesAdapter(Context context, GvPicturesListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.gv_pictures_photo, null);
            holder = new ViewHolder();
            holder.rlPicture = (RelativeLayout) convertView.findViewById(R.id.rlPicture);
            holder.imgPicture = (ImageView) convertView.findViewById(R.id.imgPicture);
            holder.rlDelete = (RelativeLayout) convertView.findViewById(R.id.rlDelete);

            // The width is only known after layout, so this waits for the first layout pass and
            // then removes itself. It then sets the height equal to the width. For example, a cell
            // 240px wide gets a 240x240 image. A recycled view keeps the height it already got.
            holder.imgPicture.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Below API 16 (Jelly Bean) only removeGlobalOnLayoutListener exists;
                            // from 16 on, removeOnGlobalLayoutListener is used.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                holder.imgPicture.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                holder.imgPicture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            int width = holder.imgPicture.getWidth();
                            // New params replace the inflated ones: the width fills the parent and
                            // the height takes the measured width.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width);
                            holder.imgPicture.setLayoutParams(layoutParams);
                        }
                    });
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        String path = getItem(position);
        // A recycled cell still holds its old image, so a null path needs an explicit gray
        // placeholder.
        if (path == null){
            holder.imgPicture.setImageResource(android.R.color.darker_gray);
        }else {
            ImageLoader.getInstance().displayImage("file://" + path, holder.imgPicture,
                    ImageLoaderHelper.getInstance(mContext).getDisplayOptions());
        }

        holder.rlDelete.setVisibility(View.VISIBLE);
        // The click listener is set again on every bind so that it captures this cell's current
        // position.
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check skips a click on a cell whose position no longer exists because
                // the list shrank.
                if (listener != null && position < list.size()){
                    listener.deletePicture(position);
                }
            }
        });

        holder.imgPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", position);
                // The cast needs getList() to return a Serializable list, such as an ArrayList;
                // otherwise the click throws ClassCastException.
                bundle.putSerializable("image_urls", (Serializable) getList());
                ActivityIntentUtil.readyGo(mContext, ImgPagerActivity.class, bundle);
            }
        });

        return convertView;
    }

    class ViewHolder{
        RelativeLayout rlPicture;   // 图片布局
        ImageView imgPicture;       // 图片ImageView
        RelativeLayout rlDelete;    // 删除按钮
    }

    /**
     * The adapter does not change its own list here; the implementer decides what deletePicture
     * does with the position.
     */
    public interface GvPicturesListener{
        void deletePicture(int position);
    }
}
