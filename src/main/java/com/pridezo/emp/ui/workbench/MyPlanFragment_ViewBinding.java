/*
 * Connects MyPlanFragment's three view fields to the views with matching ids inside the given
 * source view, and clears them again on unbind.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPlanFragment_ViewBinding implements Unbinder {
  private MyPlanFragment target;

  public MyPlanFragment_ViewBinding(MyPlanFragment target, View source) {
    this.target = target;

    target.lv_myPlan = Utils.findRequiredViewAsType(source, R.id.lv_myPlan, "field 'lv_myPlan'", ListView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    MyPlanFragment target = this.target;
    // A second unbind throws because the first one set target to null; after unbind the fragment's
    // fields are null, which its reply callbacks check for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_myPlan = null;
    target.root = null;
    target.ptrClassicFrameLayout = null;
  }
}
