/*
 * Pages invoice images with exactly the behaviour of ImageViewAdapter and adds nothing to it.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

/**
 * 发票查看的分页：同 ImageViewAdapter（每页一张发票图片）
 */
public class InvoiceCheckAdapter extends ImageViewAdapter {

    public InvoiceCheckAdapter(Context context) {
        super(context);
    }
}
