/*
 * Attaches the five TextView fields of an OpportunityReminderInsuranceAdapter.RViewHolder to views
 * found under a source view, and detaches them on unbind. Each binding object can be unbound once;
 * after that the holder's fields are null.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OpportunityReminderInsuranceAdapter$RViewHolder_ViewBinding implements Unbinder {
    private OpportunityReminderInsuranceAdapter.RViewHolder target;

    public OpportunityReminderInsuranceAdapter$RViewHolder_ViewBinding(OpportunityReminderInsuranceAdapter.RViewHolder target,
            View source) {
        this.target = target;

        // Each lookup uses the holder's own id; findRequiredViewAsType throws, with the quoted
        // field name in its message, if the view is absent or is not a TextView.
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tvTimeInfo, "field 'tvTimeInfo'", TextView.class);
        target.tvWarnTimeInfo = Utils.findRequiredViewAsType(source, R.id.tvWarnTimeInfo, "field 'tvWarnTimeInfo'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    }

    @Override
    public void unbind() {
        OpportunityReminderInsuranceAdapter.RViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields makes any later unbind hit the check
        // above and throw IllegalStateException.
        this.target = null;

        target.tvState = null;
        target.tvName = null;
        target.tvTimeInfo = null;
        target.tvWarnTimeInfo = null;
        target.tvFeedback = null;
    }
}
