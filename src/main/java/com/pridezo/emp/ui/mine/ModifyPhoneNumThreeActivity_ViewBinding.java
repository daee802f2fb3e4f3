/*
 * Binds the new number field, the get-code link, the code field and the confirm button to the
 * activity's fields by id, and nulls them on unbind. The one-argument constructor looks up views
 * under the activity window's decor view; the other accepts any root view. Each lookup requires
 * the view to exist with the expected type.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class ModifyPhoneNumThreeActivity_ViewBinding implements Unbinder {
    private ModifyPhoneNumThreeActivity target;

    public ModifyPhoneNumThreeActivity_ViewBinding(ModifyPhoneNumThreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPhoneNumThreeActivity_ViewBinding(ModifyPhoneNumThreeActivity target, View source) {
        this.target = target;

        target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edPhoneNumber, "field 'edPhoneNumber'", ClearEditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        target.edVerificationCode = Utils.findRequiredViewAsType(source, R.id.edVerificationCode, "field 'edVerificationCode'", ClearEditText.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        ModifyPhoneNumThreeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the fields makes any later unbind call hit the
        // exception above.
        this.target = null;

        target.edPhoneNumber = null;
        target.tvGetCode = null;
        target.edVerificationCode = null;
        target.btnConfirm = null;
    }
}
