/*
 * Shows photos of new and old meters from meter-change records, giving MeterImageThumbAdapter each
 * image's local path and server address.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.emp.bean.SvcMeterOperImage;

/**
 * 换表记录（新表/旧表）的照片缩略图：本地路径优先，没有本地文件时按服务器地址加载
 */
public class NewOlderMeterImageAdapter extends MeterImageThumbAdapter<SvcMeterOperImage> {

    public NewOlderMeterImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getImagePath(SvcMeterOperImage item) {
        return item.getImagePath();
    }

    @Override
    protected String getImageSummary(SvcMeterOperImage item) {
        return item.getImageSummary();
    }
}
