/*
 * Connects the password-change activity's annotated fields to their views by looking each one up
 * by its id under a root view and casting it to the declared type. unbind clears them again. The
 * binder keeps the activity as its target until unbind, after which the ten fields and the target
 * are all null.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class ModifyPwdTwoActivity_ViewBinding implements Unbinder {
    private ModifyPwdTwoActivity target;


    /**
     * Uses the window's decor view as the root, so every id is searched across the activity's
     * whole view tree.
     */
    public ModifyPwdTwoActivity_ViewBinding(ModifyPwdTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPwdTwoActivity_ViewBinding(ModifyPwdTwoActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.llOldPswShow = Utils.findRequiredViewAsType(source, R.id.llOldPswShow, "field 'llOldPswShow'", LinearLayout.class);
        target.oldPswShow = Utils.findRequiredViewAsType(source, R.id.oldPswShow, "field 'oldPswShow'", ImageView.class);
        target.llResetPswShow = Utils.findRequiredViewAsType(source, R.id.llResetPswShow, "field 'llResetPswShow'", LinearLayout.class);
        target.resetPswShow = Utils.findRequiredViewAsType(source, R.id.resetPswShow, "field 'resetPswShow'", ImageView.class);
        target.llResetPswAgainShow = Utils.findRequiredViewAsType(source, R.id.llResetPswAgainShow, "field 'llResetPswAgainShow'", LinearLayout.class);
        target.resetPswAgainShow = Utils.findRequiredViewAsType(source, R.id.resetPswAgainShow, "field 'resetPswAgainShow'", ImageView.class);
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPassword'", ClearEditText.class);
        target.edResetPwd = Utils.findRequiredViewAsType(source, R.id.edResetPwd, "field 'edResetPwd'", ClearEditText.class);
        target.edResetPwdAgain = Utils.findRequiredViewAsType(source, R.id.edResetPwdAgain, "field 'edResetPwdAgain'", ClearEditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        ModifyPwdTwoActivity target = this.target;
        // Clearing target first makes a second unbind call fail with this exception instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding its views after unbinding.
        target.llOldPswShow = null;
        target.oldPswShow = null;
        target.llResetPswShow = null;
        target.resetPswShow = null;
        target.llResetPswAgainShow = null;
        target.resetPswAgainShow = null;
        target.oldPassword = null;
        target.edResetPwd = null;
        target.edResetPwdAgain = null;
        target.btnConfirm = null;
    }
}
