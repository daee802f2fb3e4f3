/*
 * Connects GasPurchasePayQRCodeActivity's QR image and amount views to its fields, looking them up
 * by id in the given root view or, by default, the window's decor view. Each lookup is required,
 * so a missing id or a view of the wrong type fails during construction. unbind nulls both fields
 * and forgets the target, so a second call throws IllegalStateException.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GasPurchasePayQRCodeActivity_ViewBinding implements Unbinder {
  private GasPurchasePayQRCodeActivity target;

  public GasPurchasePayQRCodeActivity_ViewBinding(GasPurchasePayQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GasPurchasePayQRCodeActivity_ViewBinding(GasPurchasePayQRCodeActivity target,
      View source) {
    this.target = target;

    target.gaspurchase_pay_qr_code_img = Utils.findRequiredViewAsType(source, R.id.gaspurchase_pay_qr_code_img, "field 'gaspurchase_pay_qr_code_img'", ImageView.class);
    target.gaspurchase_pay_qr_code_money = Utils.findRequiredViewAsType(source, R.id.gaspurchase_pay_qr_code_money, "field 'gaspurchase_pay_qr_code_money'", TextView.class);
  }

  @Override
  public void unbind() {
    GasPurchasePayQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gaspurchase_pay_qr_code_img = null;
    target.gaspurchase_pay_qr_code_money = null;
  }
}
