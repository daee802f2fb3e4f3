/*
 * Fills UserOrderActivity's three @BindView fields from a view tree and sets them back to null on
 * unbind. Each id must exist with the stated view type, or findRequiredViewAsType fails.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class UserOrderActivity_ViewBinding implements Unbinder {
  private UserOrderActivity target;

  public UserOrderActivity_ViewBinding(UserOrderActivity target) {
    // Uses the window decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderActivity_ViewBinding(UserOrderActivity target, View source) {
    this.target = target;

    target.loadmoreList = Utils.findRequiredViewAsType(source, R.id.loadmoreList, "field 'loadmoreList'", LoadMoreListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    UserOrderActivity target = this.target;
    // Clearing the target first makes a second unbind throw IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreList = null;
    target.ptrClassicFrameLayout = null;
    target.tvRight = null;
  }
}
