/*
 * Connects the maintenance screen's layout views to fields of a MaintenanceActivity and routes
 * taps on five of them to the activity's onClick through debouncing listeners. The superclass
 * constructor runs first, so the base screen's views are bound before these. unbind undoes the
 * work in three steps: it nulls the activity fields, detaches each stored listener, and then lets
 * the superclass clear its own bindings. Each view that receives a listener is also kept in a
 * field here, so unbind can still reach it after the activity fields are gone.
 */
package com.pridezo.emp.ui.order.details;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.base.BaseIncrementActivity_ViewBinding;

/**
 * 保修
 */
public class MaintenanceActivity_ViewBinding extends BaseIncrementActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private MaintenanceActivity target;

    /**
     * These hold the views that got a click listener in the constructor, only so unbind can detach
     * those listeners; the three views bound without a listener have no field here.
     */
    private View view7f091289;
    private View view7f0914b3;
    private View view7f0914b4;
    private View view7f0915eb;
    private View view7f0900f0;

    public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public MaintenanceActivity_ViewBinding(final MaintenanceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing, so a layout
        // change that drops one of these views breaks binding when this object is constructed.
        view = Utils.findRequiredView(source, R.id.tv_in_maintenance, "field 'tv_in_maintenance' and method 'onClick'");
        target.tv_in_maintenance = Utils.castView(view, R.id.tv_in_maintenance, "field 'tv_in_maintenance'", TextView.class);
        view7f091289 = view;
        // All five listeners forward to the same target.onClick, which has to tell the views apart
        // by id; DebouncingOnClickListener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_out_maintenance, "field 'tv_out_maintenance' and method 'onClick'");
        target.tv_out_maintenance = Utils.castView(view, R.id.tv_out_maintenance, "field 'tv_out_maintenance'", TextView.class);
        view7f0914b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_out_not_charge_maintenance, "field 'tv_out_not_charge_maintenance' and method 'onClick'");
        target.tv_out_not_charge_maintenance = Utils.castView(view, R.id.tv_out_not_charge_maintenance, "field 'tv_out_not_charge_maintenance'", TextView.class);
        view7f0914b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Bound for display only, with no click handling and so no stored view field.
        target.ll_maintenance_mark = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_mark, "field 'll_maintenance_mark'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_select_channel, "field 'tv_select_channel' and method 'onClick'");
        target.tv_select_channel = Utils.castView(view, R.id.tv_select_channel, "field 'tv_select_channel'", TextView.class);
        view7f0915eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        view7f0900f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Kept as a plain View because no cast is requested, unlike the TextView fetched next.
        target.vLineInsuranceDesTop = Utils.findRequiredView(source, R.id.vLineInsuranceDesTop, "field 'vLineInsuranceDesTop'");
        target.tvInsuranceDes = Utils.findRequiredViewAsType(source, R.id.tvInsuranceDes, "field 'tvInsuranceDes'", TextView.class);
    }

    @Override
    public void unbind() {
        MaintenanceActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind fail at once instead of
        // running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_in_maintenance = null;
        target.tv_out_maintenance = null;
        target.tv_out_not_charge_maintenance = null;
        target.ll_maintenance_mark = null;
        target.tv_select_channel = null;
        target.btn_confirm = null;
        target.vLineInsuranceDesTop = null;
        target.tvInsuranceDes = null;

        // Listeners are removed through the stored views rather than the activity fields, which
        // were set to null just above.
        view7f091289.setOnClickListener(null);
        view7f091289 = null;
        view7f0914b3.setOnClickListener(null);
        view7f0914b3 = null;
        view7f0914b4.setOnClickListener(null);
        view7f0914b4 = null;
        view7f0915eb.setOnClickListener(null);
        view7f0915eb = null;
        view7f0900f0.setOnClickListener(null);
        view7f0900f0 = null;

        // Superclass bindings are released last, the reverse of the constructor, where they were
        // created first.
        super.unbind();
    }
}
