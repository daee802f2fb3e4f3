/*
 * Looks up the child views of a RiserValveCheckThirdView by resource id, stores each one in the
 * view's field of the same name, and clears those fields again on request. All lookups happen in
 * the constructor, so the layout holding every listed id must already be in place under the source
 * view when the binding is built. unbind() reverses the work and may run only once; after it, the
 * binding object is spent and every field it filled is null.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * Implements Butter Knife's Unbinder, so the caller keeps this object as the handle for releasing
 * the bound views later.
 */
public class RiserValveCheckThirdView_ViewBinding implements Unbinder {
    /**
     * Stays set while the binding is live; null after unbind(), which is how a repeated unbind()
     * is detected.
     */
    private RiserValveCheckThirdView target;

    /**
     * Uses the target itself as the search root, which works because RiserValveCheckThirdView is a
     * View; its children must already exist when this runs.
     */
    public RiserValveCheckThirdView_ViewBinding(RiserValveCheckThirdView target) {
        this(target, target);
    }

    /**
     * Source may be a different view than the target. Fields are assigned directly, so each must
     * be visible from this package. If any lookup throws, the fields before it keep their new
     * views, later ones keep their old values, and no binding object is returned to undo that
     * partial work.
     */
    public RiserValveCheckThirdView_ViewBinding(RiserValveCheckThirdView target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts it to the class given; a
        // missing id or a view of another class throws IllegalStateException whose message uses
        // the quoted field description.
        target.tv_message_device_no = Utils.findRequiredViewAsType(source, R.id.tv_message_device_no, "field 'tv_message_device_no'", TextView.class);
        target.tv_front_lengh = Utils.findRequiredViewAsType(source, R.id.tv_front_lengh, "field 'tv_front_lengh'", TextView.class);
        target.tv_after_lengh = Utils.findRequiredViewAsType(source, R.id.tv_after_lengh, "field 'tv_after_lengh'", TextView.class);
        target.tv_after_lengh_title = Utils.findRequiredViewAsType(source, R.id.tv_after_lengh_title, "field 'tv_after_lengh_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_check_status = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tv_check_status'", TextView.class);
        target.tv_check_status_hint = Utils.findRequiredViewAsType(source, R.id.tv_check_status_hint, "field 'tv_check_status_hint'", TextView.class);
        target.tv_tag_1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tv_tag_1'", TextView.class);
        target.tv_check_status_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_check_status_hint2, "field 'tv_check_status_hint2'", TextView.class);
        target.tv_tag_2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'tv_tag_2'", TextView.class);
        target.tv_check_status_hint3 = Utils.findRequiredViewAsType(source, R.id.tv_check_status_hint3, "field 'tv_check_status_hint3'", TextView.class);
        target.tv_tag_3 = Utils.findRequiredViewAsType(source, R.id.tv_tag_3, "field 'tv_tag_3'", TextView.class);
        target.cl_all_pressure = Utils.findRequiredViewAsType(source, R.id.cl_all_pressure, "field 'cl_all_pressure'", ConstraintLayout.class);
        target.tv_check_result_title = Utils.findRequiredViewAsType(source, R.id.tv_check_result_title, "field 'tv_check_result_title'", TextView.class);
        target.tv_piping_picture_title = Utils.findRequiredViewAsType(source, R.id.tv_piping_picture_title, "field 'tv_piping_picture_title'", TextView.class);
        target.tv_time_duration_title = Utils.findRequiredViewAsType(source, R.id.tv_time_duration_title, "field 'tv_time_duration_title'", TextView.class);
        target.tv_time_duration = Utils.findRequiredViewAsType(source, R.id.tv_time_duration, "field 'tv_time_duration'", TextView.class);

        // maintain_explain is looked up as a TextView and maintain_explain_right as an ImageView,
        // so the layout elements with these ids must be of those classes or the cast fails.
        target.maintain_explain = Utils.findRequiredViewAsType(source, R.id.maintain_explain, "field 'maintain_explain'", TextView.class);
        target.maintain_explain_right = Utils.findRequiredViewAsType(source, R.id.maintain_explain_right, "field 'maintain_explain_right'", ImageView.class);

