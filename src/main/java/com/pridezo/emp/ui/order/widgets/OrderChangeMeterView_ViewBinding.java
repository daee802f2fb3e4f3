/*
 * Finds the change_meter label inside OrderChangeMeterView by id, assigns it to the view's field,
 * and clears that field on unbind.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderChangeMeterView_ViewBinding implements Unbinder {

    private OrderChangeMeterView target;

    /**
     * Searches the view itself as the root.
     */
    public OrderChangeMeterView_ViewBinding(OrderChangeMeterView target) {
        this(target, target);
    }

    public OrderChangeMeterView_ViewBinding(OrderChangeMeterView target, View source) {
        this.target = target;

        target.change_meter = Utils.findRequiredViewAsType(source, R.id.change_meter, "field 'change_meter'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderChangeMeterView target = this.target;
        // Throws on a second unbind; the target reference is cleared first, so the binding holds
        // no view afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.change_meter = null;
    }
}
