/*
 * Fills CardUnDeliveredFragment's pull-to-refresh frame and list fields by looking up their ids in
 * the given root view. unbind nulls both fields and can succeed only once.
 */
package com.pridezo.emp.ui.sendCardManager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class CardUnDeliveredFragment_ViewBinding implements Unbinder {
  private CardUnDeliveredFragment target;

  public CardUnDeliveredFragment_ViewBinding(CardUnDeliveredFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing or wrongly typed view throws at bind time.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    CardUnDeliveredFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
