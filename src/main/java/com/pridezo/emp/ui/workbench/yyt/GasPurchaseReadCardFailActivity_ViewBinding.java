/*
 * Looks up the read-card failure screen's two buttons by view id and stores them in the activity's
 * fields, then clears those fields again on unbind. The one-argument constructor searches under
 * the window's decor view. The target reference is the only state, and unbind may run once.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GasPurchaseReadCardFailActivity_ViewBinding implements Unbinder {
  private GasPurchaseReadCardFailActivity target;

  public GasPurchaseReadCardFailActivity_ViewBinding(GasPurchaseReadCardFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GasPurchaseReadCardFailActivity_ViewBinding(GasPurchaseReadCardFailActivity target,
      View source) {
    this.target = target;

    target.gaspurchase_readcard_btn_workfrag = Utils.findRequiredViewAsType(source, R.id.gaspurchase_readcard_btn_workfrag, "field 'gaspurchase_readcard_btn_workfrag'", Button.class);
    target.gaspurchase_readcard_btn_read = Utils.findRequiredViewAsType(source, R.id.gaspurchase_readcard_btn_read, "field 'gaspurchase_readcard_btn_read'", Button.class);
  }

  @Override
  public void unbind() {
    GasPurchaseReadCardFailActivity target = this.target;
    // A second unbind finds the target already null and throws, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gaspurchase_readcard_btn_workfrag = null;
    target.gaspurchase_readcard_btn_read = null;
  }
}
