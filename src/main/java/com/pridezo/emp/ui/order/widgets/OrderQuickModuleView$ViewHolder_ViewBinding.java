/*
 * Binds and unbinds the widgets of OrderQuickModuleView.ViewHolder. The constructor looks up each
 * child of the source view by id, casts it to the expected widget class and writes it straight
 * into the holder's fields. unbind clears those fields again. The holder's ButterKnife.bind call
 * leads here, so every id listed must exist in the inflated layout or construction fails.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderQuickModuleView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder. The first unbind sets it to null, which makes a
   * second unbind throw.
   */
  private OrderQuickModuleView.ViewHolder target;

  public OrderQuickModuleView$ViewHolder_ViewBinding(OrderQuickModuleView.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class. The
    // quoted description names the field in that error message.
    target.tvBusinessRecommend = Utils.findRequiredViewAsType(source, R.id.tvBusinessRecommend, "field 'tvBusinessRecommend'", TextView.class);
    target.tvLastCheckResult = Utils.findRequiredViewAsType(source, R.id.tvLastCheckResult, "field 'tvLastCheckResult'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.tvViewCustomerInformation = Utils.findRequiredViewAsType(source, R.id.tvViewCustomerInformation, "field 'tvViewCustomerInformation'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.rlCustomer = Utils.findRequiredViewAsType(source, R.id.rlCustomer, "field 'rlCustomer'", RelativeLayout.class);
    target.tvMeter = Utils.findRequiredViewAsType(source, R.id.tvMeter, "field 'tvMeter'", TextView.class);
    target.rlMeter = Utils.findRequiredViewAsType(source, R.id.rlMeter, "field 'rlMeter'", RelativeLayout.class);
    target.imgDeviceXing = Utils.findRequiredViewAsType(source, R.id.imgDeviceXing, "field 'imgDeviceXing'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rlDevice, "field 'rlDevice'", RelativeLayout.class);
    target.tvInsure = Utils.findRequiredViewAsType(source, R.id.tvInsure, "field 'tvInsure'", TextView.class);
    target.rlInsure = Utils.findRequiredViewAsType(source, R.id.rlInsure, "field 'rlInsure'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderQuickModuleView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent. The holder's fields are then nulled so it
    // no longer keeps the widgets reachable.
    this.target = null;

    target.tvBusinessRecommend = null;
    target.tvLastCheckResult = null;
    target.tvCheckTime = null;
    target.tvViewCustomerInformation = null;
    target.tvCustomer = null;
    target.rlCustomer = null;
    target.tvMeter = null;
    target.rlMeter = null;
    target.imgDeviceXing = null;
    target.tvDevice = null;
    target.rlDevice = null;
    target.tvInsure = null;
    target.rlInsure = null;
  }
}
