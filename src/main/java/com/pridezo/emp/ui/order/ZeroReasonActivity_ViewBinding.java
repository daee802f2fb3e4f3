/*
 * Looks up the four views of the zero-reason screen by id and assigns them to ZeroReasonActivity's
 * @BindView fields, then nulls those fields on unbind. The one-argument constructor searches the
 * window's decor view. unbind throws if it is called a second time.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class ZeroReasonActivity_ViewBinding implements Unbinder {
  private ZeroReasonActivity target;

  public ZeroReasonActivity_ViewBinding(ZeroReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent under source or the view has another class. A layout
   * missing any of these four ids therefore fails at bind time.
   */
  public ZeroReasonActivity_ViewBinding(ZeroReasonActivity target, View source) {
    this.target = target;

    target.lv_reason = Utils.findRequiredViewAsType(source, R.id.lv_reason, "field 'lv_reason'", ListViewForScrollView.class);
    target.et_other_reason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'et_other_reason'", RestrictEditTextView.class);
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ZeroReasonActivity target = this.target;
    // target is nulled on the first unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_reason = null;
    target.et_other_reason = null;
    target.bt_confirm = null;
    target.tvRight = null;
  }
}
