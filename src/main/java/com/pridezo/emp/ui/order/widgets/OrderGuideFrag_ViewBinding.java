/*
 * Binds the guide fragment's single image view by id and sets it back to null on unbind. A missing
 * id or wrong view type throws, and calling unbind twice also throws.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderGuideFrag_ViewBinding implements Unbinder {
    private OrderGuideFrag target;

    public OrderGuideFrag_ViewBinding(OrderGuideFrag target, View source) {
        this.target = target;
        target.imgGuide = Utils.findRequiredViewAsType(source, R.id.imgGuide, "field \'imgGuide\'", ImageView.class);
    }

    @Override
    public void unbind() {
        OrderGuideFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGuide = null;
    }
}
