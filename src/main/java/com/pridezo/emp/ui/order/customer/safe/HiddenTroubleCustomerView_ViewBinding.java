/*
 * Links HiddenTroubleCustomerView to its list view: the constructor finds the required id in the
 * source view and stores it in the target's field. unbind clears that field once, and a second
 * call throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.customer.safe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class HiddenTroubleCustomerView_ViewBinding implements Unbinder {
  private HiddenTroubleCustomerView target;

  /**
   * The view searches itself, since it is both the target and the root holding the list id.
   */
  public HiddenTroubleCustomerView_ViewBinding(HiddenTroubleCustomerView target) {
    this(target, target);
  }

  public HiddenTroubleCustomerView_ViewBinding(HiddenTroubleCustomerView target, View source) {
    this.target = target;

    target.view_hidden_danger_customer_lv = Utils.findRequiredViewAsType(source, R.id.view_hidden_danger_customer_lv, "field 'view_hidden_danger_customer_lv'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    HiddenTroubleCustomerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_hidden_danger_customer_lv = null;
  }
}
