/*
 * Binds seventeen views of the heating-fee results screen to the activity's fields by resource id,
 * covering the result list, the no-data layout and both filter panels, and clears every one of
 * those fields again on unbind.
 */
package com.pridezo.emp.ui.workbench.heatingfee;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HeatingFeeSearchReasultActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; setting it to null is what makes a second unbind detectable.
     */
    private HeatingFeeSearchReasultActivity target;

    public HeatingFeeSearchReasultActivity_ViewBinding(HeatingFeeSearchReasultActivity target) {
        // Looks views up from the window's decor view, so this form needs the activity's content
        // view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public HeatingFeeSearchReasultActivity_ViewBinding(HeatingFeeSearchReasultActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name in its message if the id is missing from
        // the layout or the view has a different type, so the layout must contain all seventeen
        // views.
        target.llayout_pay_state = Utils.findRequiredViewAsType(source, R.id.llayout_pay_state, "field 'llayout_pay_state'", LinearLayout.class);
        target.search_result_pay = Utils.findRequiredViewAsType(source, R.id.search_result_pay, "field 'search_result_pay'", TextView.class);
        target.search_result_pay_iv = Utils.findRequiredViewAsType(source, R.id.search_result_pay_iv, "field 'search_result_pay_iv'", ImageView.class);
        // The two panel containers bound here are the views whose visibility the activity toggles
        // to show or hide each filter.
        target.search_result_pay_rlayout = Utils.findRequiredViewAsType(source, R.id.search_result_pay_rlayout, "field 'search_result_pay_rlayout'", RelativeLayout.class);
        target.search_result_pay_gv = Utils.findRequiredViewAsType(source, R.id.search_result_pay_gv, "field 'search_result_pay_gv'", GridView.class);
        target.search_result_pay_sure = Utils.findRequiredViewAsType(source, R.id.search_result_pay_sure, "field 'search_result_pay_sure'", TextView.class);
        target.search_result_pay_reset = Utils.findRequiredViewAsType(source, R.id.search_result_pay_reset, "field 'search_result_pay_reset'", TextView.class);
        target.llayout_valve_state = Utils.findRequiredViewAsType(source, R.id.llayout_valve_state, "field 'llayout_valve_state'", LinearLayout.class);
        target.search_result_valve = Utils.findRequiredViewAsType(source, R.id.search_result_valve, "field 'search_result_valve'", TextView.class);
        target.search_result_valve_iv = Utils.findRequiredViewAsType(source, R.id.search_result_valve_iv, "field 'search_result_valve_iv'", ImageView.class);
        target.search_result_valve_rlayout = Utils.findRequiredViewAsType(source, R.id.search_result_valve_rlayout, "field 'search_result_valve_rlayout'", RelativeLayout.class);
        target.search_result_valve_open = Utils.findRequiredViewAsType(source, R.id.search_result_valve_open, "field 'search_result_valve_open'", TextView.class);
        target.search_result_valve_close = Utils.findRequiredViewAsType(source, R.id.search_result_valve_close, "field 'search_result_valve_close'", TextView.class);
        target.search_result_valve_sure = Utils.findRequiredViewAsType(source, R.id.search_result_valve_sure, "field 'search_result_valve_sure'", TextView.class);
        target.search_result_valve_reset = Utils.findRequiredViewAsType(source, R.id.search_result_valve_reset, "field 'search_result_valve_reset'", TextView.class);
        // The result list and the no-data layout are bound last; the activity shows exactly one of
        // them after each filter run.
        target.lv_result = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lv_result'", ListView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HeatingFeeSearchReasultActivity target = this.target;
        // Calling unbind twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binding no longer
        // holds the activity.
        this.target = null;

        // Every bound field is set to null so the activity no longer holds the views after
        // unbinding.
        target.llayout_pay_state = null;
        target.search_result_pay = null;
        target.search_result_pay_iv = null;
        target.search_result_pay_rlayout = null;
        target.search_result_pay_gv = null;
        target.search_result_pay_sure = null;
        target.search_result_pay_reset = null;
        target.llayout_valve_state = null;
        target.search_result_valve = null;
        target.search_result_valve_iv = null;
        target.search_result_valve_rlayout = null;
        target.search_result_valve_open = null;
        target.search_result_valve_close = null;
        target.search_result_valve_sure = null;
        target.search_result_valve_reset = null;
        target.lv_result = null;
        target.layoutNoData = null;
    }
}
