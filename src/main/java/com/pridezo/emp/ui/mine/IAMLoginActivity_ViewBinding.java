/*
 * Assigns each view field of IAMLoginActivity from the layout by resource id, and sets them all
 * back to null on unbind. A binding holds its target only until unbind clears it, so a second
 * unbind call fails.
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

public class IAMLoginActivity_ViewBinding implements Unbinder {
  private IAMLoginActivity target;

  /**
   * Uses the window's decor view as the root for finding the views.
   */
  public IAMLoginActivity_ViewBinding(IAMLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IAMLoginActivity_ViewBinding(IAMLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has a different type. The
    // quoted field name appears in that error message.
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'edUserName'", ClearEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", ClearEditText.class);
    target.edPhoneCode = Utils.findRequiredViewAsType(source, R.id.edPhoneCode, "field 'edPhoneCode'", ClearEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvForgotPsd = Utils.findRequiredViewAsType(source, R.id.tvForgotPsd, "field 'tvForgotPsd'", TextView.class);
    target.psw_show = Utils.findRequiredViewAsType(source, R.id.psw_show, "field 'psw_show'", ImageView.class);
    target.ll_psw_show = Utils.findRequiredViewAsType(source, R.id.ll_psw_show, "field 'll_psw_show'", LinearLayout.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.ivImageCode = Utils.findRequiredViewAsType(source, R.id.ivImageCode, "field 'ivImageCode'", ImageView.class);
    target.change_code = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'change_code'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
  }

  @Override
  public void unbind() {
    IAMLoginActivity target = this.target;
    // Clearing target first marks the binding as used, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views it no longer shows.
    target.edUserName = null;
    target.edPassword = null;
    target.edPhoneCode = null;
    target.btnLogin = null;
    target.tvForgotPsd = null;
    target.psw_show = null;
    target.ll_psw_show = null;
    target.cb_agreement = null;
    target.tv_agreement = null;
    target.ivImageCode = null;
    target.change_code = null;
    target.tvGetCode = null;
  }
}
