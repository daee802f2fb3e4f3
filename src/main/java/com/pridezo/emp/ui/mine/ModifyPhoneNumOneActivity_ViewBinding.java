/*
 * Binds the phone info text and the change button to the activity's fields by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any given root view, and each lookup requires the view to exist with
 * the expected type.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ModifyPhoneNumOneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneNumOneActivity target;

    public ModifyPhoneNumOneActivity_ViewBinding(ModifyPhoneNumOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPhoneNumOneActivity_ViewBinding(ModifyPhoneNumOneActivity target, View source) {
        this.target = target;

        target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tvPhoneInfo, "field 'tvPhoneInfo'", TextView.class);
        target.btnChangePhoneNum = Utils.findRequiredViewAsType(source, R.id.btnChangePhoneNum, "field 'btnChangePhoneNum'", Button.class);
    }

    @Override
    public void unbind() {
        ModifyPhoneNumOneActivity target = this.target;
        // A second unbind call fails loudly, because the first call already cleared the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneInfo = null;
        target.btnChangePhoneNum = null;
    }
}
