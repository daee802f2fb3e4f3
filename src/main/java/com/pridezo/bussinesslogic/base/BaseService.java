/*
 * Base for services, holding the Context that subclasses pass on to their DAOs.
 */
package com.pridezo.bussinesslogic.base;

import android.content.Context;

public class BaseService {

    /**
     * Context
     */
    protected Context mContext;

    public BaseService(Context context) {
        this.mContext = context;
    }
}
