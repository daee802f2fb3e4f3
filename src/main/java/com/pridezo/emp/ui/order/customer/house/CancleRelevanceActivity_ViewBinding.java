/*
 * Finds the cancel screen's reason input and confirm button, and clears them on unbind. The
 * one-argument constructor searches the activity's window decor view, so it must run after the
 * content view is set. Each lookup throws if its id is missing or the view has the wrong type. A
 * second unbind throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;

public class CancleRelevanceActivity_ViewBinding implements Unbinder {
    private CancleRelevanceActivity target;

    public CancleRelevanceActivity_ViewBinding(CancleRelevanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancleRelevanceActivity_ViewBinding(CancleRelevanceActivity target, View source) {
        this.target = target;

        // Each bound field names itself in the error message if its lookup fails.
        target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
        target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    }

    @Override
    public void unbind() {
        CancleRelevanceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.restrictEditTextView = null;
        target.btnCancleOrder = null;
    }
}
