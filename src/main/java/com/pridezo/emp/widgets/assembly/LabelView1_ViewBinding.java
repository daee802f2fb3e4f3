/*
 * Binds LabelView1's tv_label to the child with that id in a source view and clears it on unbind.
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
 * @Description: 标签组件1
 */
public class LabelView1_ViewBinding implements Unbinder {
    private LabelView1 target;

    public LabelView1_ViewBinding(LabelView1 target) {
        this(target, target);
    }

    public LabelView1_ViewBinding(LabelView1 target, View source) {
        this.target = target;

        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    }

    @Override
    public void unbind() {
        LabelView1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_label = null;
    }
}
