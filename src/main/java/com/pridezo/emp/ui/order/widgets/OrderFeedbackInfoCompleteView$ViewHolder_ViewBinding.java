/*
 * Binds and releases the six views held by OrderFeedbackInfoCompleteView.ViewHolder. The
 * constructor looks up each view by id in the inflated layout and stores it in the holder, and
 * unbind sets the holder's fields back to null.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class OrderFeedbackInfoCompleteView$ViewHolder_ViewBinding implements Unbinder {
    private OrderFeedbackInfoCompleteView.ViewHolder target;

    /**
     * Each lookup throws an IllegalStateException naming the field if the id is missing from
     * source or the view has a different type, so the layout must contain all six ids with
     * matching view classes.
     */
    public OrderFeedbackInfoCompleteView$ViewHolder_ViewBinding(OrderFeedbackInfoCompleteView.ViewHolder target, View source) {
        this.target = target;
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field \'lv\'", ListViewForScrollView.class);
        target.llDescribe = Utils.findRequiredViewAsType(source, R.id.llDescribe, "field \'llDescribe\'", LinearLayout.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field \'tvDescribe\'", TextView.class);
        target.rlSecurityCheckRecord = Utils.findRequiredViewAsType(source, R.id.rlSecurityCheckRecord, "field \'rlSecurityCheckRecord\'", RelativeLayout.class);
        target.tvCheckSecurity = Utils.findRequiredViewAsType(source, R.id.tvCheckSecurity, "field \'tvCheckSecurity\'", TextView.class);
        target.llayoutCheckSecurity = Utils.findRequiredViewAsType(source, R.id.llayoutCheckSecurity, "field \'llayoutCheckSecurity\'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderFeedbackInfoCompleteView.ViewHolder target = this.target;
        // Because target is cleared before the fields are nulled, a second unbind call throws here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.llDescribe = null;
        target.tvDescribe = null;
        target.rlSecurityCheckRecord = null;
        target.tvCheckSecurity = null;
        target.llayoutCheckSecurity = null;
    }
}
