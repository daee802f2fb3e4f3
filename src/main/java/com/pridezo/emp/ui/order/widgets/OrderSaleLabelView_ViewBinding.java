/*
 * Binds OrderSaleLabelView's text and image fields from a source view, using the view itself when
 * no source is given. unbind sets both fields back to null.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderSaleLabelView_ViewBinding implements Unbinder {
  private OrderSaleLabelView target;

  public OrderSaleLabelView_ViewBinding(OrderSaleLabelView target) {
    this(target, target);
  }

  public OrderSaleLabelView_ViewBinding(OrderSaleLabelView target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws, naming the field, if the id is missing or the
    // view is of another type.
    target.tv_order_sale_label_view_content = Utils.findRequiredViewAsType(source, R.id.tv_order_sale_label_view_content, "field 'tv_order_sale_label_view_content'", TextView.class);
    target.iv_order_sale_label_view = Utils.findRequiredViewAsType(source, R.id.iv_order_sale_label_view, "field 'iv_order_sale_label_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderSaleLabelView target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_sale_label_view_content = null;
    target.iv_order_sale_label_view = null;
  }
}
