/*
 * Binds the three text fields of an AlarmStatusAdapter row holder to views found by id under the
 * row view, and clears them on unbind.
 */
package com.pridezo.emp.ui.alarm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AlarmStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmStatusAdapter.ViewHolder target;

  public AlarmStatusAdapter$ViewHolder_ViewBinding(AlarmStatusAdapter.ViewHolder target, View source) {
    this.target = target;

    // These lookups are required, so a row layout lacking one of these ids throws at bind time.
    target.tvTestStatus = Utils.findRequiredViewAsType(source, R.id.tvTestStatus, "field 'tvTestStatus'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tvTestTime, "field 'tvTestTime'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmStatusAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestStatus = null;
    target.tvTestTime = null;
    target.tvRemarks = null;
  }
}
