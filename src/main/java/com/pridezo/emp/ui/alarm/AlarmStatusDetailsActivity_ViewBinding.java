/*
 * Fills AlarmStatusDetailsActivity's list and pull-to-refresh fields by looking them up by id, and
 * sets them back to null on unbind.
 */
package com.pridezo.emp.ui.alarm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class AlarmStatusDetailsActivity_ViewBinding implements Unbinder {
  private AlarmStatusDetailsActivity target;

  public AlarmStatusDetailsActivity_ViewBinding(AlarmStatusDetailsActivity target) {
    // Lookups search the activity window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmStatusDetailsActivity_ViewBinding(AlarmStatusDetailsActivity target, View source) {
    this.target = target;

    target.loadMoreList = Utils.findRequiredViewAsType(source, R.id.loadMoreList, "field 'loadMoreList'", LoadMoreListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    AlarmStatusDetailsActivity target = this.target;
    // A second unbind throws. Otherwise the target is released and both view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreList = null;
    target.ptrClassicFrameLayout = null;
  }
}
