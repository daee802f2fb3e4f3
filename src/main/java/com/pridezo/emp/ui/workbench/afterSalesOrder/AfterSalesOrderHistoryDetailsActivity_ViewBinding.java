/*
 * Wires the after-sales order history details screen's views into the activity's fields, and
 * clears them again, in the ButterKnife binding style. The constructor looks up each view by id in
 * a source view and casts it to the field's type. unbind then nulls each of those fields and drops
 * the activity reference. Both steps share the single target field, so one instance binds once and
 * can be unbound once.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class AfterSalesOrderHistoryDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private AfterSalesOrderHistoryDetailsActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs. Otherwise the required lookups cannot find their ids.
     */
    public AfterSalesOrderHistoryDetailsActivity_ViewBinding(AfterSalesOrderHistoryDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. ButterKnife's Utils.findRequiredViewAsType throws if the id is
     * absent from source or the view is not of the given class, and the quoted field name goes
     * into that error message.
     */
    public AfterSalesOrderHistoryDetailsActivity_ViewBinding(AfterSalesOrderHistoryDetailsActivity target,
                                                             View source) {
        this.target = target;
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'",
                TextView.class);
        target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
        target.iv_small_ticket = Utils.findRequiredViewAsType(source, R.id.iv_small_ticket, "field 'iv_small_ticket'",
                ImageView.class);
        target.tv_image_emark = Utils.findRequiredViewAsType(source, R.id.tv_image_emark, "field 'tv_image_emark'",
                TextView.class);
        target.ll_small_ticket = Utils.findRequiredViewAsType(source, R.id.ll_small_ticket, "field 'll_small_ticket'",
                LinearLayout.class);
        target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
        // The field name and the id differ here: ll_bottom_submit is bound from R.id.ll_bottom.
        target.ll_bottom_submit = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom_submit'",
                LinearLayout.class);
        target.tv_return_money = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tv_return_money'",
                TextView.class);
        target.ll_servie = Utils.findRequiredViewAsType(source, R.id.ll_servie, "field 'll_servie'", LinearLayout.class);
        target.lly_refund_amt = Utils.findRequiredViewAsType(source, R.id.lly_refund_amt, "field 'lly_refund_amt'",
                LinearLayout.class);
        target.tv_refund_amt = Utils.findRequiredViewAsType(source, R.id.tv_refund_amt, "field 'tv_refund_amt'",
                TextView.class);
        target.return_reaon = Utils.findRequiredViewAsType(source, R.id.return_reaon, "field 'return_reaon'",
                TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        target.tv_reason_str = Utils.findRequiredViewAsType(source, R.id.tv_reason_str, "field 'tv_reason_str'",
                TextView.class);
        target.const_layout = Utils.findRequiredViewAsType(source, R.id.const_layout, "field 'const_layout'",
                ConstraintLayout.class);
        target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'",
                ButtonView1.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        // Likewise, expandableListView is bound from R.id.lv_relevance_device.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_relevance_device,
                "field 'expandableListView'", ExpandableListViewForScrollView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local so that the binding's own reference can be cleared before the
        // activity's fields are nulled.
        AfterSalesOrderHistoryDetailsActivity target = this.target;
        // A second call finds target already null and fails, rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the same fields the constructor set, so code that reads them after unbinding gets
        // null.
        target.tv_state = null;
        target.order_number = null;
        target.tv_person = null;
        target.tv_phone = null;
        target.tv_adress = null;
        target.iv_small_ticket = null;
        target.tv_image_emark = null;
        target.ll_small_ticket = null;
        target.ll_cancel = null;
        target.ll_bottom_submit = null;
        target.tv_return_money = null;
        target.ll_servie = null;
        target.lly_refund_amt = null;
        target.tv_refund_amt = null;
        target.return_reaon = null;
        target.tvCopy = null;
        target.tv_reason_str = null;
        target.const_layout = null;
        target.btnCancleOrder = null;
        target.btnSubmit = null;
        target.expandableListView = null;
    }
}
