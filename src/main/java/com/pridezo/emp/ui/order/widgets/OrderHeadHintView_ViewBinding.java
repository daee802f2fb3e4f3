/*
 * Finds the ListView by id in the source view and stores it in the target's field for
 * OrderHeadHintView's ButterKnife.bind call. unbind clears that field and the saved target, and a
 * second unbind throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * @Description: 温馨提示
 **/

public class OrderHeadHintView_ViewBinding implements Unbinder {
  private OrderHeadHintView target;

  public OrderHeadHintView_ViewBinding(OrderHeadHintView target) {
    this(target, target);
  }

  public OrderHeadHintView_ViewBinding(OrderHeadHintView target, View source) {
    this.target = target;

    target.view_order_head_hint_lv = Utils.findRequiredViewAsType(source, R.id.view_order_head_hint_lv, "field 'view_order_head_hint_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    OrderHeadHintView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_order_head_hint_lv = null;
  }
}
