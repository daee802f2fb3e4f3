/*
 * Binds the meter-warning layout of GasPurchasePaySuccessWriteCardActivity to its field, looking
 * it up by id in the given root view or the window's decor view. The lookup is required, so a
 * missing or wrongly typed view fails during construction. unbind nulls the field and the target,
 * and a second call throws IllegalStateException.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GasPurchasePaySuccessWriteCardActivity_ViewBinding implements Unbinder {
  private GasPurchasePaySuccessWriteCardActivity target;

  public GasPurchasePaySuccessWriteCardActivity_ViewBinding(
      GasPurchasePaySuccessWriteCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GasPurchasePaySuccessWriteCardActivity_ViewBinding(
      GasPurchasePaySuccessWriteCardActivity target, View source) {
    this.target = target;

    target.bluetooth_card_meter_warn_parent = Utils.findRequiredViewAsType(source, R.id.bluetooth_card_meter_warn_parent, "field 'bluetooth_card_meter_warn_parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GasPurchasePaySuccessWriteCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetooth_card_meter_warn_parent = null;
  }
}
