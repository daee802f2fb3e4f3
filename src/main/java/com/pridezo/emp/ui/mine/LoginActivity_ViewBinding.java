/*
 * Connects LoginActivity's annotated view fields to the views in a layout and clears them again.
 * One constructor searches the activity's window decor view and the other searches any root view
 * given to it. unbind() nulls every field and the stored target, so it works only once per
 * binding.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'edUserName'", ClearEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", ClearEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvForgotPsd = Utils.findRequiredViewAsType(source, R.id.tvForgotPsd, "field 'tvForgotPsd'", TextView.class);
    target.psw_show = Utils.findRequiredViewAsType(source, R.id.psw_show, "field 'psw_show'", ImageView.class);
    target.ll_psw_show = Utils.findRequiredViewAsType(source, R.id.ll_psw_show, "field 'll_psw_show'", LinearLayout.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.ivImageCode = Utils.findRequiredViewAsType(source, R.id.ivImageCode, "field 'ivImageCode'", ImageView.class);
    target.edImageCode = Utils.findRequiredViewAsType(source, R.id.edImageCode, "field 'edImageCode'", ClearEditText.class);
    target.change_code = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'change_code'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds the target already nulled and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in LoginActivity
    // fails.
    target.edUserName = null;
    target.edPassword = null;
    target.btnLogin = null;
    target.tvForgotPsd = null;
    target.psw_show = null;
    target.ll_psw_show = null;
    target.cb_agreement = null;
    target.tv_agreement = null;
    target.ivImageCode = null;
    target.edImageCode = null;
    target.change_code = null;
  }
}
