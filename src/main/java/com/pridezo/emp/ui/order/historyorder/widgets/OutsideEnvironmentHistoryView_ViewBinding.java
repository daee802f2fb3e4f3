/*
 * Looks up three required child views under a source view, stores them in the matching fields of
 * an OutsideEnvironmentHistoryView, and clears those fields again on unbind. Unbind may run only
 * once per binding.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.MGridView;

public class OutsideEnvironmentHistoryView_ViewBinding implements Unbinder {
  private OutsideEnvironmentHistoryView target;

  public OutsideEnvironmentHistoryView_ViewBinding(OutsideEnvironmentHistoryView target) {
    // Uses the target view itself as the root to search, so its children must already be inflated
    // inside it.
    this(target, target);
  }

  public OutsideEnvironmentHistoryView_ViewBinding(OutsideEnvironmentHistoryView target, View source) {
    this.target = target;

    target.gvPhone = Utils.findRequiredViewAsType(source, R.id.gvPhone, "field 'gvPhone'", MGridView.class);
    target.view_history_outside_environment_desc_tv = Utils.findRequiredViewAsType(source, R.id.view_history_outside_environment_desc_tv, "field 'view_history_outside_environment_desc_tv'", TextView.class);
    target.view_history_outside_environment_change_tv = Utils.findRequiredViewAsType(source, R.id.view_history_outside_environment_change_tv, "field 'view_history_outside_environment_change_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OutsideEnvironmentHistoryView target = this.target;
    // The target is nulled on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPhone = null;
    target.view_history_outside_environment_desc_tv = null;
    target.view_history_outside_environment_change_tv = null;
  }
}
