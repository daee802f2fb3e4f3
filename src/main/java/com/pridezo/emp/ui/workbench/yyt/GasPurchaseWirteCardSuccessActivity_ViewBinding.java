/*
 * Connects GasPurchaseWirteCardSuccessActivity's annotated fields to views. The constructor looks
 * up each view id in a source view and assigns the result to the matching field. unbind later sets
 * all nine fields back to null. It holds the target so unbind can clear it exactly once.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GasPurchaseWirteCardSuccessActivity_ViewBinding implements Unbinder {
  private GasPurchaseWirteCardSuccessActivity target;

  public GasPurchaseWirteCardSuccessActivity_ViewBinding(
      GasPurchaseWirteCardSuccessActivity target) {
    // With no source given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GasPurchaseWirteCardSuccessActivity_ViewBinding(
      GasPurchaseWirteCardSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different class; the quoted
    // field name appears in that error.
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_cardid, "field 'tvCardId'", TextView.class);
    target.tvThisAddCount = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_recharge_gas, "field 'tvThisAddCount'", TextView.class);
    target.tvThisAddMoney = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_recharge_money, "field 'tvThisAddMoney'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_recharge_times, "field 'tvBuyCount'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tvCardGas = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_gas_total, "field 'tvCardGas'", TextView.class);
    target.workbench = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_workfrag, "field 'workbench'", Button.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.tv_gaspurchase_writecard_success_printing, "field 'btnPrint'", Button.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.iv_gaspurchase_wirtecard_success_mobile_img, "field 'imgMessage'", ImageView.class);
  }

  @Override
  public void unbind() {
    GasPurchaseWirteCardSuccessActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references once unbind has run.
    target.tvCardId = null;
    target.tvThisAddCount = null;
    target.tvThisAddMoney = null;
    target.tvBuyCount = null;
    target.tvAccountMoney = null;
    target.tvCardGas = null;
    target.workbench = null;
    target.btnPrint = null;
    target.imgMessage = null;
  }
}
