/*
 * Finds TaskBillFragment's list, root and pull-to-refresh views in source by id and stores them in
 * its fields; findRequiredView and findRequiredViewAsType throw if a view is missing. unbind sets
 * them back to null, which is why the fragment checks ptrClassicFrameLayout for null.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TaskBillFragment_ViewBinding implements Unbinder {
  private TaskBillFragment target;

  public TaskBillFragment_ViewBinding(TaskBillFragment target, View source) {
    this.target = target;

    target.lv_taskBill = Utils.findRequiredViewAsType(source, R.id.lv_taskBill, "field 'lv_taskBill'", ListView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    TaskBillFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_taskBill = null;
    target.root = null;
    target.ptrClassicFrameLayout = null;
  }
}
