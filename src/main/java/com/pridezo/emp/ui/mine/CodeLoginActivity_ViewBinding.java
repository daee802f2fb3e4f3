/*
 * Assigns the activity's ten view fields by id from a root view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as that root. Utils.findRequiredViewAsType
 * throws if a view is missing or has the wrong type, so a layout change must keep these ids.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  /**
   * Delegates to the two-argument constructor with the decor view, so the content view must
   * already be set when this runs.
   */
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
    this.target = target;

    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'edUserName'", ClearEditText.class);
    target.edPhoneCode = Utils.findRequiredViewAsType(source, R.id.edPhoneCode, "field 'edPhoneCode'", ClearEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvForgotPsd = Utils.findRequiredViewAsType(source, R.id.tvForgotPsd, "field 'tvForgotPsd'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.ivImageCode = Utils.findRequiredViewAsType(source, R.id.ivImageCode, "field 'ivImageCode'", ImageView.class);
    target.edImageCode = Utils.findRequiredViewAsType(source, R.id.edImageCode, "field 'edImageCode'", ClearEditText.class);
    target.change_code = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'change_code'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
  }

  @Override
  public void unbind() {
    CodeLoginActivity target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binder as used before the fields are nulled.
    this.target = null;

    target.edUserName = null;
    target.edPhoneCode = null;
    target.btnLogin = null;
    target.tvForgotPsd = null;
    target.cb_agreement = null;
    target.tv_agreement = null;
    target.ivImageCode = null;
    target.edImageCode = null;
    target.change_code = null;
    target.tvGetCode = null;
  }
}
