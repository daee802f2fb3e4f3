/*
 * Pages through full-size images in a ViewPager, creating one ImageView per page and loading it
 * through GlideUtils with a default placeholder and error image. A path without a scheme is turned
 * into a file URL first. Pages are added to and removed from the container only through the
 * pager's own calls.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pridezo.emp.R;
import com.pridezo.emp.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览的分页：每页一张图片（本地路径或网络地址）
 */
public class ImageViewAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mData = new ArrayList<>();

    public ImageViewAdapter(Context context) {
        mContext = context;
    }

    /** The list is kept as given, so the caller's later edits show after notifyDataSetChanged. */
    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity is enough
        // here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = mData.get(position);
        String url = path == null || path.startsWith("http") || path.contains("://") ? path : "file://" + path;
        GlideUtils.getInstance().loadLocalImage(mContext, url, R.mipmap.big_default, R.mipmap.big_default, imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt on every change, since an image may be replaced at the same index. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
