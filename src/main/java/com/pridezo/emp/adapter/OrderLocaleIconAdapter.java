/*
 * Shows an order's on-site photos with IconAdapter's behaviour unchanged.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

/**
 * 工单现场照片缩略图：同 IconAdapter（每格一张，服务器地址）
 */
public class OrderLocaleIconAdapter extends IconAdapter {

    public OrderLocaleIconAdapter(Context context) {
        super(context);
    }
}