        target.tv_init_pressure = Utils.findRequiredViewAsType(source, R.id.tv_init_pressure, "field 'tv_init_pressure'", TextView.class);

        target.tv_chage_pressure_title = Utils.findRequiredViewAsType(source, R.id.tv_chage_pressure_title, "field 'tv_chage_pressure_title'", TextView.class);
        target.tv_change_pressure = Utils.findRequiredViewAsType(source, R.id.tv_change_pressure, "field 'tv_change_pressure'", TextView.class);
        target.tv_result_pressure = Utils.findRequiredViewAsType(source, R.id.tv_result_pressure, "field 'tv_result_pressure'", TextView.class);
        target.tv_piping_total_volume = Utils.findRequiredViewAsType(source, R.id.tv_piping_total_volume, "field 'tv_piping_total_volume'", TextView.class);
        target.tv_piping_front_length_2m_title = Utils.findRequiredViewAsType(source, R.id.tv_piping_front_length_2m_title, "field 'tv_piping_front_length_2m_title'", TextView.class);
        target.tv_piping_front_length_2to4m_title = Utils.findRequiredViewAsType(source, R.id.tv_piping_front_length_2to4m_title, "field 'tv_piping_front_length_2to4m_title'", TextView.class);
        target.reference_4 = Utils.findRequiredViewAsType(source, R.id.reference_4, "field 'reference_4'", TextView.class);
        target.reference_1 = Utils.findRequiredViewAsType(source, R.id.reference_1, "field 'reference_1'", TextView.class);
        target.tv_piping_front_length_4to6m_title = Utils.findRequiredViewAsType(source, R.id.tv_piping_front_length_4to6m_title, "field 'tv_piping_front_length_4to6m_title'", TextView.class);
        target.reference_7 = Utils.findRequiredViewAsType(source, R.id.reference_7, "field 'reference_7'", TextView.class);
        // These two use findRequiredView with no class argument, so any kind of View is accepted
        // and only a missing id fails.
        target.vw_check_result_bottom = Utils.findRequiredView(source, R.id.vw_check_result_bottom, "field 'vw_check_result_bottom'");
        target.vw_check_result_button_bottom = Utils.findRequiredView(source, R.id.vw_check_result_button_bottom, "field 'vw_check_result_button_bottom'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the fields can still be cleared after
        // this.target is reset.
        RiserValveCheckThirdView target = this.target;
        // A second call finds null here and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor filled is set back to null so the view stops holding its
        // children through them; dereferencing any of these fields afterwards throws
        // NullPointerException.
        target.tv_message_device_no = null;
        target.tv_front_lengh = null;
        target.tv_after_lengh = null;
        target.tv_after_lengh_title = null;
        target.tv_time = null;
        target.tv_check_status = null;
        target.tv_check_status_hint = null;
        target.tv_tag_1 = null;
        target.tv_check_status_hint2 = null;
        target.tv_tag_2 = null;
        target.tv_check_status_hint3 = null;
        target.tv_tag_3 = null;
        target.cl_all_pressure = null;
        target.tv_check_result_title = null;
        target.tv_piping_picture_title = null;
        target.tv_time_duration_title = null;
        target.tv_time_duration = null;

        target.maintain_explain = null;
        target.maintain_explain_right = null;

        target.tv_init_pressure = null;

        target.tv_chage_pressure_title = null;
        target.tv_change_pressure = null;
        target.tv_result_pressure = null;
        target.tv_piping_total_volume = null;
        target.tv_piping_front_length_2m_title = null;
        target.tv_piping_front_length_2to4m_title = null;
        target.reference_4 = null;
        target.reference_1 = null;
        target.tv_piping_front_length_4to6m_title = null;
        target.reference_7 = null;
        target.vw_check_result_bottom = null;
        target.vw_check_result_button_bottom = null;
    }
}
