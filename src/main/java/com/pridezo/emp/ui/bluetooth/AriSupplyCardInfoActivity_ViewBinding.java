/*
 * Connects AriSupplyCardInfoActivity's view fields to the views of its layout and later detaches
 * them. The constructor looks up each view by id under a root view and assigns it to the matching
 * field; unbind sets every field back to null and forgets the activity, and a second unbind throws
 * IllegalStateException.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AriSupplyCardInfoActivity_ViewBinding implements Unbinder {
  private AriSupplyCardInfoActivity target;

  public AriSupplyCardInfoActivity_ViewBinding(AriSupplyCardInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AriSupplyCardInfoActivity_ViewBinding(AriSupplyCardInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the requested type.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
    target.tvGasCount = Utils.findRequiredViewAsType(source, R.id.tvGasCount, "field 'tvGasCount'", TextView.class);
    target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tvCardRemark, "field 'tvCardRemark'", TextView.class);
    target.tvCardGas = Utils.findRequiredViewAsType(source, R.id.tvCardGas, "field 'tvCardGas'", TextView.class);
    target.tvMeterGas = Utils.findRequiredViewAsType(source, R.id.tvMeterGas, "field 'tvMeterGas'", TextView.class);
    target.tvUsedGas = Utils.findRequiredViewAsType(source, R.id.tvUsedGas, "field 'tvUsedGas'", TextView.class);
  }

  @Override
  public void unbind() {
    AriSupplyCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.btnNext = null;
    target.tvCode = null;
    target.tvCardId = null;
    target.tvCardCount = null;
    target.tvGasCount = null;
    target.tvCardRemark = null;
    target.tvCardGas = null;
    target.tvMeterGas = null;
    target.tvUsedGas = null;
  }
}
