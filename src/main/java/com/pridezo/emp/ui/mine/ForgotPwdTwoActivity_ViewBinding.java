/*
 * Binds ForgotPwdTwoActivity's seven @BindView fields to views found under a source view and
 * clears them again on unbind. The constructor sets each field with Utils.findRequiredViewAsType,
 * which fails when a required id is missing or has the wrong type. unbind nulls the stored target
 * and every bound field.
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

public class ForgotPwdTwoActivity_ViewBinding implements Unbinder {
    private ForgotPwdTwoActivity target;

    /**
     * Uses the window's decor view as the source, so the whole activity view tree is searched.
     */
    public ForgotPwdTwoActivity_ViewBinding(ForgotPwdTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Keeps the target so that unbind can later null the same fields it set here.
     */
    public ForgotPwdTwoActivity_ViewBinding(ForgotPwdTwoActivity target, View source) {
        this.target = target;

        target.edResetPwd = Utils.findRequiredViewAsType(source, R.id.edResetPwd, "field 'edResetPwd'", ClearEditText.class);
        target.edResetPwdAgain = Utils.findRequiredViewAsType(source, R.id.edResetPwdAgain, "field 'edResetPwdAgain'", ClearEditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);

        target.psw_show = Utils.findRequiredViewAsType(source, R.id.psw_show, "field 'psw_show'", ImageView.class);
        target.ll_psw_show = Utils.findRequiredViewAsType(source, R.id.ll_psw_show, "field 'll_psw_show'", LinearLayout.class);
        target.psw_show2 = Utils.findRequiredViewAsType(source, R.id.psw_show2, "field 'psw_show2'", ImageView.class);
        target.ll_psw_show2 = Utils.findRequiredViewAsType(source, R.id.ll_psw_show2, "field 'll_psw_show2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ForgotPwdTwoActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edResetPwd = null;
        target.edResetPwdAgain = null;
        target.btnConfirm = null;
        target.psw_show = null;
        target.ll_psw_show = null;
        target.psw_show2 = null;
        target.ll_psw_show2 = null;
    }
}
