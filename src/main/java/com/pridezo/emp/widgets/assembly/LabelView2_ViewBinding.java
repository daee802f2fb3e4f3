/*
 * Binds LabelView2's tv_label to the child with that id in a source view and clears it on unbind.
 * A missing or mistyped view makes binding throw, and a second unbind throws
 * IllegalStateException.
 */
package com.pridezo.emp.widgets.assembly;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * @Description: 标签组件2
 */
public class LabelView2_ViewBinding implements Unbinder {
    private LabelView2 target;

    public LabelView2_ViewBinding(LabelView2 target) {
        this(target, target);
    }

    public LabelView2_ViewBinding(LabelView2 target, View source) {
        this.target = target;

        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    }

    @Override
    public void unbind() {
        LabelView2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_label = null;
    }
}
