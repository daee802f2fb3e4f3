/*
 * Assigns the activity's two list views from its layout and clears them again on unbind, so the
 * activity's hideLoading must tolerate null views.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class MeterCountOrderListActivity_ViewBinding implements Unbinder {
  private MeterCountOrderListActivity target;

  public MeterCountOrderListActivity_ViewBinding(MeterCountOrderListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MeterCountOrderListActivity_ViewBinding(MeterCountOrderListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw; the quoted string names the
    // field in that error.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    MeterCountOrderListActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mLoadMoreListView = null;
  }
}
