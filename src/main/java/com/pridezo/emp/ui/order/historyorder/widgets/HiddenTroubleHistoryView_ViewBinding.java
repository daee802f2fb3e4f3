/*
 * ButterKnife binding for HiddenTroubleHistoryView: the constructor finds the seven annotated
 * views by id in source, casts each to its field type and stores it on the target. unbind nulls
 * the same seven fields and drops the target, so a second call throws.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class HiddenTroubleHistoryView_ViewBinding implements Unbinder {
    private HiddenTroubleHistoryView target;

    public HiddenTroubleHistoryView_ViewBinding(HiddenTroubleHistoryView target) {
        // The view serves as both target and lookup root, as in the ButterKnife.bind(this, this)
        // call in the view's init.
        this(target, target);
    }

    public HiddenTroubleHistoryView_ViewBinding(HiddenTroubleHistoryView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the inflated layout or maps to another view
        // type, so the ids in view_hidden_danger_new_two and the field types must stay in step.
        target.view_hidden_danger_new_lv = Utils.findRequiredViewAsType(source, R.id.view_hidden_danger_new_lv, "field 'view_hidden_danger_new_lv'", ListViewForScrollView.class);
        target.view_hidden_danger_new_total = Utils.findRequiredViewAsType(source, R.id.view_hidden_danger_new_total, "field 'view_hidden_danger_new_total'", TextView.class);
        target.view_hidden_danger_new_current_find = Utils.findRequiredViewAsType(source, R.id.view_hidden_danger_new_current_find, "field 'view_hidden_danger_new_current_find'", TextView.class);
        target.view_hidden_danger_new_llayout = Utils.findRequiredViewAsType(source, R.id.view_hidden_danger_new_llayout, "field 'view_hidden_danger_new_llayout'", LinearLayout.class);
        target.view_hidden_danger_new_iv = Utils.findRequiredViewAsType(source, R.id.view_hidden_danger_new_iv, "field 'view_hidden_danger_new_iv'", ImageView.class);
        target.view_hidden_danger_new_inform = Utils.findRequiredViewAsType(source, R.id.view_hidden_danger_new_inform, "field 'view_hidden_danger_new_inform'", TextView.class);
        target.view_hidden_danger_new_rectification = Utils.findRequiredViewAsType(source, R.id.view_hidden_danger_new_rectification, "field 'view_hidden_danger_new_rectification'", TextView.class);
    }

    @Override
    public void unbind() {
        HiddenTroubleHistoryView target = this.target;
        // Guards against a double unbind; the target is released before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, setData, setMeterData or onClick on the same view would
        // throw a NullPointerException.
        target.view_hidden_danger_new_lv = null;
        target.view_hidden_danger_new_total = null;
        target.view_hidden_danger_new_current_find = null;
        target.view_hidden_danger_new_llayout = null;
        target.view_hidden_danger_new_iv = null;
        target.view_hidden_danger_new_inform = null;
        target.view_hidden_danger_new_rectification = null;
    }
}
