/*
 * Shows photos of a removed meter in order details, handing MeterImageThumbAdapter each atlas
 * entry's local path and server address.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.dataaccess.basedata.domain.MeterOperationAtlasPo;

/**
 * 工单详情里的旧表（拆表）照片缩略图：本地路径优先，没有本地文件时按服务器地址加载
 */
public class OrderMeterOldIconAdapter extends MeterImageThumbAdapter<MeterOperationAtlasPo> {

    public OrderMeterOldIconAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getImagePath(MeterOperationAtlasPo item) {
        return item.getImagePath();
    }

    @Override
    protected String getImageSummary(MeterOperationAtlasPo item) {
        return item.getImageSummary();
    }
}
