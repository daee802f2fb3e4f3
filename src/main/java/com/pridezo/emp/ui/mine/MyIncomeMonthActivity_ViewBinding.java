/*
 * Binds the month activity's list and pull-to-refresh layout to its fields by view id, and unbind
 * clears them again. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches whatever root it is given. findRequiredViewAsType throws if an id is
 * missing or the view has the wrong type.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class MyIncomeMonthActivity_ViewBinding implements Unbinder {
  private MyIncomeMonthActivity target;

  public MyIncomeMonthActivity_ViewBinding(MyIncomeMonthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIncomeMonthActivity_ViewBinding(MyIncomeMonthActivity target, View source) {
    this.target = target;

    target.loadmoreList = Utils.findRequiredViewAsType(source, R.id.loadmoreList, "field 'loadmoreList'", LoadMoreListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    MyIncomeMonthActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreList = null;
    target.ptrClassicFrameLayout = null;
  }
}
