/*
 * ButterKnife binding that looks up the fragment's pull-to-refresh frame and load-more list in the
 * given root view and assigns them to its fields, and unbind clears them again.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class MyApplyForRecordFrag_ViewBinding implements Unbinder {
  private MyApplyForRecordFrag target;

  public MyApplyForRecordFrag_ViewBinding(MyApplyForRecordFrag target, View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    MyApplyForRecordFrag target = this.target;
    // unbind works only once: the target is dropped first, so a second call throws, and after
    // nulling the fields any later view access sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
