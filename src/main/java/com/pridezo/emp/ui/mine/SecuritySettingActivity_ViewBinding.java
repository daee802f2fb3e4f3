/*
 * Butter Knife binding for the security settings screen. The constructor finds the four views by
 * id under the given root and stores them in the activity's fields, and unbind nulls them again.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  private SecuritySettingActivity target;

  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target) {
    // The default root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target, View source) {
    this.target = target;

    target.rlModifyPassword = Utils.findRequiredViewAsType(source, R.id.rlModifyPassword, "field 'rlModifyPassword'", RelativeLayout.class);
    target.rlforgotPassword = Utils.findRequiredViewAsType(source, R.id.rlforgotPassword, "field 'rlforgotPassword'", RelativeLayout.class);
    target.cbGesturePwd = Utils.findRequiredViewAsType(source, R.id.cbGesturePwd, "field 'cbGesturePwd'", CheckBox.class);
    target.rlResetGesturePassword = Utils.findRequiredViewAsType(source, R.id.rlResetGesturePassword, "field 'rlResetGesturePassword'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SecuritySettingActivity target = this.target;
    // Dropping the target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlModifyPassword = null;
    target.rlforgotPassword = null;
    target.cbGesturePwd = null;
    target.rlResetGesturePassword = null;
  }
}
