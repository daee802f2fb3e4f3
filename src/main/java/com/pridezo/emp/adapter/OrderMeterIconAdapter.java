/*
 * Shows meter reading photos in order details, pointing MeterImageThumbAdapter at each image's
 * local path and server address.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.dataaccess.basedata.domain.SvcMeterReadImagePo;

/**
 * 工单详情里的抄表照片缩略图：本地路径优先，没有本地文件时按服务器地址加载
 */
public class OrderMeterIconAdapter extends MeterImageThumbAdapter<SvcMeterReadImagePo> {

    public OrderMeterIconAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getImagePath(SvcMeterReadImagePo item) {
        return item.getImagePath();
    }

    @Override
    protected String getImageSummary(SvcMeterReadImagePo item) {
        return item.getImageSummary();
    }
}
