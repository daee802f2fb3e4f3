/*
 * Binds twenty-one views of SporadicBusinessCompleteStateActivity from a root view into its
 * fields, and unbind sets those same twenty-one fields back to null. Binding happens once, in the
 * constructor. unbind can then run once, because it clears target and throws on any later call. A
 * field added to the constructor needs a matching line in unbind, or the activity keeps a
 * reference to that view after unbinding.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

/**
 * Holds only the target activity; the bound views live in the activity's own fields.
 */
public class SporadicBusinessCompleteStateActivity_ViewBinding implements Unbinder {
    private SporadicBusinessCompleteStateActivity target;

    public SporadicBusinessCompleteStateActivity_ViewBinding(SporadicBusinessCompleteStateActivity target) {
        // This form uses the window's decor view as the root, so the activity's layout must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * This form accepts any root view and searches for each id beneath it.
     */
    public SporadicBusinessCompleteStateActivity_ViewBinding(SporadicBusinessCompleteStateActivity target, View source) {
        this.target = target;

        // Lookups run in this fixed order. The first id that is missing, or that has the wrong
        // view type, throws IllegalStateException with the quoted field description, and the
        // fields after it stay unassigned.
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.nscroollview_sporadic_complete = Utils.findRequiredViewAsType(source, R.id.nscroollview_sporadic_complete, "field 'nscroollview_sporadic_complete'", NestedScrollView.class);
        // The state group binds a TextView and a CheckBox for yes, another pair for no, and a show
        // TextView. The extra group below repeats that pattern after its own ConstraintLayout.
        target.tv_sporadic_business_complete_state_yes = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_state_yes, "field 'tv_sporadic_business_complete_state_yes'", TextView.class);
        target.cb_sporadic_business_complete_state_yes = Utils.findRequiredViewAsType(source, R.id.cb_sporadic_business_complete_state_yes, "field 'cb_sporadic_business_complete_state_yes'", CheckBox.class);
        target.tv_sporadic_business_complete_state_no = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_state_no, "field 'tv_sporadic_business_complete_state_no'", TextView.class);
        target.cb_sporadic_business_complete_state_no = Utils.findRequiredViewAsType(source, R.id.cb_sporadic_business_complete_state_no, "field 'cb_sporadic_business_complete_state_no'", CheckBox.class);
        target.tv_sporadic_business_complete_state_show = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_state_show, "field 'tv_sporadic_business_complete_state_show'", TextView.class);
        target.clayout_sporadic_business_complete_extra = Utils.findRequiredViewAsType(source, R.id.clayout_sporadic_business_complete_extra, "field 'clayout_sporadic_business_complete_extra'", ConstraintLayout.class);
        target.tv_sporadic_business_complete_extra_yes = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_extra_yes, "field 'tv_sporadic_business_complete_extra_yes'", TextView.class);
        target.cb_sporadic_business_complete_extra_yes = Utils.findRequiredViewAsType(source, R.id.cb_sporadic_business_complete_extra_yes, "field 'cb_sporadic_business_complete_extra_yes'", CheckBox.class);
        target.tv_sporadic_business_complete_extra_no = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_extra_no, "field 'tv_sporadic_business_complete_extra_no'", TextView.class);
        target.cb_sporadic_business_complete_extra_no = Utils.findRequiredViewAsType(source, R.id.cb_sporadic_business_complete_extra_no, "field 'cb_sporadic_business_complete_extra_no'", CheckBox.class);
        target.tv_sporadic_business_complete_extra_show = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_extra_show, "field 'tv_sporadic_business_complete_extra_show'", TextView.class);
        // The material group binds its ConstraintLayout, a quotation text, an artificial-price
        // EditText with its show text, a material-price text and a RecyclerView.
        target.clayout_sporadic_business_complete_material = Utils.findRequiredViewAsType(source, R.id.clayout_sporadic_business_complete_material, "field 'clayout_sporadic_business_complete_material'", ConstraintLayout.class);
        target.tv_sporadic_business_complete_quotatio = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_quotatio, "field 'tv_sporadic_business_complete_quotatio'", TextView.class);
        target.et_sporadic_business_complete_artificial_price = Utils.findRequiredViewAsType(source, R.id.et_sporadic_business_complete_artificial_price, "field 'et_sporadic_business_complete_artificial_price'", EditText.class);
        target.tv_sporadic_business_complete_artificial_price_show = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_artificial_price_show, "field 'tv_sporadic_business_complete_artificial_price_show'", TextView.class);
        target.tv_sporadic_business_complete_material_price = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_complete_material_price, "field 'tv_sporadic_business_complete_material_price'", TextView.class);
        target.recyclerview_sporadic_business_complete_material = Utils.findRequiredViewAsType(source, R.id.recyclerview_sporadic_business_complete_material, "field 'recyclerview_sporadic_business_complete_material'", RecyclerView.class);
        // view_bottom uses findRequiredView without a class, so any View at that id is accepted
        // and no type check is made.
        target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
        // button_view1 is checked against the app's ButtonView1 widget, so the layout must declare
        // that class at this id.
        target.button_view1 = Utils.findRequiredViewAsType(source, R.id.button_view1, "field 'button_view1'", ButtonView1.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local lets this.target be cleared first while the method still
        // reaches the activity's fields.
        SporadicBusinessCompleteStateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here, in the same order, so the activity
        // holds no view references after unbind.
        target.layoutNoData = null;
        target.nscroollview_sporadic_complete = null;
        target.tv_sporadic_business_complete_state_yes = null;
        target.cb_sporadic_business_complete_state_yes = null;
        target.tv_sporadic_business_complete_state_no = null;
        target.cb_sporadic_business_complete_state_no = null;
        target.tv_sporadic_business_complete_state_show = null;
        target.clayout_sporadic_business_complete_extra = null;
        target.tv_sporadic_business_complete_extra_yes = null;
        target.cb_sporadic_business_complete_extra_yes = null;
        target.tv_sporadic_business_complete_extra_no = null;
        target.cb_sporadic_business_complete_extra_no = null;
        target.tv_sporadic_business_complete_extra_show = null;
        target.clayout_sporadic_business_complete_material = null;
        target.tv_sporadic_business_complete_quotatio = null;
        target.et_sporadic_business_complete_artificial_price = null;
        target.tv_sporadic_business_complete_artificial_price_show = null;
        target.tv_sporadic_business_complete_material_price = null;
        target.recyclerview_sporadic_business_complete_material = null;
        target.view_bottom = null;
        target.button_view1 = null;
    }
}
