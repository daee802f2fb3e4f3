/*
 * Butter Knife view binding for SignatureActivity: a constructor finds the signature view in a
 * root view and stores it on the activity, and unbind sets it back to null.
 */
package com.pridezo.emp.ui.order.details.signature;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // The decor view is the root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SignatureView.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
  }
}
