/*
 * Connects the five view fields of OrderOutsideEnvironmentActivity to their views by id when
 * constructed, and sets them back to null on unbind.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;

public class OrderOutsideEnvironmentActivity_ViewBinding implements Unbinder {
  private OrderOutsideEnvironmentActivity target;

  public OrderOutsideEnvironmentActivity_ViewBinding(OrderOutsideEnvironmentActivity target) {
    // The window's decor view is used as the root, so the whole activity hierarchy is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  public OrderOutsideEnvironmentActivity_ViewBinding(OrderOutsideEnvironmentActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change that drops or retypes a view fails here.
    target.order_outside_environment_imge_layout = Utils.findRequiredViewAsType(source, R.id.order_outside_environment_imge_layout, "field 'order_outside_environment_imge_layout'", IncrementLayout.class);
    target.order_outside_environment_imge_et = Utils.findRequiredViewAsType(source, R.id.order_outside_environment_imge_et, "field 'order_outside_environment_imge_et'", RestrictEditTextView.class);
    target.order_outside_environment_transfer_yes = Utils.findRequiredViewAsType(source, R.id.order_outside_environment_transfer_yes, "field 'order_outside_environment_transfer_yes'", CheckBox.class);
    target.order_outside_environment_transfer_no = Utils.findRequiredViewAsType(source, R.id.order_outside_environment_transfer_no, "field 'order_outside_environment_transfer_no'", CheckBox.class);
    target.order_outside_environment_btn = Utils.findRequiredViewAsType(source, R.id.order_outside_environment_btn, "field 'order_outside_environment_btn'", Button.class);
  }

  @Override
  public void unbind() {
    OrderOutsideEnvironmentActivity target = this.target;
    // unbind may be called only once; a second call throws because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_outside_environment_imge_layout = null;
    target.order_outside_environment_imge_et = null;
    target.order_outside_environment_transfer_yes = null;
    target.order_outside_environment_transfer_no = null;
    target.order_outside_environment_btn = null;
  }
}
