/*
 * Binds DeviceTableView's three view fields by id and clears them again on unbind. The
 * one-argument constructor searches the target itself for the views.
 */
package com.pridezo.emp.widgets.table;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class DeviceTableView_ViewBinding implements Unbinder {
  private DeviceTableView target;

  public DeviceTableView_ViewBinding(DeviceTableView target) {
    this(target, target);
  }

  public DeviceTableView_ViewBinding(DeviceTableView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or, for the
    // RecyclerView, if the type differs.
    target.view_table_recyclerview = Utils.findRequiredViewAsType(source, R.id.view_table_recyclerview, "field 'view_table_recyclerview'", RecyclerView.class);
    target.view_table_left = Utils.findRequiredView(source, R.id.view_table_left, "field 'view_table_left'");
    target.view_table_right = Utils.findRequiredView(source, R.id.view_table_right, "field 'view_table_right'");
  }

  @Override
  public void unbind() {
    DeviceTableView target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes that check fail on the next call.
    this.target = null;

    target.view_table_recyclerview = null;
    target.view_table_left = null;
    target.view_table_right = null;
  }
}
