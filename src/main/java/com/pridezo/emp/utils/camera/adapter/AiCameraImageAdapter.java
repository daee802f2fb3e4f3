/*
 * Binds picture beans into RecyclerView rows, showing each image from its URL or a gray
 * placeholder when the URL is empty. A delete control reports the row's position and bean to the
 * listener held by the base adapter. Tapping an image opens ImgPagerActivity with every bean's URL
 * in list order and the tapped index, so the pager can start on that picture. Left and right
 * spacer views appear only on the first and last rows. The base adapter's listener must implement
 * AiCameraImageListener, because the delete handler casts it to that type.
 */
package com.pridezo.emp.utils.camera.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.camera.bean.AiPicturesBean;
import com.pridezo.emp.utils.camera.ui.ImgPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiCameraImageAdapter extends BaseRecyclerViewAdapter<AiPicturesBean> {
    public AiCameraImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new AiCameraImageViewHolder(inflater.inflate(R.layout.item_ai_camera_image, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int type, final AiPicturesBean aiPicturesBean) {
        AiCameraImageViewHolder itemHolder = (AiCameraImageViewHolder) holder;
        // TextUtils.isEmpty treats both null and "" as empty, so a bean without a URL gets the
        // gray placeholder.
        if (!TextUtils.isEmpty(aiPicturesBean.getUrl())) {
            ImageShower.getInstance().showImage(itemHolder.iv_show_ai_camera_image, aiPicturesBean.getUrl(), true);
        } else {
            itemHolder.iv_show_ai_camera_image.setImageResource(android.R.color.darker_gray);
        }

        // The delete control is made visible on every bind, so a recycled row always shows it.
        itemHolder.rlayout_delete_ai_camera_image.setVisibility(View.VISIBLE);
        itemHolder.rlayout_delete_ai_camera_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time, so this guard drops stale clicks. For
                // example, after the last of 3 items is removed, a click still carrying position 2
                // fails the check 2 < 2 and is ignored. Any other listener type causes a
                // ClassCastException at the cast.
                if (mListener != null && position < getCount()) {
                    ((AiCameraImageListener) mListener).onDelete(position, aiPicturesBean);
                }
            }
        });

        itemHolder.iv_show_ai_camera_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The URL list is built when the user taps, not when the row is bound, so it
                // reflects the adapter's contents at that moment.
                bundle.putInt("image_index", position);
                List<AiPicturesBean> aiPicturesBeanList = getList();
                List<String> picUrlList = new ArrayList<>();
                for (AiPicturesBean bean : aiPicturesBeanList) {
                    picUrlList.add(bean.getUrl());
                }
                // The cast holds because the list is an ArrayList, which implements Serializable.
                bundle.putSerializable("image_urls", (Serializable) picUrlList);
                ActivityIntentUtil.readyGo(mContext, ImgPagerActivity.class, bundle);
            }
        });

        // Both spacers are hidden first, so a recycled holder does not keep one it showed for
        // another position.
        itemHolder.view_left_ai_camera_mage.setVisibility(View.GONE);
        itemHolder.view_right_ai_camera_mage.setVisibility(View.GONE);
        // With a single item, position 0 is both first and last, but the else-if means only the
        // left spacer shows.
        if (position == 0) {
            itemHolder.view_left_ai_camera_mage.setVisibility(View.VISIBLE);
        } else if (position == getCount() - 1) {
            itemHolder.view_right_ai_camera_mage.setVisibility(View.VISIBLE);
        }
    }

    public interface AiCameraImageListener extends OnRecyclerViewItemClickListener {
        void onDelete(int position, AiPicturesBean aiPicturesBean);
    }

    /**
     * Looks up the four child views once per inflated row, so later binds can reuse them.
     */
    class AiCameraImageViewHolder extends RecyclerView.ViewHolder {
        View view_left_ai_camera_mage;
        View view_right_ai_camera_mage;
        ImageView iv_show_ai_camera_image;
        RelativeLayout rlayout_delete_ai_camera_image;

        public AiCameraImageViewHolder(View itemView) {
            super(itemView);
            view_left_ai_camera_mage = itemView.findViewById(R.id.view_left_ai_camera_mage);
            view_right_ai_camera_mage = itemView.findViewById(R.id.view_right_ai_camera_mage);
            iv_show_ai_camera_image = (ImageView) itemView.findViewById(R.id.iv_show_ai_camera_image);
            rlayout_delete_ai_camera_image = (RelativeLayout) itemView.findViewById(R.id.rlayout_delete_ai_camera_image);
        }
    }
}
