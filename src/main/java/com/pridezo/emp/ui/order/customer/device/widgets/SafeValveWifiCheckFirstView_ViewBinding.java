/*
 * Finds the product-number text field of SafeValveWifiCheckFirstView and later releases it. The
 * one-argument constructor passes the view itself as the search root, so the lookup covers only
 * that view's own inflated children. unbind clears the field and may run only once.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SafeValveWifiCheckFirstView_ViewBinding implements Unbinder {
    private SafeValveWifiCheckFirstView target;

    public SafeValveWifiCheckFirstView_ViewBinding(SafeValveWifiCheckFirstView target) {
        this(target, target);
    }

    public SafeValveWifiCheckFirstView_ViewBinding(SafeValveWifiCheckFirstView target, View source) {
        this.target = target;
        // Throws if no view with this id exists under source or if it is not a TextView. The error
        // message names the field.
        target.tv_product_number_content = Utils.findRequiredViewAsType(source, R.id.tv_product_number_content, "field 'tv_product_number_content'", TextView.class);
    }

    @Override
    public void unbind() {
        SafeValveWifiCheckFirstView target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_product_number_content = null;
    }
}
