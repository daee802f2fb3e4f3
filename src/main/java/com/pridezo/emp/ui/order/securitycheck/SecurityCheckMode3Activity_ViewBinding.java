/*
 * Looks up the activity's confirm button and item-check container by id in a source view, by
 * default the window's decor view, and assigns them to its fields; unbind clears both fields
 * again.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SecurityCheckMode3Activity_ViewBinding implements Unbinder {
  private SecurityCheckMode3Activity target;

  public SecurityCheckMode3Activity_ViewBinding(SecurityCheckMode3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecurityCheckMode3Activity_ViewBinding(SecurityCheckMode3Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.linItemCheck = Utils.findRequiredViewAsType(source, R.id.lin_itemCheck, "field 'linItemCheck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecurityCheckMode3Activity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.linItemCheck = null;
  }
}
