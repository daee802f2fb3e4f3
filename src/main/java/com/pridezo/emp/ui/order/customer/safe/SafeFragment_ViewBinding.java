/*
 * Binds SafeFragment's four views by id from its root view, and each lookup is required to find
 * its view. unbind sets all four fields to null and throws IllegalStateException if it is called
 * again after the bindings are cleared.
 */
package com.pridezo.emp.ui.order.customer.safe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class SafeFragment_ViewBinding implements Unbinder {
  private SafeFragment target;

  /**
   * source is the fragment's inflated layout, and all four ids are looked up inside it.
   */
  public SafeFragment_ViewBinding(SafeFragment target, View source) {
    this.target = target;

    target.view_hidden = Utils.findRequiredView(source, R.id.view_hidden, "field 'view_hidden'");
    target.view_security = Utils.findRequiredView(source, R.id.view_security, "field 'view_security'");
    target.view_hidden_lv = Utils.findRequiredViewAsType(source, R.id.view_hidden_lv, "field 'view_hidden_lv'", HiddenTroubleCustomerView.class);
    target.lv_security = Utils.findRequiredViewAsType(source, R.id.lv_security, "field 'lv_security'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    SafeFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_hidden = null;
    target.view_security = null;
    target.view_hidden_lv = null;
    target.lv_security = null;
  }
}
