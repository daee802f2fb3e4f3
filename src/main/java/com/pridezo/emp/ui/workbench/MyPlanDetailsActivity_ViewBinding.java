/*
 * ButterKnife binding for the plan details screen. It finds the list, the month label, the
 * pull-to-refresh frame and the root view, stores them in the activity's fields, and unbind clears
 * them again.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyPlanDetailsActivity_ViewBinding implements Unbinder {
  private MyPlanDetailsActivity target;

  public MyPlanDetailsActivity_ViewBinding(MyPlanDetailsActivity target) {
    // With no view given, lookups start from the window's decor view, so every bound id must exist
    // in the activity's content; a required lookup throws when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public MyPlanDetailsActivity_ViewBinding(MyPlanDetailsActivity target, View source) {
    this.target = target;

    target.lv_myPlanDetails = Utils.findRequiredViewAsType(source, R.id.lv_myPlanDetails, "field 'lv_myPlanDetails'", ListView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    MyPlanDetailsActivity target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_myPlanDetails = null;
    target.tv_month = null;
    target.ptrClassicFrameLayout = null;
    target.root = null;
  }
}
