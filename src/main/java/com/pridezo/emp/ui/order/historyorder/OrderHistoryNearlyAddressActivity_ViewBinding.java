/*
 * Binds the pull-to-refresh frame and the load-more list of the nearby-address history screen by
 * id, and clears them on unbind.
 */
package com.pridezo.emp.ui.order.historyorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class OrderHistoryNearlyAddressActivity_ViewBinding implements Unbinder {
  private OrderHistoryNearlyAddressActivity target;

  @UiThread
  public OrderHistoryNearlyAddressActivity_ViewBinding(
      OrderHistoryNearlyAddressActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHistoryNearlyAddressActivity_ViewBinding(
      OrderHistoryNearlyAddressActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another class fails the binding at once.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryNearlyAddressActivity target = this.target;
    // Unbind is allowed once; the second call fails here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
