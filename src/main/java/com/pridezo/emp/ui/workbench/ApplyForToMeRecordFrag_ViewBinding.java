/*
 * Binds the fragment's pull-to-refresh frame and load-more list from a root view, failing if
 * either id is missing. unbind clears both fields.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class ApplyForToMeRecordFrag_ViewBinding implements Unbinder {
  private ApplyForToMeRecordFrag target;

  public ApplyForToMeRecordFrag_ViewBinding(ApplyForToMeRecordFrag target, View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    ApplyForToMeRecordFrag target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
