/*
 * Stores the Context given at construction, for use by subclasses.
 */
package com.pridezo.emp.ui.order.details.manager;

import android.content.Context;

/**
 * 页面Manager基类
 */
public class BaseManager {
    Context mContext;

    BaseManager(Context context) {
        this.mContext = context;
    }
}
