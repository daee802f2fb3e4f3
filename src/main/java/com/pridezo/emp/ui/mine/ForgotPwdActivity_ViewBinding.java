/*
 * Connects the seven views of ForgotPwdActivity's layout to the activity's fields, and nulls them
 * in unbind so the activity no longer holds those views. Each lookup uses
 * Utils.findRequiredViewAsType, which throws if the id is absent or its view has another type. The
 * rest of the activity reads these fields, so binding has to finish before they are used.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
  private ForgotPwdActivity target;

  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
    // With no root view given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target, View source) {
    this.target = target;

    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'edUserName'", ClearEditText.class);
    target.edPhoneCode = Utils.findRequiredViewAsType(source, R.id.edPhoneCode, "field 'edPhoneCode'", ClearEditText.class);
    target.edResetPwd = Utils.findRequiredViewAsType(source, R.id.edResetPwd, "field 'edResetPwd'", ClearEditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.resetPswShow = Utils.findRequiredViewAsType(source, R.id.resetPswShow, "field 'resetPswShow'", ImageView.class);
    target.llResetPswShow = Utils.findRequiredViewAsType(source, R.id.llResetPswShow, "field 'llResetPswShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgotPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.tvGetCode = null;
    target.edUserName = null;
    target.edPhoneCode = null;
    target.edResetPwd = null;
    target.btnConfirm = null;
    target.resetPswShow = null;
    target.llResetPswShow = null;
  }
}
