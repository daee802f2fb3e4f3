/*
 * Binds and releases the twelve text views of BlueToothBuyGasHistoryDetailActivity. Construction
 * resolves every view id under a root view and stores each result in the activity's field of the
 * same name; unbind reverses this by nulling each field and dropping the activity reference, after
 * which any further unbind throws IllegalStateException.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class BlueToothBuyGasHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the only state that tells a first unbind from a repeated one.
   */
  private BlueToothBuyGasHistoryDetailActivity target;

  public BlueToothBuyGasHistoryDetailActivity_ViewBinding(
      BlueToothBuyGasHistoryDetailActivity target) {
    // Uses the window's decor view as the search root, which holds the layout's views only after
    // the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public BlueToothBuyGasHistoryDetailActivity_ViewBinding(
      BlueToothBuyGasHistoryDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView raises an exception whose message names the
    // field, so binding fails at once rather than leaving a null field.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_liang = Utils.findRequiredViewAsType(source, R.id.tv_liang, "field 'tv_liang'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_money_00 = Utils.findRequiredViewAsType(source, R.id.tv_money_00, "field 'tv_money_00'", TextView.class);
    target.tv_nub_00 = Utils.findRequiredViewAsType(source, R.id.tv_nub_00, "field 'tv_nub_00'", TextView.class);
    target.tv_money_01 = Utils.findRequiredViewAsType(source, R.id.tv_money_01, "field 'tv_money_01'", TextView.class);
    target.tv_nub_01 = Utils.findRequiredViewAsType(source, R.id.tv_nub_01, "field 'tv_nub_01'", TextView.class);
    target.tv_money_02 = Utils.findRequiredViewAsType(source, R.id.tv_money_02, "field 'tv_money_02'", TextView.class);
    target.tv_nub_02 = Utils.findRequiredViewAsType(source, R.id.tv_nub_02, "field 'tv_nub_02'", TextView.class);
    target.tv_money_03 = Utils.findRequiredViewAsType(source, R.id.tv_money_03, "field 'tv_money_03'", TextView.class);
    target.tv_nub_03 = Utils.findRequiredViewAsType(source, R.id.tv_nub_03, "field 'tv_nub_03'", TextView.class);
  }

  @Override
  public void unbind() {
    BlueToothBuyGasHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field assignments means a repeated call fails at the check
    // above, while the fields are still nulled through the local copy.
    this.target = null;

    target.tv_money = null;
    target.tv_liang = null;
    target.tv_time = null;
    target.tv_num = null;
    target.tv_money_00 = null;
    target.tv_nub_00 = null;
    target.tv_money_01 = null;
    target.tv_nub_01 = null;
    target.tv_money_02 = null;
    target.tv_nub_02 = null;
    target.tv_money_03 = null;
    target.tv_nub_03 = null;
  }
}
