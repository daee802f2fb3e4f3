/*
 * Holds a Context in a protected field for subclasses; nothing else.
 */
package com.pridezo.emp.ui.order.details.manager;

import android.content.Context;

public class BaseOrderDetailsManager {

    protected Context context;

    public BaseOrderDetailsManager(Context context) {
        this.context = context;
    }


}
