/*
 * Binds and unbinds the single change_read TextView of ChangeReadActivity. It works the same way
 * as the other binding class: a lookup by ID with a type check, and a one-time unbind that throws
 * on reuse.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ChangeReadActivity_ViewBinding implements Unbinder {
  private ChangeReadActivity target;

  public ChangeReadActivity_ViewBinding(ChangeReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeReadActivity_ViewBinding(ChangeReadActivity target, View source) {
    this.target = target;

    target.change_read = Utils.findRequiredViewAsType(source, R.id.change_read, "field 'change_read'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_read = null;
  }
}
