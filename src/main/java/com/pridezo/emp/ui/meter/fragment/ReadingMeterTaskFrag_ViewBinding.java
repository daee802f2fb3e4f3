/*
 * Binds the fragment's list and filter views by id when the view is created and clears them on
 * unbind. The constructor looks up each required view in the source view and assigns it to the
 * target's field.
 */
package com.pridezo.emp.ui.meter.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ReadingMeterTaskFrag_ViewBinding implements Unbinder {
  private ReadingMeterTaskFrag target;

  public ReadingMeterTaskFrag_ViewBinding(ReadingMeterTaskFrag target, View source) {
    this.target = target;

    target.listReadMeterTask = Utils.findRequiredViewAsType(source, R.id.list_readMeterTask, "field 'listReadMeterTask'", ListView.class);
    target.tvFiflter = Utils.findRequiredViewAsType(source, R.id.tvFiflter, "field 'tvFiflter'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadingMeterTaskFrag target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before nulling its fields.
    this.target = null;

    target.listReadMeterTask = null;
    target.tvFiflter = null;
  }
}
