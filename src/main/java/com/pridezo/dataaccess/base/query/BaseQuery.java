/*
 * Base for query classes; it holds the Context that they pass to their DAOs.
 */
package com.pridezo.dataaccess.base.query;

import android.content.Context;

/**
 * <p>
 * Query类负责聚合控制DAO类
 * </p>
 *
 */
public class BaseQuery {

    Context context;

    public BaseQuery(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
