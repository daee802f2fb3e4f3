/*
 * Binds the QR image and amount views to ConnectionPayQRCodeActivity and nulls them on unbind.
 * Both views are required, so a missing one fails when the binding is created.
 */
package com.pridezo.emp.ui.connection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ConnectionPayQRCodeActivity_ViewBinding implements Unbinder {
  private ConnectionPayQRCodeActivity target;

  public ConnectionPayQRCodeActivity_ViewBinding(ConnectionPayQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectionPayQRCodeActivity_ViewBinding(ConnectionPayQRCodeActivity target, View source) {
    this.target = target;

    target.pay_qr_code_img = Utils.findRequiredViewAsType(source, R.id.pay_qr_code_img, "field 'pay_qr_code_img'", ImageView.class);
    target.pay_qr_code_money = Utils.findRequiredViewAsType(source, R.id.pay_qr_code_money, "field 'pay_qr_code_money'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectionPayQRCodeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_qr_code_img = null;
    target.pay_qr_code_money = null;
  }
}
