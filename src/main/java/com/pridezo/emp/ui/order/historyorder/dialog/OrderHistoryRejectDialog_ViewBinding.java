/*
 * Binds the dialog's seven annotated view fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the dialog window's decor view, while the
 * two-argument form takes any root view.
 */
package com.pridezo.emp.ui.order.historyorder.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderHistoryRejectDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderHistoryRejectDialog target;

  public OrderHistoryRejectDialog_ViewBinding(OrderHistoryRejectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistoryRejectDialog_ViewBinding(OrderHistoryRejectDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type. The description
    // string names the field in that error.
    target.dialog_hidden_trouble_reject_lv = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_reject_lv, "field 'dialog_hidden_trouble_reject_lv'", ListView.class);
    target.dialog_hidden_trouble_reject_remark_et = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_reject_remark_et, "field 'dialog_hidden_trouble_reject_remark_et'", EditText.class);
    target.dialog_hidden_trouble_reject_cancle_iv = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_reject_cancle_iv, "field 'dialog_hidden_trouble_reject_cancle_iv'", ImageView.class);
    target.dialog_hidden_trouble_reject_cancle_tv = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_reject_cancle_tv, "field 'dialog_hidden_trouble_reject_cancle_tv'", TextView.class);
    target.dialog_hidden_trouble_reject_ok = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_reject_ok, "field 'dialog_hidden_trouble_reject_ok'", TextView.class);
    target.dialog_hidden_trouble_reject_title = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_reject_title, "field 'dialog_hidden_trouble_reject_title'", TextView.class);
    target.dialog_hidden_trouble_reject_reason_title = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_reject_reason_title, "field 'dialog_hidden_trouble_reject_reason_title'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryRejectDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so after this call the binding no
    // longer holds the dialog.
    this.target = null;

    target.dialog_hidden_trouble_reject_lv = null;
    target.dialog_hidden_trouble_reject_remark_et = null;
    target.dialog_hidden_trouble_reject_cancle_iv = null;
    target.dialog_hidden_trouble_reject_cancle_tv = null;
    target.dialog_hidden_trouble_reject_ok = null;
    target.dialog_hidden_trouble_reject_title = null;
    target.dialog_hidden_trouble_reject_reason_title = null;
  }
}
