/*
 * Binds each view field of an OrderIndoorInfoBaseView.ViewHolder to the view with the matching id
 * under a root view, and can later clear every one of those fields again.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.MGridView;

public class OrderIndoorInfoBaseView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private OrderIndoorInfoBaseView.ViewHolder target;

  /**
   * Looks up every id under source and assigns it to the holder; Utils.findRequiredViewAsType
   * throws if an id is missing or the view is not of the given class, and the quoted field name
   * appears in that error message.
   */
  public OrderIndoorInfoBaseView$ViewHolder_ViewBinding(OrderIndoorInfoBaseView.ViewHolder target,
      View source) {
    this.target = target;

    target.gvHiddenDanger = Utils.findRequiredViewAsType(source, R.id.gvHiddenDanger, "field 'gvHiddenDanger'", MGridView.class);
    target.llHiddenDanger = Utils.findRequiredViewAsType(source, R.id.llHiddenDanger, "field 'llHiddenDanger'", LinearLayout.class);
    target.layout_child_image = Utils.findRequiredViewAsType(source, R.id.layout_child_image, "field 'layout_child_image'", LinearLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
    target.edDescribe = Utils.findRequiredViewAsType(source, R.id.edDescribe, "field 'edDescribe'", EditText.class);
    target.llDescribe = Utils.findRequiredViewAsType(source, R.id.llDescribe, "field 'llDescribe'", LinearLayout.class);
    target.tvDescribeEditCount = Utils.findRequiredViewAsType(source, R.id.tvDescribeEditCount, "field 'tvDescribeEditCount'", TextView.class);
    target.tvDescribeEditCountRight = Utils.findRequiredViewAsType(source, R.id.tvDescribeEditCountRight, "field 'tvDescribeEditCountRight'", TextView.class);
    target.llayoutCheckSecurity = Utils.findRequiredViewAsType(source, R.id.llayoutCheckSecurity, "field 'llayoutCheckSecurity'", LinearLayout.class);
    target.tvCheckSecurityMust = Utils.findRequiredViewAsType(source, R.id.tvCheckSecurityMust, "field 'tvCheckSecurityMust'", TextView.class);
    target.tvCheckSecurity = Utils.findRequiredViewAsType(source, R.id.tvCheckSecurity, "field 'tvCheckSecurity'", TextView.class);
    target.ivCheckSecurityRight = Utils.findRequiredViewAsType(source, R.id.ivCheckSecurityRight, "field 'ivCheckSecurityRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local and the field cleared first, so the holder can be released
    // even while its views are being nulled.
    OrderIndoorInfoBaseView.ViewHolder target = this.target;
    // Unbinding twice is an error, not a no-op: after the first call target is null and this
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is nulled so the holder stops referencing the inflated layout.
    target.gvHiddenDanger = null;
    target.llHiddenDanger = null;
    target.layout_child_image = null;
    target.llSave = null;
    target.edDescribe = null;
    target.llDescribe = null;
    target.tvDescribeEditCount = null;
    target.tvDescribeEditCountRight = null;
    target.llayoutCheckSecurity = null;
    target.tvCheckSecurityMust = null;
    target.tvCheckSecurity = null;
    target.ivCheckSecurityRight = null;
  }
}
