/*
 * Binds the order screen's views to fields of a BusinessHallOrderActivity and later clears them,
 * using Butter Knife's helper lookups. A constructor looks up each id under a root view and stores
 * the typed result in the matching activity field. unbind nulls the same eleven fields and can run
 * only once per binding.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class BusinessHallOrderActivity_ViewBinding implements Unbinder {
    private BusinessHallOrderActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched for across the whole
     * activity layout.
     */
    public BusinessHallOrderActivity_ViewBinding(BusinessHallOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessHallOrderActivity_ViewBinding(BusinessHallOrderActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under the root or the view is not of the
        // given class, so a layout change that drops one of these ids breaks construction.
        target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", LinearLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
        target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
        target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
        target.tvOtherDeduction = Utils.findRequiredViewAsType(source, R.id.tvOtherDeduction, "field 'tvOtherDeduction'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        // Kept as a plain View, so no type is checked for this id.
        target.vBelowLv = Utils.findRequiredView(source, R.id.vBelowLv, "field 'vBelowLv'");
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
        target.tvConfirmComplete = Utils.findRequiredViewAsType(source, R.id.tvConfirmComplete, "field 'tvConfirmComplete'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessHallOrderActivity target = this.target;
        // The target reference doubles as the bound flag: once it is nulled below, a second unbind
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingTargetView = null;
        target.tvOrderNo = null;
        target.tvOrderState = null;
        target.tvPaymentType = null;
        target.tvPaymentMethod = null;
        target.tvOtherDeduction = null;
        target.lv = null;
        target.vBelowLv = null;
        target.rlBottom = null;
        target.cbSelect = null;
        target.tvConfirmComplete = null;
    }
}
