/*
 * Connects the commodity order screen to its layout. The constructor finds eighteen views by id
 * and assigns each to a field of the activity, and unbind nulls those same fields when the screen
 * is torn down. Views that the activity only hides or shows, such as vBelowLv, are found without a
 * type check. The other views are checked against the widget class their field expects. After the
 * first call, any further unbind throws.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class CommodityOrderActivity_ViewBinding implements Unbinder {
  private CommodityOrderActivity target;

  /**
   * Uses the window's decor view as the search root, so this form works only after the activity
   * has set its content view.
   */
  public CommodityOrderActivity_ViewBinding(CommodityOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required. If a layout lacks any one id, construction fails with a message
   * naming that field, so a layout used by this activity must define every id listed here.
   */
  public CommodityOrderActivity_ViewBinding(CommodityOrderActivity target, View source) {
    this.target = target;

    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.rlPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rlPaymentMethod, "field 'rlPaymentMethod'", RelativeLayout.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
    target.rlOtherDeduction = Utils.findRequiredViewAsType(source, R.id.rlOtherDeduction, "field 'rlOtherDeduction'", RelativeLayout.class);
    target.tvOtherDeduction = Utils.findRequiredViewAsType(source, R.id.tvOtherDeduction, "field 'tvOtherDeduction'", TextView.class);
    target.llAccountReceivable = Utils.findRequiredViewAsType(source, R.id.llAccountReceivable, "field 'llAccountReceivable'", LinearLayout.class);
    target.tv0rderAmount = Utils.findRequiredViewAsType(source, R.id.tv0rderAmount, "field 'tv0rderAmount'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // Looked up as a plain View with no cast, so the layout may use any widget for this id.
    target.vBelowLv = Utils.findRequiredView(source, R.id.vBelowLv, "field 'vBelowLv'");
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.llHaveOutbound = Utils.findRequiredViewAsType(source, R.id.llHaveOutbound, "field 'llHaveOutbound'", LinearLayout.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    target.tvConfirmDelivery = Utils.findRequiredViewAsType(source, R.id.tvConfirmDelivery, "field 'tvConfirmDelivery'", TextView.class);
    target.rlConfirmInstall = Utils.findRequiredViewAsType(source, R.id.rlConfirmInstall, "field 'rlConfirmInstall'", RelativeLayout.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.tvConfirmInstall = Utils.findRequiredViewAsType(source, R.id.tvConfirmInstall, "field 'tvConfirmInstall'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling the field before clearing views is what makes a
    // repeated unbind throw rather than run twice.
    CommodityOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order as they were bound, so the activity holds no views
    // after unbind.
    target.loadingTargetView = null;
    target.tvOrderNo = null;
    target.tvOrderState = null;
    target.rlPaymentMethod = null;
    target.tvPaymentMethod = null;
    target.rlOtherDeduction = null;
    target.tvOtherDeduction = null;
    target.llAccountReceivable = null;
    target.tv0rderAmount = null;
    target.lv = null;
    target.vBelowLv = null;
    target.rlBottom = null;
    target.llHaveOutbound = null;
    target.tvReject = null;
    target.tvConfirmDelivery = null;
    target.rlConfirmInstall = null;
    target.cbSelect = null;
    target.tvConfirmInstall = null;
  }
}
