/*
 * Finds the reason TextView and the picture grid of a PhoneSolveHistoryView by id under a source
 * view, assigns them to its fields, and nulls them on unbind.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.MGridView;

public class PhoneSolveHistoryView_ViewBinding implements Unbinder {
  private PhoneSolveHistoryView target;

  public PhoneSolveHistoryView_ViewBinding(PhoneSolveHistoryView target) {
    // The view searches its own children, so its layout must be inflated first.
    this(target, target);
  }

  public PhoneSolveHistoryView_ViewBinding(PhoneSolveHistoryView target, View source) {
    this.target = target;

    target.view_history_phone_solve_reason_tv = Utils.findRequiredViewAsType(source, R.id.view_history_phone_solve_reason_tv, "field 'view_history_phone_solve_reason_tv'", TextView.class);
    target.gvHistoryPhoneSolveImg = Utils.findRequiredViewAsType(source, R.id.gvHistoryPhoneSolveImg, "field 'gvHistoryPhoneSolveImg'", MGridView.class);
  }

  @Override
  public void unbind() {
    PhoneSolveHistoryView target = this.target;
    // A binding can be cleared only once; the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_history_phone_solve_reason_tv = null;
    target.gvHistoryPhoneSolveImg = null;
  }
}
