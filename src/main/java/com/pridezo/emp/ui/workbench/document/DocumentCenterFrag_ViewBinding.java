/*
 * Looks up the fragment's pull-to-refresh layout and load-more list by id in the given view and
 * assigns them to its fields. unbind clears both fields, and calling it a second time throws
 * because the target has already been cleared.
 */
package com.pridezo.emp.ui.workbench.document;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class DocumentCenterFrag_ViewBinding implements Unbinder {
  private DocumentCenterFrag target;

  public DocumentCenterFrag_ViewBinding(DocumentCenterFrag target, View source) {
    this.target = target;

    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    DocumentCenterFrag target = this.target;
    // A second unbind finds the target already cleared and fails rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.loadView = null;
  }
}
