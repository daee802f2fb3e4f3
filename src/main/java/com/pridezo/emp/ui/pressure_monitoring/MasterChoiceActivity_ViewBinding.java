/*
 * Assigns MasterChoiceActivity's five view fields from views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any view given.
 */
package com.pridezo.emp.ui.pressure_monitoring;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MasterChoiceActivity_ViewBinding implements Unbinder {
    private MasterChoiceActivity target;

    public MasterChoiceActivity_ViewBinding(MasterChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MasterChoiceActivity_ViewBinding(MasterChoiceActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is not found or the
        // view has another type.
        target.rv_master_choice_community = Utils.findRequiredViewAsType(source, R.id.rv_master_choice_community, "field 'rv_master_choice_community'", RecyclerView.class);
        target.rv_master_choice_building = Utils.findRequiredViewAsType(source, R.id.rv_master_choice_building, "field 'rv_master_choice_building'", RecyclerView.class);
        target.tv_master_choice_no_building = Utils.findRequiredViewAsType(source, R.id.tv_master_choice_no_building, "field 'tv_master_choice_no_building'", TextView.class);
        target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    }

    @Override
    public void unbind() {
        MasterChoiceActivity target = this.target;
        // Clearing target first makes a second unbind fail this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_master_choice_community = null;
        target.rv_master_choice_building = null;
        target.tv_master_choice_no_building = null;
        target.tv_reset = null;
        target.tv_sure = null;
    }
}
