/*
 * Binds the one ScrollView field of SafeValueReportDetailsActivity by id and nulls it on unbind.
 * The target is held until unbind, and a second unbind throws.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SafeValueReportDetailsActivity_ViewBinding implements Unbinder {
    private SafeValueReportDetailsActivity target;

    public SafeValueReportDetailsActivity_ViewBinding(SafeValueReportDetailsActivity target) {
        // Searches the activity's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SafeValueReportDetailsActivity_ViewBinding(SafeValueReportDetailsActivity target, View source) {
        this.target = target;

        target.llayout_content = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'llayout_content'", ScrollView.class);
    }

    @Override
    public void unbind() {
        SafeValueReportDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any repeat unbind throw.
        this.target = null;

        target.llayout_content = null;
    }
}
