/*
 * Shows reading photos in the meter information with OrderMeterIconAdapter's behaviour unchanged.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

/**
 * 抄表信息里的照片缩略图：同 OrderMeterIconAdapter
 */
public class OrderReadMeterImageAdapter extends OrderMeterIconAdapter {

    public OrderReadMeterImageAdapter(Context context) {
        super(context);
    }
}
