/*
 * Binds the three text fields of an AlarmStatusDetailsAdapter row holder to views under the row
 * view and releases them on unbind.
 */
package com.pridezo.emp.ui.alarm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AlarmStatusDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmStatusDetailsAdapter.ViewHolder target;

  public AlarmStatusDetailsAdapter$ViewHolder_ViewBinding(AlarmStatusDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id is required, so a details row layout without one of them throws when the holder is
    // created.
    target.tvTestStatus = Utils.findRequiredViewAsType(source, R.id.tvTestStatus, "field 'tvTestStatus'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tvTestTime, "field 'tvTestTime'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbinding a second time throws, because the first call sets target to null.
    AlarmStatusDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestStatus = null;
    target.tvTestTime = null;
    target.tvRemarks = null;
  }
}
