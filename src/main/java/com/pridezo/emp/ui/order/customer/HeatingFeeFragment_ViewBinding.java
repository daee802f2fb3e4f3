/*
 * Binds HeatingFeeFragment's five view fields by resource id from a given root view and clears
 * them in unbind. A binding can be unbound only once; a second call throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HeatingFeeFragment_ViewBinding implements Unbinder {
  private HeatingFeeFragment target;

  /**
   * This is the only constructor, so the caller must supply the fragment's inflated root view.
   * Each lookup fails if its view is absent or has another type.
   */
  public HeatingFeeFragment_ViewBinding(HeatingFeeFragment target, View source) {
    this.target = target;

    target.payState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'payState'", TextView.class);
    target.relatFmState = Utils.findRequiredViewAsType(source, R.id.relat_state, "field 'relatFmState'", RelativeLayout.class);
    target.fmState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'fmState'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.tv_must = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tv_must'", TextView.class);
  }

  @Override
  public void unbind() {
    HeatingFeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.payState = null;
    target.relatFmState = null;
    target.fmState = null;
    target.btnSure = null;
    target.tv_must = null;
  }
}
