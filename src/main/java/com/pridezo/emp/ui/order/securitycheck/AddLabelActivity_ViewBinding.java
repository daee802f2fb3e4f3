/*
 * Connects AddLabelActivity's four view fields to views found by id under a root view, and clears
 * them again. Each lookup uses ButterKnife's required-view helpers, which fail when a view is
 * missing or of the wrong type. The one-argument constructor uses the activity window's decor view
 * as the root.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;

public class AddLabelActivity_ViewBinding implements Unbinder {
  private AddLabelActivity target;

  public AddLabelActivity_ViewBinding(AddLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLabelActivity_ViewBinding(AddLabelActivity target, View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.ll_label_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_label_wrapper, "field 'll_label_wrapper'", LinearLayout.class);
    target.ret = Utils.findRequiredViewAsType(source, R.id.ret, "field 'ret'", RestrictEditTextView.class);
    target.view_others = Utils.findRequiredView(source, R.id.view_others, "field 'view_others'");
  }

  /**
   * Clears the fields and drops the target, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    AddLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.ll_label_wrapper = null;
    target.ret = null;
    target.view_others = null;
  }
}
