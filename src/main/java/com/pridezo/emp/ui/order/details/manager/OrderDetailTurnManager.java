/*
 * Stores the Context given at construction and defines no other behaviour.
 */
package com.pridezo.emp.ui.order.details.manager;

import android.content.Context;

/**
 * 界面逻辑跳转Manager
 */
public class OrderDetailTurnManager {

    Context context;
    public OrderDetailTurnManager(Context context){
        this.context=context;
    }
}
