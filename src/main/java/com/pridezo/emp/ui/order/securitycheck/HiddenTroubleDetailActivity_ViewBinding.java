/*
 * Connects HiddenTroubleDetailActivity's seven view fields to views in a layout, and disconnects
 * them again. Each field is looked up by its id under a source view and cast to the field's type.
 * unbind nulls all seven fields and drops the activity reference, so a second unbind throws
 * IllegalStateException.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenTroubleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated call is detected.
     */
    private HiddenTroubleDetailActivity target;

    public HiddenTroubleDetailActivity_ViewBinding(HiddenTroubleDetailActivity target) {
        // Searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HiddenTroubleDetailActivity_ViewBinding(HiddenTroubleDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name appears in that error.
        target.hidden_trouble_detail_name = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_name, "field 'hidden_trouble_detail_name'", TextView.class);
        target.hidden_trouble_detail_level = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_level, "field 'hidden_trouble_detail_level'", TextView.class);
        target.hidden_trouble_detail_ownership = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_ownership, "field 'hidden_trouble_detail_ownership'", TextView.class);
        target.hidden_trouble_detail_measures_llayout = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_measures_llayout, "field 'hidden_trouble_detail_measures_llayout'", LinearLayout.class);
        target.hidden_trouble_detail_concentrationValue = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_concentrationValue, "field 'hidden_trouble_detail_concentrationValue'", TextView.class);
        target.hidden_trouble_detail_limit_rectification_date = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_limit_rectification_date, "field 'hidden_trouble_detail_limit_rectification_date'", TextView.class);
        target.hidden_trouble_detail_operation_record = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_operation_record, "field 'hidden_trouble_detail_operation_record'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HiddenTroubleDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference here makes any later unbind hit the check above.
        this.target = null;

        target.hidden_trouble_detail_name = null;
        target.hidden_trouble_detail_level = null;
        target.hidden_trouble_detail_ownership = null;
        target.hidden_trouble_detail_measures_llayout = null;
        target.hidden_trouble_detail_concentrationValue = null;
        target.hidden_trouble_detail_limit_rectification_date = null;
        target.hidden_trouble_detail_operation_record = null;
    }
}
