/*
 * Binds the payment-mode screen's four views to the fields of ConnectionPayActivity and nulls them
 * on unbind. Each view is required, so a missing or mistyped view fails when the binding is
 * created.
 */
package com.pridezo.emp.ui.connection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class ConnectionPayActivity_ViewBinding implements Unbinder {
  private ConnectionPayActivity target;

  public ConnectionPayActivity_ViewBinding(ConnectionPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectionPayActivity_ViewBinding(ConnectionPayActivity target, View source) {
    this.target = target;

    target.connection_pay_llayout = Utils.findRequiredViewAsType(source, R.id.connection_pay_llayout, "field 'connection_pay_llayout'", LinearLayout.class);
    target.connection_pay_money = Utils.findRequiredViewAsType(source, R.id.connection_pay_money, "field 'connection_pay_money'", TextView.class);
    // The field getConnection_pay_money is bound to the view with id connection_pay_confirm, which
    // is the confirm button.
    target.getConnection_pay_money = Utils.findRequiredViewAsType(source, R.id.connection_pay_confirm, "field 'getConnection_pay_money'", TextView.class);
    target.connection_pay_mode_lv = Utils.findRequiredViewAsType(source, R.id.connection_pay_mode_lv, "field 'connection_pay_mode_lv'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    ConnectionPayActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connection_pay_llayout = null;
    target.connection_pay_money = null;
    target.getConnection_pay_money = null;
    target.connection_pay_mode_lv = null;
  }
}
