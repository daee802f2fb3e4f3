/*
 * Binds three views of an OrderDetailsActivity to its fields and later clears them. The
 * one-argument constructor searches under the activity window's decor view, and the two-argument
 * one searches under any root view it is given. unbind releases the target and nulls each of the
 * three fields.
 */
package com.pridezo.emp.ui.order.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class, so the layout must contain all three views.
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
        target.rlayout_order = Utils.findRequiredViewAsType(source, R.id.rlayout_order, "field 'rlayout_order'", RelativeLayout.class);
        target.rlayout_float = Utils.findRequiredViewAsType(source, R.id.rlayout_float, "field 'rlayout_float'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgbtnRight = null;
        target.rlayout_order = null;
        target.rlayout_float = null;
    }
}
