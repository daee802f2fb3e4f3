/*
 * Connects the views of a FacilitySafeValveWifiCheckActivity's layout to that activity's fields
 * through ButterKnife's Utils lookups, and later clears them. A binding is built on a root view,
 * fills every field by resource id, and keeps the target until unbind is called. Unbind may run
 * only once per binding: it drops the target and nulls each field it set, so the activity stops
 * holding the views.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ButtonView2;

public class FacilitySafeValveWifiCheckActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads null here as proof that the bindings
     * were already cleared.
     */
    private FacilitySafeValveWifiCheckActivity target;

    /**
     * Searches the activity's window decor view, so the layout must already be set on the window
     * or the required lookups below fail.
     */
    public FacilitySafeValveWifiCheckActivity_ViewBinding(FacilitySafeValveWifiCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches source by id. A missing id or a view of the wrong class throws and
     * stops binding partway, so fields assigned earlier in this constructor stay set.
     */
    public FacilitySafeValveWifiCheckActivity_ViewBinding(FacilitySafeValveWifiCheckActivity target, View source) {
        this.target = target;

        // This field, vw_content_top_bg and vw_step_line_one_inside are bound as plain View with
        // no cast, so any view type under these ids is accepted.
        target.vLineTitle = Utils.findRequiredView(source, R.id.vLineTitle, "field 'vLineTitle'");
        target.vw_content_top_bg = Utils.findRequiredView(source, R.id.vw_content_top_bg, "field 'vw_content_top_bg'");
        target.clayout_step = Utils.findRequiredViewAsType(source, R.id.clayout_step, "field 'clayout_step'", ConstraintLayout.class);
        // The field named llayout_content is bound as a ScrollView, so the view with this id in
        // the layout has to be a ScrollView.
        target.llayout_content = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'llayout_content'", ScrollView.class);
        target.tv_step_one = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tv_step_one'", TextView.class);
        target.tv_step_third = Utils.findRequiredViewAsType(source, R.id.tv_step_third, "field 'tv_step_third'", TextView.class);
        target.vw_step_line_one_inside = Utils.findRequiredView(source, R.id.vw_step_line_one_inside, "field 'vw_step_line_one_inside'");
        target.tv_step_one_title = Utils.findRequiredViewAsType(source, R.id.tv_step_one_title, "field 'tv_step_one_title'", TextView.class);
        target.tv_step_third_title = Utils.findRequiredViewAsType(source, R.id.tv_step_third_title, "field 'tv_step_third_title'", TextView.class);
        target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
        target.llayout_bottom = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'llayout_bottom'", LinearLayout.class);
        // ButtonView1 and ButtonView2 are app widgets; the views under these ids must be those
        // classes for the cast to pass.
        target.btnv1_start_check = Utils.findRequiredViewAsType(source, R.id.btnv1_start_check, "field 'btnv1_start_check'", ButtonView1.class);
        target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
        target.ll_left_btn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'll_left_btn'", RelativeLayout.class);
        target.tv_left_btn = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'tv_left_btn'", TextView.class);
        target.tv_right_btn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tv_right_btn'", TextView.class);
        target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
        target.btnv2_click = Utils.findRequiredViewAsType(source, R.id.btnv2_click, "field 'btnv2_click'", ButtonView2.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the fields can still be cleared after the shared reference is
        // nulled just below.
        FacilitySafeValveWifiCheckActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call hits the exception
        // above and does not run again.
        this.target = null;

        // Every field assigned in the constructor is nulled here; a field added to the constructor
        // also needs a matching line here.
        target.vLineTitle = null;
        target.vw_content_top_bg = null;
        target.clayout_step = null;
        target.llayout_content = null;
        target.tv_step_one = null;
        target.tv_step_third = null;
        target.vw_step_line_one_inside = null;
        target.tv_step_one_title = null;
        target.tv_step_third_title = null;
        target.tv_server_name = null;
        target.llayout_bottom = null;
        target.btnv1_start_check = null;
        target.llayout = null;
        target.ll_left_btn = null;
        target.tv_left_btn = null;
        target.tv_right_btn = null;
        target.tv_time_text = null;
        target.btnv2_click = null;
    }
}
