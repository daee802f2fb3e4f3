/*
 * Fills CardDeliveredFragment's two view fields by looking up their ids in the given root view,
 * and clears them again on unbind. The binding can be unbound only once.
 */
package com.pridezo.emp.ui.sendCardManager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class CardDeliveredFragment_ViewBinding implements Unbinder {
  private CardDeliveredFragment target;

  public CardDeliveredFragment_ViewBinding(CardDeliveredFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class. A layout without either view fails here, not later with a null field.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    CardDeliveredFragment target = this.target;
    // A second unbind throws instead of silently nulling fields on a fragment that may be bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so a repeated call hits the check above.
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
