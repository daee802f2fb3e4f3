/*
 * Looks up CustomerMarkActivity's list view and button by id under a root view, failing if either
 * is missing or of the wrong class; unbind nulls both fields, and a second unbind throws
 * IllegalStateException.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class CustomerMarkActivity_ViewBinding implements Unbinder {
  private CustomerMarkActivity target;

  public CustomerMarkActivity_ViewBinding(CustomerMarkActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerMarkActivity_ViewBinding(CustomerMarkActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_mark, "field 'listView'", ListView.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
  }

  @Override
  public void unbind() {
    CustomerMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.btnCancleOrder = null;
  }
}
