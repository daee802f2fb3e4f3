/*
 * Binds the five TextView fields of OpportunityReminderDeviceAdapter.RViewHolder to views found
 * under a source view, and clears them again on unbind. The constructor does all the lookups at
 * once, and unbind may be called only once per instance.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OpportunityReminderDeviceAdapter$RViewHolder_ViewBinding implements Unbinder {
  private OpportunityReminderDeviceAdapter.RViewHolder target;

  public OpportunityReminderDeviceAdapter$RViewHolder_ViewBinding(OpportunityReminderDeviceAdapter.RViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the string names the field in the
    // error raised when it does not.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tvTimeInfo, "field 'tvTimeInfo'", TextView.class);
    target.tvWarnTimeInfo = Utils.findRequiredViewAsType(source, R.id.tvWarnTimeInfo, "field 'tvWarnTimeInfo'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
  }

  @Override
  public void unbind() {
    OpportunityReminderDeviceAdapter.RViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvName = null;
    target.tvTimeInfo = null;
    target.tvWarnTimeInfo = null;
    target.tvFeedback = null;
  }
}
