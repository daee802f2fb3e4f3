/*
 * Butter Knife view binding for MeterSignatureActivity: the constructors look up the signature
 * view and the no-signature label in a root view and assign them to the activity's fields, and
 * unbind clears them again.
 */
package com.pridezo.emp.ui.order.details.signature;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MeterSignatureActivity_ViewBinding implements Unbinder {
  private MeterSignatureActivity target;

  public MeterSignatureActivity_ViewBinding(MeterSignatureActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MeterSignatureActivity_ViewBinding(MeterSignatureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the field, when the id is missing or the view
    // has another type.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SignatureView.class);
    target.noSignature = Utils.findRequiredViewAsType(source, R.id.no_signature, "field 'noSignature'", TextView.class);
  }

  @Override
  public void unbind() {
    MeterSignatureActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.noSignature = null;
  }
}
