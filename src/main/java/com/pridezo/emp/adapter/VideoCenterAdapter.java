/*
 * Shows VideoBean items as rows with a cover image, a video name and a top spacer, using a
 * ButterKnife-bound ViewHolder cached in each row's tag. Cover images load through Universal Image
 * Loader from a URL built by ImageUrlUtil, and a missing cover falls back to a fixed mipmap.
 * Tapping a row only shows a short toast.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.VideoBean;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoCenterAdapter extends MyBaseAdapter<VideoBean> {

    public VideoCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_video_center, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoBean videoBean = getItem(position);
        // An empty or null coverPhoto sets R.mipmap.welcome directly; otherwise ic_video_defult_bg
        // is passed to getDisplayOptions for the image load.
        if (!TextUtils.isEmpty(videoBean.coverPhoto)) {
            ImageLoader.getInstance().displayImage(ImageUrlUtil.getJzffImageUrl(videoBean.coverPhoto), holder.imgCoverPhoto, ImageLoaderHelper.getInstance(mContext).getDisplayOptions(R.mipmap.ic_video_defult_bg));
        } else {
            holder.imgCoverPhoto.setImageResource(R.mipmap.welcome);
        }
        // Only positions 0 and 1 show vTop; every other row hides it, so a recycled view never
        // keeps a spacer it should not have.
        if (position == 0 || position == 1) {
            holder.vTop.setVisibility(View.VISIBLE);
        } else {
            holder.vTop.setVisibility(View.GONE);
        }
        holder.tvVideoName.setText(videoBean.videoName);
        // A new listener is attached on every bind. The cast to Activity needs the adapter to be
        // built with an Activity context, or the click throws ClassCastException.
        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastAlone.showToastShort((Activity) mContext, "系统升级中...");
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.itemAll)
        LinearLayout itemAll;
        @BindView(R.id.vTop)
        View vTop;
        @BindView(R.id.imgCoverPhoto)
        ImageView imgCoverPhoto;
        @BindView(R.id.tvVideoName)
        TextView tvVideoName;

        public ViewHolder(View view) {
            ButterKnife.bind(ViewHolder.this, view);
        }
    }
}
