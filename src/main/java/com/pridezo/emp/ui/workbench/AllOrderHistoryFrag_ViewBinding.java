/*
 * Binds the pull-to-refresh frame and load-more list of AllOrderHistoryFrag from the fragment's
 * view by resource id, and unbind() clears both fields again; a second unbind() throws
 * IllegalStateException.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class AllOrderHistoryFrag_ViewBinding implements Unbinder {
  private AllOrderHistoryFrag target;

  public AllOrderHistoryFrag_ViewBinding(AllOrderHistoryFrag target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    AllOrderHistoryFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
