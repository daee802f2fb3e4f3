/*
 * Generated ButterKnife binding that finds the fragment's list and refresh layout by id in the
 * inflated view and stores them in its fields; unbind sets them back to null.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class SpecialHistoryFrag_ViewBinding implements Unbinder {
  private SpecialHistoryFrag target;

  public SpecialHistoryFrag_ViewBinding(SpecialHistoryFrag target, View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    SpecialHistoryFrag target = this.target;
    // A second unbind throws, because the first one drops the stored fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
