/*
 * Binds the single text field of a SafeValveCheckFirstView to its child view by id, and sets it
 * back to null on unbind().
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SafeValveCheckFirstView_ViewBinding implements Unbinder {
    private SafeValveCheckFirstView target;

    public SafeValveCheckFirstView_ViewBinding(SafeValveCheckFirstView target) {
        this(target, target);
    }

    public SafeValveCheckFirstView_ViewBinding(SafeValveCheckFirstView target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout has no tv_product_number_content or that
        // element is not a TextView.
        target.tv_product_number_content = Utils.findRequiredViewAsType(source, R.id.tv_product_number_content, "field 'tv_product_number_content'", TextView.class);
    }

    @Override
    public void unbind() {
        SafeValveCheckFirstView target = this.target;
        // A repeated call throws here, so the binding is released only once; after release,
        // setDeviceNo would hit a null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_product_number_content = null;
    }
}
