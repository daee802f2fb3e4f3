/*
 * Looks up the four TextViews of RiserValveCheckFirstView by id in a source view, stores them in
 * the target's fields, and nulls them again on unbind.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class RiserValveCheckFirstView_ViewBinding implements Unbinder {
    private RiserValveCheckFirstView target;

    public RiserValveCheckFirstView_ViewBinding(RiserValveCheckFirstView target) {
        // Uses the view itself as the source, so ids are searched in its own inflated hierarchy.
        this(target, target);
    }

    public RiserValveCheckFirstView_ViewBinding(RiserValveCheckFirstView target, View source) {
        this.target = target;

        // Fails if the id is absent or not a TextView; the quoted field name appears in that
        // error.
        target.tv_message_device_no = Utils.findRequiredViewAsType(source, R.id.tv_message_device_no, "field 'tv_message_device_no'", TextView.class);
        target.tv_front_lengh = Utils.findRequiredViewAsType(source, R.id.tv_front_lengh, "field 'tv_front_lengh'", TextView.class);
        target.tv_after_lengh = Utils.findRequiredViewAsType(source, R.id.tv_after_lengh, "field 'tv_after_lengh'", TextView.class);
        target.tv_time_duration = Utils.findRequiredViewAsType(source, R.id.tv_time_duration, "field 'tv_time_duration'", TextView.class);
    }

    @Override
    public void unbind() {
        RiserValveCheckFirstView target = this.target;
        // target is cleared below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_message_device_no = null;
        target.tv_front_lengh = null;
        target.tv_after_lengh = null;
        target.tv_time_duration = null;
    }
}
