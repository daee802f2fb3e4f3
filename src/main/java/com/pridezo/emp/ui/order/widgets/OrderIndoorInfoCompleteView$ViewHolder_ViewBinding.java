/*
 * Butter Knife binding for OrderIndoorInfoCompleteView.ViewHolder: the constructor looks up six
 * views by id inside the source view and stores them in the holder's fields, and unbind() clears
 * those fields again so the holder no longer references the views.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class OrderIndoorInfoCompleteView$ViewHolder_ViewBinding implements Unbinder {
  private OrderIndoorInfoCompleteView.ViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which raises an error naming the quoted field if the
   * id is missing from the source or the view has a different type, so binding fails as soon as
   * the layout and holder disagree.
   */
  public OrderIndoorInfoCompleteView$ViewHolder_ViewBinding(OrderIndoorInfoCompleteView.ViewHolder target,
      View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListViewForScrollView.class);
    target.llDescribe = Utils.findRequiredViewAsType(source, R.id.llDescribe, "field 'llDescribe'", LinearLayout.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.rlSecurityCheckRecord = Utils.findRequiredViewAsType(source, R.id.rlSecurityCheckRecord, "field 'rlSecurityCheckRecord'", RelativeLayout.class);
    target.tvCheckSecurity = Utils.findRequiredViewAsType(source, R.id.tvCheckSecurity, "field 'tvCheckSecurity'", TextView.class);
    target.llayoutCheckSecurity = Utils.findRequiredViewAsType(source, R.id.llayoutCheckSecurity, "field 'llayoutCheckSecurity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderIndoorInfoCompleteView.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind() reaches this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.llDescribe = null;
    target.tvDescribe = null;
    target.rlSecurityCheckRecord = null;
    target.tvCheckSecurity = null;
    target.llayoutCheckSecurity = null;
  }
}
