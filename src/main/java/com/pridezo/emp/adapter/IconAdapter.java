/*
 * Shows photo thumbnails from a list of image addresses, one square cell each, loaded through
 * ImageShower.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;

/**
 * 抄表历史详情的照片缩略图：每格一张（服务器地址）
 */
public class IconAdapter extends MyBaseAdapter<String> {

    public IconAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        if (convertView == null) {
            // Converts 70 dp to pixels for the device density; at density 3.0 this is 210 px,
            // truncated by the int cast.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics());
            iv = new ImageView(mContext);
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            // Center-crop fills the square and cuts off the overflow, so wide and tall photos get
            // cells of the same size.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView = iv;
        } else {
            iv = (ImageView) convertView;
        }
        ImageShower.getInstance().showImage(iv, getItem(position), false);
        return convertView;
    }
}
