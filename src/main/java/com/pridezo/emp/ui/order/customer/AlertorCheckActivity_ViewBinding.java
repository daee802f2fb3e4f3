/*
 * Wires AlertorCheckActivity's annotated view fields to views found by id, and sends clicks on its
 * two buttons to the activity's onClick. The constructor performs every lookup and listener
 * registration in one pass. unbind reverses that work, nulling the activity's fields and removing
 * the listeners from the views it kept.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AlertorCheckActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind nulls it, which also marks the binding as spent.
     */
    private AlertorCheckActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners.
     */
    private View view7f09186a;
    private View view7f0901ce;

    public AlertorCheckActivity_ViewBinding(AlertorCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlertorCheckActivity_ViewBinding(final AlertorCheckActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the given description if the layout lacks the id, so the
        // layout must contain every bound view.
        target.tv_equipment_number = Utils.findRequiredViewAsType(source, R.id.tv_equipment_number, "field 'tv_equipment_number'", TextView.class);
        target.tv_model_number = Utils.findRequiredViewAsType(source, R.id.tv_model_number, "field 'tv_model_number'", TextView.class);
        target.tv_stipulate_time = Utils.findRequiredViewAsType(source, R.id.tv_stipulate_time, "field 'tv_stipulate_time'", TextView.class);
        // A view bound to both a field and a click method is fetched untyped first and then cast,
        // so the same View object can receive the listener.
        view = Utils.findRequiredView(source, R.id.wrong_information, "field 'wrong_information' and method 'onClick'");
        target.wrong_information = Utils.castView(view, R.id.wrong_information, "field 'wrong_information'", TextView.class);
        view7f09186a = view;
        // Both listeners call the same onClick, which tells the buttons apart by view id; the
        // debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        view7f0901ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_model_number = Utils.findRequiredViewAsType(source, R.id.ll_model_number, "field 'll_model_number'", LinearLayout.class);
        target.ll_stipulate_time = Utils.findRequiredViewAsType(source, R.id.ll_stipulate_time, "field 'll_stipulate_time'", LinearLayout.class);
        // This row container is bound so the activity can show or hide the equipment number line.
        target.ll_equipment_number = Utils.findRequiredViewAsType(source, R.id.ll_equipment_number, "field 'll_equipment_number'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AlertorCheckActivity target = this.target;
        // A second unbind throws; clearing target first is what makes that check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_equipment_number = null;
        target.tv_model_number = null;
        target.tv_stipulate_time = null;
        target.wrong_information = null;
        target.confirm = null;
        target.ll_model_number = null;
        target.ll_stipulate_time = null;
        target.ll_equipment_number = null;

        view7f09186a.setOnClickListener(null);
        view7f09186a = null;
        view7f0901ce.setOnClickListener(null);
        view7f0901ce = null;
    }
}
