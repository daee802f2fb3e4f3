/*
 * Serves as the base for meter photo thumbnails over any item type; subclasses say where an item's
 * local path and server address are stored. createView builds a 70 dp center-cropped square once
 * per cell. On every bind it loads the local path when that is non-empty, and the server address
 * otherwise.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;

/**
 * 表具照片缩略图：本地路径优先，没有本地文件时按服务器地址加载
 */
public abstract class MeterImageThumbAdapter<T> extends MyBaseAdapter<T> {

    public MeterImageThumbAdapter(Context context) {
        super(context);
    }

    /** 本地路径 */
    protected abstract String getImagePath(T item);

    /** 服务器地址 */
    protected abstract String getImageSummary(T item);

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        if (convertView == null) {
            // At density 2.0 the square is 140 px.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics());
            iv = new ImageView(mContext);
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView = iv;
        } else {
            iv = (ImageView) convertView;
        }
        T po = getList().get(position);
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the server address;
        // getImagePath is called twice.
        String path = TextUtils.isEmpty(getImagePath(po)) ? getImageSummary(po) : getImagePath(po);
        ImageShower.getInstance().showImage(iv, path, false);
        return convertView;
    }
}
