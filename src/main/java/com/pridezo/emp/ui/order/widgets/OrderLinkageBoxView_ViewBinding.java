package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * Looks up the three text views of OrderLinkageBoxView by id and assigns them to its fields, then
 * clears them again on unbind. The one-argument constructor searches the target view itself.
 * findRequiredViewAsType throws if an id is missing from the layout or holds another view type.
 */
public class OrderLinkageBoxView_ViewBinding implements Unbinder {
  private OrderLinkageBoxView target;

  public OrderLinkageBoxView_ViewBinding(OrderLinkageBoxView target) {
    this(target, target);
  }

  public OrderLinkageBoxView_ViewBinding(OrderLinkageBoxView target, View source) {
    this.target = target;

    target.tv_order_linkage_box_number = Utils.findRequiredViewAsType(source, R.id.tv_order_linkage_box_number, "field 'tv_order_linkage_box_number'", TextView.class);
    target.tv_order_linkage_box_loop = Utils.findRequiredViewAsType(source, R.id.tv_order_linkage_box_loop, "field 'tv_order_linkage_box_loop'", TextView.class);
    target.tv_order_linkage_box_riser = Utils.findRequiredViewAsType(source, R.id.tv_order_linkage_box_riser, "field 'tv_order_linkage_box_riser'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderLinkageBoxView target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_linkage_box_number = null;
    target.tv_order_linkage_box_loop = null;
    target.tv_order_linkage_box_riser = null;
  }
}
