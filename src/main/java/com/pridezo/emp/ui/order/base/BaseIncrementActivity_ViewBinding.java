/*
 * Binds the IncrementLayout with id R.id.il to BaseIncrementActivity.il and sets it back to null
 * on unbind. The one-argument constructor searches the activity's window decor view. unbind works
 * once; a second call throws because target is already null.
 */
package com.pridezo.emp.ui.order.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;

public class BaseIncrementActivity_ViewBinding implements Unbinder {
  private BaseIncrementActivity target;

  public BaseIncrementActivity_ViewBinding(BaseIncrementActivity target) {
    // The decor view holds the whole window, so the id is found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public BaseIncrementActivity_ViewBinding(BaseIncrementActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an IncrementLayout, so a bad layout fails at bind
    // time rather than later.
    target.il = Utils.findRequiredViewAsType(source, R.id.il, "field 'il'", IncrementLayout.class);
  }

  @Override
  public void unbind() {
    BaseIncrementActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.il = null;
  }
}
