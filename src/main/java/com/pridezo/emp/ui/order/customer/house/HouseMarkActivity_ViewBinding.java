/*
 * Binds HouseMarkActivity's label list and confirm button from its layout, and clears them on
 * unbind. Each lookup throws if the id is missing or the view has another type. A second unbind
 * throws.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HouseMarkActivity_ViewBinding implements Unbinder {
    private HouseMarkActivity target;

    public HouseMarkActivity_ViewBinding(HouseMarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HouseMarkActivity_ViewBinding(HouseMarkActivity target, View source) {
        // The list lookup runs first, so a missing list view throws before the button is looked
        // up.
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_mark, "field 'listView'", ListView.class);
        target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    }

    @Override
    public void unbind() {
        // Cleared before the fields so that a repeat call is caught by the check below it.
        HouseMarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.btnCancleOrder = null;
    }
}
