/*
 * Binds ChangOrderActivity's single FrameLayout container by id and clears it again. By default it
 * searches the decor view and follows a once-only bind/unbind pattern.
 */
package com.pridezo.emp.ui.taskPool;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ChangOrderActivity_ViewBinding implements Unbinder {
  private ChangOrderActivity target;

  public ChangOrderActivity_ViewBinding(ChangOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangOrderActivity_ViewBinding(ChangOrderActivity target, View source) {
    this.target = target;

    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChangOrderActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
  }
}
