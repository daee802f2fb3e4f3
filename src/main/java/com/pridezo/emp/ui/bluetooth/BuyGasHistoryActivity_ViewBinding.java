/*
 * Binds BuyGasHistoryActivity's list and refresh frame to their layout ids through Butter Knife,
 * and nulls them on unbind. Both views are required, so a layout lacking either id makes
 * construction throw. unbind may run only once, because a second call finds no target and throws.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class BuyGasHistoryActivity_ViewBinding implements Unbinder {
  private BuyGasHistoryActivity target;

  public BuyGasHistoryActivity_ViewBinding(BuyGasHistoryActivity target) {
    // Uses the window's decor view as root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BuyGasHistoryActivity_ViewBinding(BuyGasHistoryActivity target, View source) {
    this.target = target;

    target.loadmoreList = Utils.findRequiredViewAsType(source, R.id.loadmoreList, "field 'loadmoreList'", LoadMoreListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    BuyGasHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreList = null;
    target.ptrClassicFrameLayout = null;
  }
}
