/*
 * ButterKnife binding for DailySmallTicketHistoryView: the constructor looks up the remark
 * TextView and the image IncrementLayout by id in source and stores them on the target, and unbind
 * clears them again.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;

public class DailySmallTicketHistoryView_ViewBinding implements Unbinder {
    private DailySmallTicketHistoryView target;

    public DailySmallTicketHistoryView_ViewBinding(DailySmallTicketHistoryView target) {
        // Uses the view itself as the lookup root, matching ButterKnife.bind(this, this) in the
        // view's init.
        this(target, target);
    }

    public DailySmallTicketHistoryView_ViewBinding(DailySmallTicketHistoryView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has another view type, so the
        // layout must be inflated before binding.
        target.view_history_daily_small_ticket_remark_tv = Utils.findRequiredViewAsType(source, R.id.view_history_daily_small_ticket_remark_tv, "field 'view_history_daily_small_ticket_remark_tv'", TextView.class);
        target.view_history_daily_small_ticket_img = Utils.findRequiredViewAsType(source, R.id.view_history_daily_small_ticket_img, "field 'view_history_daily_small_ticket_img'", IncrementLayout.class);
    }

    @Override
    public void unbind() {
        DailySmallTicketHistoryView target = this.target;
        // A second unbind call throws because target is nulled here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_history_daily_small_ticket_remark_tv = null;
        target.view_history_daily_small_ticket_img = null;
    }
}
