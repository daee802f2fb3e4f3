/*
 * Connects HistoryPolicyActivity's annotated fields to views in its layout and routes clicks on
 * the insure button to the activity's onClick. The one-argument constructor looks the views up
 * from the window's decor view, while the other accepts any root view. unbind clears the fields
 * and the click listener and can run only once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class HistoryPolicyActivity_ViewBinding implements Unbinder {
  private HistoryPolicyActivity target;

  /**
   * Holds the insure button so unbind can remove the click listener it set.
   */
  private View view2131296501;

  @UiThread
  public HistoryPolicyActivity_ViewBinding(HistoryPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPolicyActivity_ViewBinding(final HistoryPolicyActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing or the view has a different type.
    target.loadmoreList = Utils.findRequiredViewAsType(source, R.id.loadmoreList, "field 'loadmoreList'", LoadMoreListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_insure, "field 'btn_insure' and method 'onClick'");
    target.btn_insure = Utils.castView(view, R.id.btn_insure, "field 'btn_insure'", Button.class);
    view2131296501 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPolicyActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreList = null;
    target.ptrClassicFrameLayout = null;
    target.btn_insure = null;

    view2131296501.setOnClickListener(null);
    view2131296501 = null;
  }
}
