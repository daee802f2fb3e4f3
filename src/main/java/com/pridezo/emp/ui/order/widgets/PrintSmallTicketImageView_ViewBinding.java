/*
 * ButterKnife binding for PrintSmallTicketImageView: the constructor looks up each of the ten
 * bound fields by id under a root view, and unbind sets them back to null once.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class PrintSmallTicketImageView_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, after which a second unbind fails.
     */
    private PrintSmallTicketImageView target;

    public PrintSmallTicketImageView_ViewBinding(PrintSmallTicketImageView target) {
        // Uses the view itself as the root searched for the ids.
        this(target, target);
    }

    public PrintSmallTicketImageView_ViewBinding(PrintSmallTicketImageView target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted field name only labels that error.
        target.llayout_print = Utils.findRequiredViewAsType(view, R.id.llayout_print, "field 'llayout_print'", RelativeLayout.class);
        target.llayout_image = Utils.findRequiredViewAsType(view, R.id.llayout_image, "field 'llayout_image'", RelativeLayout.class);

        target.rlAlarmTest = Utils.findRequiredViewAsType(view, R.id.rlAlarmTest, "field 'rlAlarmTest'",
                RelativeLayout.class);

        // Bound as a plain View, so no type check is made.
        target.vAlarmTestLine = Utils.findRequiredView(view, R.id.vAlarmTestLine, "field 'vAlarmTestLine'");


        target.tv_bottom_hint = Utils.findRequiredViewAsType(view, R.id.tv_bottom_hint, "field 'tv_bottom_hint'", TextView.class);
        target.llayout_image_msg = Utils.findRequiredViewAsType(view, R.id.llayout_image_msg, "field 'llayout_image_msg'", TextView.class);
        target.llayout_daily_image = Utils.findRequiredViewAsType(view, R.id.llayout_daily_image, "field 'llayout_daily_image'", RelativeLayout.class);
        target.llayout_daily_image_msg = Utils.findRequiredViewAsType(view, R.id.llayout_daily_image_msg, "field 'llayout_daily_image_msg'", TextView.class);

        target.rl_electron_invoice = Utils.findRequiredViewAsType(view, R.id.rl_electron_invoice, "field 'rl_electron_invoice'", RelativeLayout.class);
        target.tv_electron_invoice = Utils.findRequiredViewAsType(view, R.id.tv_electron_invoice, "field 'tv_electron_invoice'", TextView.class);
    }

    @Override
    public void unbind() {
        PrintSmallTicketImageView target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above holds even if a later step fails.
        this.target = null;

        target.llayout_print = null;
        target.llayout_image = null;
        target.rlAlarmTest = null;
        target.vAlarmTestLine = null;

        target.tv_bottom_hint = null;
        target.llayout_image_msg = null;
        target.llayout_daily_image = null;
        target.llayout_daily_image_msg = null;

        target.rl_electron_invoice = null;
        target.tv_electron_invoice = null;
    }
}
