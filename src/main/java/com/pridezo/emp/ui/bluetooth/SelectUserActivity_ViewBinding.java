/*
 * Fills SelectUserActivity's six @BindView fields from a view tree and sets them back to null on
 * unbind. findRequiredViewAsType needs each id to be present in that tree with the stated view
 * type, so the layout must contain all six.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class SelectUserActivity_ViewBinding implements Unbinder {
  private SelectUserActivity target;

  public SelectUserActivity_ViewBinding(SelectUserActivity target) {
    // Searches the activity's window decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectUserActivity_ViewBinding(SelectUserActivity target, View source) {
    this.target = target;

    target.loadmoreList = Utils.findRequiredViewAsType(source, R.id.loadmoreList, "field 'loadmoreList'", LoadMoreListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.llSearchAdr = Utils.findRequiredViewAsType(source, R.id.llSearchAdr, "field 'llSearchAdr'", LinearLayout.class);
    target.llSearchName = Utils.findRequiredViewAsType(source, R.id.llSearchName, "field 'llSearchName'", LinearLayout.class);
    target.llSearchCall = Utils.findRequiredViewAsType(source, R.id.llSearchCall, "field 'llSearchCall'", LinearLayout.class);
    target.llSearchCode = Utils.findRequiredViewAsType(source, R.id.llSearchCode, "field 'llSearchCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectUserActivity target = this.target;
    // unbind works once: the target reference is dropped first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreList = null;
    target.ptrClassicFrameLayout = null;
    target.llSearchAdr = null;
    target.llSearchName = null;
    target.llSearchCall = null;
    target.llSearchCode = null;
  }
}
