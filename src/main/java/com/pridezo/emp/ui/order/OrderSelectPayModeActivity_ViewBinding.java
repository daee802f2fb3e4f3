/*
 * Connects the content frame field of OrderSelectPayModeActivity to its view by id, and clears it
 * on unbind.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderSelectPayModeActivity_ViewBinding implements Unbinder {
  private OrderSelectPayModeActivity target;

  public OrderSelectPayModeActivity_ViewBinding(OrderSelectPayModeActivity target) {
    // The decor view is the search root, so the whole activity layout is searched for the frame
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSelectPayModeActivity_ViewBinding(OrderSelectPayModeActivity target, View source) {
    this.target = target;

    target.fl_content_selecte_pay_mode = Utils.findRequiredViewAsType(source, R.id.fl_content_selecte_pay_mode, "field 'fl_content_selecte_pay_mode'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderSelectPayModeActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content_selecte_pay_mode = null;
  }
}
