/*
 * Binds the single ScrollView field of RiserValueReportDetailsActivity by id and nulls it again on
 * unbind. The target is held until unbind, and a second unbind throws.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class RiserValueReportDetailsActivity_ViewBinding implements Unbinder {
    private RiserValueReportDetailsActivity target;

    public RiserValueReportDetailsActivity_ViewBinding(RiserValueReportDetailsActivity target) {
        // Searches the activity's decor view, so it must run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public RiserValueReportDetailsActivity_ViewBinding(RiserValueReportDetailsActivity target, View source) {
        this.target = target;

        target.llayout_content = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'llayout_content'", ScrollView.class);
    }

    @Override
    public void unbind() {
        RiserValueReportDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a repeat call throw.
        this.target = null;

        target.llayout_content = null;
    }
}
