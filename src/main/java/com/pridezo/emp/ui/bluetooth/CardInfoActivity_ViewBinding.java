/*
 * Connects the card information screen to its layout. The two-argument constructor looks up
 * twenty-five views by id inside a source view and stores each one into a field of the target
 * activity, and unbind later nulls those same fields. The one-argument constructor passes the
 * window's decor view, so the activity's content view must already be set. The target reference is
 * the only state: it is set once in the constructor and cleared by the first unbind, so a second
 * unbind throws.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class CardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CardInfoActivity target;

  /**
   * Searches the whole window, so calling this before setContentView makes the first required
   * lookup fail with an IllegalStateException.
   */
  public CardInfoActivity_ViewBinding(CardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is absent from
   * source or the view is not of the given class. The first failure stops binding, and fields
   * bound before it stay set on the activity.
   */
  public CardInfoActivity_ViewBinding(CardInfoActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.btnChangeCard = Utils.findRequiredViewAsType(source, R.id.btnChangeCard, "field 'btnChangeCard'", Button.class);
    target.llChangeCardStatus = Utils.findRequiredViewAsType(source, R.id.llChangeCardStatus, "field 'llChangeCardStatus'", LinearLayout.class);
    target.imgChangeCardStatus = Utils.findRequiredViewAsType(source, R.id.imgChangeCardStatus, "field 'imgChangeCardStatus'", ImageView.class);
    target.tvChangeCardStatus = Utils.findRequiredViewAsType(source, R.id.tvChangeCardStatus, "field 'tvChangeCardStatus'", TextView.class);
    target.tvChangeCardStatusError = Utils.findRequiredViewAsType(source, R.id.tvChangeCardStatusError, "field 'tvChangeCardStatusError'", TextView.class);
    target.rlNewCardInfoTip = Utils.findRequiredViewAsType(source, R.id.rlNewCardInfoTip, "field 'rlNewCardInfoTip'", RelativeLayout.class);
    // v_areaLine is only checked for presence, not type, so any View subclass with this id is
    // accepted.
    target.v_areaLine = Utils.findRequiredView(source, R.id.v_areaLine, "field 'v_areaLine'");
    target.rlBuyGasCount = Utils.findRequiredViewAsType(source, R.id.rlBuyGasCount, "field 'rlBuyGasCount'", RelativeLayout.class);
    target.rlCardGas = Utils.findRequiredViewAsType(source, R.id.rlCardGas, "field 'rlCardGas'", RelativeLayout.class);
    target.rlMeterGas = Utils.findRequiredViewAsType(source, R.id.rlMeterGas, "field 'rlMeterGas'", RelativeLayout.class);
    target.rlAllGas = Utils.findRequiredViewAsType(source, R.id.rlAllGas, "field 'rlAllGas'", RelativeLayout.class);
    target.rlAllBuy = Utils.findRequiredViewAsType(source, R.id.rlAllBuy, "field 'rlAllBuy'", RelativeLayout.class);
    target.rlAccountMoney = Utils.findRequiredViewAsType(source, R.id.rlAccountMoney, "field 'rlAccountMoney'", RelativeLayout.class);
    target.rlBattery = Utils.findRequiredViewAsType(source, R.id.rlBattery, "field 'rlBattery'", RelativeLayout.class);
    target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tvCardStatus, "field 'tvCardStatus'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
    target.tvGasCount = Utils.findRequiredViewAsType(source, R.id.tvGasCount, "field 'tvGasCount'", TextView.class);
    target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tvCardRemark, "field 'tvCardRemark'", TextView.class);
    target.tvCardGas = Utils.findRequiredViewAsType(source, R.id.tvCardGas, "field 'tvCardGas'", TextView.class);
    target.tvMeterGas = Utils.findRequiredViewAsType(source, R.id.tvMeterGas, "field 'tvMeterGas'", TextView.class);
    target.tvUsedGas = Utils.findRequiredViewAsType(source, R.id.tvUsedGas, "field 'tvUsedGas'", TextView.class);
    target.tvAllGas = Utils.findRequiredViewAsType(source, R.id.tvAllGas, "field 'tvAllGas'", TextView.class);
  }

  @Override
  public void unbind() {
    CardInfoActivity target = this.target;
    // target is cleared before the fields are nulled, so the bindings can be released only once
    // and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its views, and any later use of
    // these fields in the activity throws NullPointerException.
    target.tvRight = null;
    target.btnChangeCard = null;
    target.llChangeCardStatus = null;
    target.imgChangeCardStatus = null;
    target.tvChangeCardStatus = null;
    target.tvChangeCardStatusError = null;
    target.rlNewCardInfoTip = null;
    target.v_areaLine = null;
    target.rlBuyGasCount = null;
    target.rlCardGas = null;
    target.rlMeterGas = null;
    target.rlAllGas = null;
    target.rlAllBuy = null;
    target.rlAccountMoney = null;
    target.rlBattery = null;
    target.tvCardStatus = null;
    target.tvCode = null;
    target.tvCardId = null;
    target.tvCardCount = null;
    target.tvGasCount = null;
    target.tvCardRemark = null;
    target.tvCardGas = null;
    target.tvMeterGas = null;
    target.tvUsedGas = null;
    target.tvAllGas = null;
  }
}
