/*
 * Looks up the seven views of the payment selection screen by id and assigns them to the
 * activity's fields, each cast to the type its field needs. The single target reference is the
 * only state kept. Calling unbind nulls that reference and every field, and the binding cannot be
 * used again afterwards.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class GasPurchaseSelectePayActivity_ViewBinding implements Unbinder {
  private GasPurchaseSelectePayActivity target;

  public GasPurchaseSelectePayActivity_ViewBinding(GasPurchaseSelectePayActivity target) {
    // Uses the window's decor view as the root, so all ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GasPurchaseSelectePayActivity_ViewBinding(GasPurchaseSelectePayActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, and the quoted field
    // name appears in that error.
    target.gaspurchase_selectepay_actual_money = Utils.findRequiredViewAsType(source, R.id.gaspurchase_selectepay_actual_money, "field 'gaspurchase_selectepay_actual_money'", TextView.class);
    target.gaspurchase_selectepay_amount = Utils.findRequiredViewAsType(source, R.id.gaspurchase_selectepay_amount, "field 'gaspurchase_selectepay_amount'", TextView.class);
    target.gaspurchase_selectepay_should_money = Utils.findRequiredViewAsType(source, R.id.gaspurchase_selectepay_should_money, "field 'gaspurchase_selectepay_should_money'", TextView.class);
    target.gaspurchase_selectepay_amount_cb = Utils.findRequiredViewAsType(source, R.id.gaspurchase_selectepay_amount_cb, "field 'gaspurchase_selectepay_amount_cb'", CheckBox.class);
    target.gaspurchase_selectepay_pay_mode_title = Utils.findRequiredViewAsType(source, R.id.gaspurchase_selectepay_pay_mode_title, "field 'gaspurchase_selectepay_pay_mode_title'", TextView.class);
    target.gaspurchase_selectepay_pay_mode_lv = Utils.findRequiredViewAsType(source, R.id.gaspurchase_selectepay_pay_mode_lv, "field 'gaspurchase_selectepay_pay_mode_lv'", ListViewForScrollView.class);
    target.gaspurchase_selectepay_pay_confirm = Utils.findRequiredViewAsType(source, R.id.gaspurchase_selectepay_pay_confirm, "field 'gaspurchase_selectepay_pay_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    GasPurchaseSelectePayActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.gaspurchase_selectepay_actual_money = null;
    target.gaspurchase_selectepay_amount = null;
    target.gaspurchase_selectepay_should_money = null;
    target.gaspurchase_selectepay_amount_cb = null;
    target.gaspurchase_selectepay_pay_mode_title = null;
    target.gaspurchase_selectepay_pay_mode_lv = null;
    target.gaspurchase_selectepay_pay_confirm = null;
  }
}
