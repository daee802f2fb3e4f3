/*
 * Finds the activity's six bound views by id in a source view and stores them in its fields;
 * unbind sets those fields back to null and can run only once.
 */
package com.pridezo.emp.ui.connection;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderServiceConnectionActivity_ViewBinding implements Unbinder {
    private OrderServiceConnectionActivity target;

    public OrderServiceConnectionActivity_ViewBinding(OrderServiceConnectionActivity target) {
        // With no source view given, lookups search the activity window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OrderServiceConnectionActivity_ViewBinding(OrderServiceConnectionActivity target, View source) {
        this.target = target;


        // Each lookup is required: a missing id or a view of the wrong type fails here, and the
        // quoted text names the field in the error message.
        target.lv_order_connection_service_category = Utils.findRequiredViewAsType(source, R.id.lv_order_connection_service_category, "field 'lv_order_connection_service_category'", ListView.class);
        target.lv_order_connection_service_items = Utils.findRequiredViewAsType(source, R.id.lv_order_connection_service_items, "field 'lv_order_connection_service_items'", ListView.class);
        target.order_service_connection_money_tv = Utils.findRequiredViewAsType(source, R.id.order_service_connection_money_tv, "field 'order_service_connection_money_tv'", TextView.class);
        target.order_service_connection_confirm_btn = Utils.findRequiredViewAsType(source, R.id.order_service_connection_confirm_btn, "field 'order_service_connection_confirm_btn'", Button.class);
        target.connection_fl_parent = Utils.findRequiredViewAsType(source, R.id.connection_fl_parent, "field 'connection_fl_parent'", FrameLayout.class);
        target.order_service_connection_rll_selecte = Utils.findRequiredViewAsType(source, R.id.order_service_connection_rll_selecte, "field 'order_service_connection_rll_selecte'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OrderServiceConnectionActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.lv_order_connection_service_category = null;
        target.lv_order_connection_service_items = null;
        target.order_service_connection_money_tv = null;
        target.order_service_connection_confirm_btn = null;
        target.connection_fl_parent = null;
        target.order_service_connection_rll_selecte = null;
    }
}
