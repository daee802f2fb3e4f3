/*
 * ButterKnife binding for HiddenDangerNewView. The constructor looks up seven child views by id in
 * a source view and stores them in the target's fields, and unbind clears them again.
 */
package com.pridezo.emp.ui.order.securitycheck.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class HiddenDangerNewView_ViewBinding implements Unbinder {
    private HiddenDangerNewView target;

    /**
     * Uses the target itself as the view to search, for a target that holds its own inflated
     * layout.
     */
    public HiddenDangerNewView_ViewBinding(HiddenDangerNewView target) {
        this(target, target);
    }

    public HiddenDangerNewView_ViewBinding(HiddenDangerNewView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type. The quoted
        // field name appears in that error message.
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
        // Copies the target to a local and nulls the field first, so a second unbind call throws
        // instead of clearing twice.
        HiddenDangerNewView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the references to the bound views. The target must not use them
        // after unbind.
        target.view_hidden_danger_new_lv = null;
        target.view_hidden_danger_new_total = null;
        target.view_hidden_danger_new_current_find = null;
        target.view_hidden_danger_new_llayout = null;
        target.view_hidden_danger_new_iv = null;
        target.view_hidden_danger_new_inform = null;
        target.view_hidden_danger_new_rectification = null;
    }
}
