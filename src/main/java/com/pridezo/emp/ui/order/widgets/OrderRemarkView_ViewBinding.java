package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * Looks up OrderRemarkView's edit box, counter text, and edit and save button layouts by id and
 * assigns them to its fields, then clears them on unbind. The one-argument constructor uses the
 * target view as its own source. findRequiredViewAsType throws if a view is missing or of another
 * type, so the layout must contain all four ids.
 */
public class OrderRemarkView_ViewBinding implements Unbinder {
  private OrderRemarkView target;

  public OrderRemarkView_ViewBinding(OrderRemarkView target) {
    this(target, target);
  }

  public OrderRemarkView_ViewBinding(OrderRemarkView target, View source) {
    this.target = target;

    target.include_order_remark_et = Utils.findRequiredViewAsType(source, R.id.include_order_remark_et, "field 'include_order_remark_et'", EditText.class);
    target.include_order_remark_tv = Utils.findRequiredViewAsType(source, R.id.include_order_remark_tv, "field 'include_order_remark_tv'", TextView.class);
    target.llayout_order_remark_edit = Utils.findRequiredViewAsType(source, R.id.llayout_order_remark_edit, "field 'llayout_order_remark_edit'", LinearLayout.class);
    target.llayout_order_remark_save = Utils.findRequiredViewAsType(source, R.id.llayout_order_remark_save, "field 'llayout_order_remark_save'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderRemarkView target = this.target;
    // The reference is cleared before the fields, so calling unbind a second time throws instead
    // of nulling the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.include_order_remark_et = null;
    target.include_order_remark_tv = null;
    target.llayout_order_remark_edit = null;
    target.llayout_order_remark_save = null;
  }
}
