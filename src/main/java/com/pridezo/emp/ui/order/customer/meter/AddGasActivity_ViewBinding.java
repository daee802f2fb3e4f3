/*
 * Butter Knife binding for AddGasActivity: the constructor looks up btnCancleOrder in the layout,
 * failing if it is missing or not a Button, and unbind clears it.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AddGasActivity_ViewBinding implements Unbinder {
  private AddGasActivity target;

  public AddGasActivity_ViewBinding(AddGasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGasActivity_ViewBinding(AddGasActivity target, View source) {
    this.target = target;

    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
  }

  @Override
  public void unbind() {
    AddGasActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancleOrder = null;
  }
}
