/*
 * Shows the live photos of a finished order exactly as IconAdapter does, adding nothing.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

/**
 * 已完成工单的现场照片缩略图：同 IconAdapter（每格一张，服务器地址）
 */
public class OrderLiveImageAdapter extends IconAdapter {

    public OrderLiveImageAdapter(Context context) {
        super(context);
    }
}
