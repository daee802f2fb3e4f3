/*
 * Supplies cells of local picture files to a list-style view. Each cell's ViewHolder is stored in
 * the view's tag, so reused views skip new lookups. A new cell is squared once, after its first
 * layout, by setting the image height to its measured width. Files load through ImageLoader as
 * file URIs. Delete taps go to the listener passed to the constructor, and image taps open
 * ImgPagerActivity with all paths and the tapped index.
 */
package com.pridezo.emp.utils.camera.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.camera.bean.AiPicturesBean;
import com.pridezo.emp.utils.camera.ui.ImgPagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GvAiPicturesAdapter extends MyBaseAdapter<AiPicturesBean> {
    /**
     * May be null, in which case delete taps do nothing.
     */
    private GvPicturesListener listener;
    /**
     * Kept alongside the base adapter's mContext and used only to obtain the inflater.
     */
    private Context context;

    public GvAiPicturesAdapter(Context context, GvPicturesListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public interface GvPicturesListener {
        void deletePicture(int position, AiPicturesBean aiPicturesBean);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A holder and the layout listener are created only for new views; recycled views get
        // their existing holder back from the tag.
        if (convertView == null) {
            // The layout is inflated with a null root, so no parent view group is given at
            // inflation.
            convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.gv_pictures_photo, null);
            holder = new ViewHolder();
            holder.rlPicture = (RelativeLayout) convertView.findViewById(R.id.rlPicture);
            holder.imgPicture = (ImageView) convertView.findViewById(R.id.imgPicture);
            holder.rlDelete = (RelativeLayout) convertView.findViewById(R.id.rlDelete);
            // The image width is unknown until layout, so the squaring waits for the first global
            // layout pass.
            holder.imgPicture.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call, so each view is
                            // squared only once. Later width changes do not resize the image.
                            // Versions before API 16 only have the older removal method name.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                holder.imgPicture.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            } else {
                                holder.imgPicture.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }

                            // keep the picture square: height follows the measured width
                            int imageWidth = holder.imgPicture.getWidth();
                            // The height copies the width, so a cell 240 px wide becomes 240 px
                            // tall, and the width stays MATCH_PARENT.
                            RelativeLayout.LayoutParams   para= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,imageWidth);
                            holder.imgPicture.setLayoutParams(para);
                        }
                    });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item may be null; the null check below then shows the gray placeholder.
        final AiPicturesBean bean = getItem(position);
        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
            ImageLoader.getInstance().displayImage("file://" + bean.getUrl(), holder.imgPicture, ImageLoaderHelper.getInstance(mContext).getDisplayOptions());
        } else {
            holder.imgPicture.setImageResource(android.R.color.darker_gray);
        }

        holder.rlDelete.setVisibility(View.VISIBLE);
        // Click handlers are set on every bind so they capture this call's position and bean
        // rather than those of the view's previous row.
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard ignores clicks whose captured position is past the current end of the
                // list, for example after earlier deletions shrank it.
                if (listener != null && position < list.size()) {
                    listener.deletePicture(position, bean);
                }
            }
        });
        holder.imgPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", position);
                // The paths are collected when the user taps, so the pager receives the list as it
                // is then, in adapter order.
                List<AiPicturesBean> aiPicturesBeanList = getList();
                List<String> picUrlList = new ArrayList<>();
                for (AiPicturesBean aiPicturesBean : aiPicturesBeanList) {
                    picUrlList.add(aiPicturesBean.getUrl());
                }
                bundle.putSerializable("image_urls", (Serializable) picUrlList);
                ActivityIntentUtil.readyGo(mContext, ImgPagerActivity.class, bundle);
            }
        });
        return convertView;
    }

    /**
     * Holds the cell's views, looked up once per new convertView.
     */
    class ViewHolder {
        RelativeLayout rlPicture;
        ImageView imgPicture;
        RelativeLayout rlDelete;
    }
}
