/*
 * Binds LabelView4's tv_label field to the TextView with id tv_label, and clears it again on
 * unbind.
 */
package com.pridezo.emp.widgets.assembly;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class LabelView4_ViewBinding implements Unbinder {
    private LabelView4 target;

    public LabelView4_ViewBinding(LabelView4 target) {
        this(target, target);
    }

    public LabelView4_ViewBinding(LabelView4 target, View source) {
        this.target = target;
        // Throws if source has no view with that id or the view is not a TextView.
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    }

    @Override
    public void unbind() {
        LabelView4 target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_label = null;
    }
}
