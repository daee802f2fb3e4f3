/*
 * Looks up the after-sale layout and the description list by id in a root view the caller
 * supplies, stores them in the target's fields, and nulls those fields again on unbind.
 */
package com.pridezo.emp.ui.order.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AfterSaleServiceViewFragment_ViewBinding implements Unbinder {
  private AfterSaleServiceViewFragment target;

  /**
   * There is no window-based constructor here, so the caller must pass the inflated root view.
   * Each lookup fails at once if the id is absent or the view is of another type.
   */
  public AfterSaleServiceViewFragment_ViewBinding(AfterSaleServiceViewFragment target,
      View source) {
    this.target = target;

    target.layout_after_sale_service = Utils.findRequiredViewAsType(source, R.id.layout_after_sale_service, "field 'layout_after_sale_service'", LinearLayout.class);
    target.recyclerview_description = Utils.findRequiredViewAsType(source, R.id.recyclerview_description, "field 'recyclerview_description'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleServiceViewFragment target = this.target;
    // A second unbind call fails here because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_after_sale_service = null;
    target.recyclerview_description = null;
  }
}
