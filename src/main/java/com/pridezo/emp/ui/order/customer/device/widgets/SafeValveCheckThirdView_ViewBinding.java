/*
 * Looks up the child views of a SafeValveCheckThirdView by resource id, assigns each to the view's
 * field of the same name, and clears those fields on unbind(). The lookups cover front and after
 * pressure readings and their changes, twelve reference texts, several ConstraintLayout
 * containers, titles and a top line. Ids such as tv_message_device_no also appear in the riser
 * valve binding; each binding searches only under its own source view, so the shared ids do not
 * clash. All lookups happen in the constructor, so the target's layout must already be in place;
 * unbind() may run once.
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
public class SafeValveCheckThirdView_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is live; null after unbind(), which is how a repeated unbind() is
     * detected.
     */
    private SafeValveCheckThirdView target;

    /**
     * Uses the target as its own search root; SafeValveCheckThirdView is a View, and its children
     * must exist before this runs.
     */
    public SafeValveCheckThirdView_ViewBinding(SafeValveCheckThirdView target) {
        this(target, target);
    }

    /**
     * Fields are assigned directly, so each must be visible from this package rather than private.
     * If any lookup throws, fields assigned before it keep their views, later ones keep their old
     * values, and no binding is returned to undo the partial work.
     */
    public SafeValveCheckThirdView_ViewBinding(SafeValveCheckThirdView target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts it to the class given; a
        // missing id or a view of another class throws IllegalStateException naming the quoted
        // field.
        target.tv_message_device_no = Utils.findRequiredViewAsType(source, R.id.tv_message_device_no, "field 'tv_message_device_no'", TextView.class);
        target.tv_safe_valve_type = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_type, "field 'tv_safe_valve_type'", TextView.class);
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
        // The front group and the after group each bind two TextViews, an ImageView and another
        // TextView in the same order; if the layout uses other element kinds for these ids, the
        // cast fails.
        target.tv_front_pressure_data = Utils.findRequiredViewAsType(source, R.id.tv_front_pressure_data, "field 'tv_front_pressure_data'", TextView.class);
        target.tv_front_pressure_unit = Utils.findRequiredViewAsType(source, R.id.tv_front_pressure_unit, "field 'tv_front_pressure_unit'", TextView.class);
        target.iv_front_pressure = Utils.findRequiredViewAsType(source, R.id.iv_front_pressure, "field 'iv_front_pressure'", ImageView.class);
        target.tv_front_pressure = Utils.findRequiredViewAsType(source, R.id.tv_front_pressure, "field 'tv_front_pressure'", TextView.class);
        target.tv_after_pressure_data = Utils.findRequiredViewAsType(source, R.id.tv_after_pressure_data, "field 'tv_after_pressure_data'", TextView.class);
        target.tv_after_pressure_unit = Utils.findRequiredViewAsType(source, R.id.tv_after_pressure_unit, "field 'tv_after_pressure_unit'", TextView.class);
        target.iv_after_pressure = Utils.findRequiredViewAsType(source, R.id.iv_after_pressure, "field 'iv_after_pressure'", ImageView.class);
        target.tv_after_pressure = Utils.findRequiredViewAsType(source, R.id.tv_after_pressure, "field 'tv_after_pressure'", TextView.class);
        target.iv_piping_picture = Utils.findRequiredViewAsType(source, R.id.iv_piping_picture, "field 'iv_piping_picture'", ImageView.class);
        // cl_piping_after and cl_data_standard are cast to the androidx ConstraintLayout, so the
        // layout must use that class or a subclass for these ids, not another ViewGroup.
        target.cl_piping_after = Utils.findRequiredViewAsType(source, R.id.cl_piping_after, "field 'cl_piping_after'", ConstraintLayout.class);
        target.cl_data_standard = Utils.findRequiredViewAsType(source, R.id.cl_data_standard, "field 'cl_data_standard'", ConstraintLayout.class);
        // reference_1 through reference_12 are all bound as TextViews, so all twelve ids must
        // exist in this layout, whereas the riser valve binding asks only for reference_1,
        // reference_4 and reference_7.
        target.reference_1 = Utils.findRequiredViewAsType(source, R.id.reference_1, "field 'reference_1'", TextView.class);
        target.reference_2 = Utils.findRequiredViewAsType(source, R.id.reference_2, "field 'reference_2'", TextView.class);
        target.reference_3 = Utils.findRequiredViewAsType(source, R.id.reference_3, "field 'reference_3'", TextView.class);
        target.reference_4 = Utils.findRequiredViewAsType(source, R.id.reference_4, "field 'reference_4'", TextView.class);
        target.reference_5 = Utils.findRequiredViewAsType(source, R.id.reference_5, "field 'reference_5'", TextView.class);
        target.reference_6 = Utils.findRequiredViewAsType(source, R.id.reference_6, "field 'reference_6'", TextView.class);
        target.reference_7 = Utils.findRequiredViewAsType(source, R.id.reference_7, "field 'reference_7'", TextView.class);
        target.reference_8 = Utils.findRequiredViewAsType(source, R.id.reference_8, "field 'reference_8'", TextView.class);
        target.reference_9 = Utils.findRequiredViewAsType(source, R.id.reference_9, "field 'reference_9'", TextView.class);
        target.reference_10 = Utils.findRequiredViewAsType(source, R.id.reference_10, "field 'reference_10'", TextView.class);
        target.reference_11 = Utils.findRequiredViewAsType(source, R.id.reference_11, "field 'reference_11'", TextView.class);
        target.reference_12 = Utils.findRequiredViewAsType(source, R.id.reference_12, "field 'reference_12'", TextView.class);
        // Three more ConstraintLayouts are looked up here and cl_pressure follows below; like the
        // ones above, each id must name a ConstraintLayout.
        target.cl_initial_front_pressure = Utils.findRequiredViewAsType(source, R.id.cl_initial_front_pressure, "field 'cl_initial_front_pressure'", ConstraintLayout.class);
        target.cl_initial_after_pressure = Utils.findRequiredViewAsType(source, R.id.cl_initial_after_pressure, "field 'cl_initial_after_pressure'", ConstraintLayout.class);
        target.cl_all_pressure = Utils.findRequiredViewAsType(source, R.id.cl_all_pressure, "field 'cl_all_pressure'", ConstraintLayout.class);
        target.tv_check_result_title = Utils.findRequiredViewAsType(source, R.id.tv_check_result_title, "field 'tv_check_result_title'", TextView.class);
        target.tv_piping_picture_title = Utils.findRequiredViewAsType(source, R.id.tv_piping_picture_title, "field 'tv_piping_picture_title'", TextView.class);
        target.cl_pressure = Utils.findRequiredViewAsType(source, R.id.cl_pressure, "field 'cl_pressure'", ConstraintLayout.class);
        target.tv_piping_tips = Utils.findRequiredViewAsType(source, R.id.tv_piping_tips, "field 'tv_piping_tips'", TextView.class);
        target.tv_piping_tips_con = Utils.findRequiredViewAsType(source, R.id.tv_piping_tips_con, "field 'tv_piping_tips_con'", TextView.class);
        target.tv_valve_status_title = Utils.findRequiredViewAsType(source, R.id.tv_valve_status_title, "field 'tv_valve_status_title'", TextView.class);
        target.tv_valve_status = Utils.findRequiredViewAsType(source, R.id.tv_valve_status, "field 'tv_valve_status'", TextView.class);
        target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
        target.tv_time_duration_title = Utils.findRequiredViewAsType(source, R.id.tv_time_duration_title, "field 'tv_time_duration_title'", TextView.class);
        target.tv_time_duration = Utils.findRequiredViewAsType(source, R.id.tv_time_duration, "field 'tv_time_duration'", TextView.class);

        // maintain_explain is a TextView and maintain_explain_right an ImageView; swapping the two
        // kinds in the layout throws on the cast.
        target.maintain_explain = Utils.findRequiredViewAsType(source, R.id.maintain_explain, "field 'maintain_explain'", TextView.class);
        target.maintain_explain_right = Utils.findRequiredViewAsType(source, R.id.maintain_explain_right, "field 'maintain_explain_right'", ImageView.class);

        target.tv_front_initial_pressure_data = Utils.findRequiredViewAsType(source, R.id.tv_front_initial_pressure_data, "field 'tv_front_initial_pressure_data'", TextView.class);

        // The front change lookups follow the same kind order as the pressure groups, while the
        // after side starts with its label. Lookups are independent, so their order matters only
        // for which missing id is reported first and which fields are already set when one fails.
        target.tv_front_data_change = Utils.findRequiredViewAsType(source, R.id.tv_front_data_change, "field 'tv_front_data_change'", TextView.class);
        target.tv_front_unit_change = Utils.findRequiredViewAsType(source, R.id.tv_front_unit_change, "field 'tv_front_unit_change'", TextView.class);
        target.iv_front_pressure_change = Utils.findRequiredViewAsType(source, R.id.iv_front_pressure_change, "field 'iv_front_pressure_change'", ImageView.class);
        target.tv_front_pressure_change = Utils.findRequiredViewAsType(source, R.id.tv_front_pressure_change, "field 'tv_front_pressure_change'", TextView.class);
        target.tv_after_pressure_change = Utils.findRequiredViewAsType(source, R.id.tv_after_pressure_change, "field 'tv_after_pressure_change'", TextView.class);
        target.tv_after_initial_pressure_data = Utils.findRequiredViewAsType(source, R.id.tv_after_initial_pressure_data, "field 'tv_after_initial_pressure_data'", TextView.class);
        target.tv_after_data_change = Utils.findRequiredViewAsType(source, R.id.tv_after_data_change, "field 'tv_after_data_change'", TextView.class);
        target.tv_after_unit_change = Utils.findRequiredViewAsType(source, R.id.tv_after_unit_change, "field 'tv_after_unit_change'", TextView.class);
        target.iv_after_pressure_change = Utils.findRequiredViewAsType(source, R.id.iv_after_pressure_change, "field 'iv_after_pressure_change'", ImageView.class);

        // findRequiredView is used without a class, so these two ids accept any View and fail only
        // when absent.
        target.vw_check_result_bottom = Utils.findRequiredView(source, R.id.vw_check_result_bottom, "field 'vw_check_result_bottom'");
        target.vw_check_result_button_bottom = Utils.findRequiredView(source, R.id.vw_check_result_button_bottom, "field 'vw_check_result_button_bottom'");
        // top_line is cast to TextView, so a plain View element with this id would fail the cast.
        target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local lets the fields be cleared after this.target is reset.
        SafeValveCheckThirdView target = this.target;
        // A repeated call finds null and throws, so each binding releases at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Resetting first means this object stops referencing the view.
        this.target = null;

        // Every field the constructor assigned is set back to null so the view stops holding its
        // children through them; any dereference of these fields afterwards throws
        // NullPointerException.
        target.tv_message_device_no = null;
        target.tv_safe_valve_type = null;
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
        target.tv_front_pressure_data = null;
        target.tv_front_pressure_unit = null;
        target.iv_front_pressure = null;
        target.tv_front_pressure = null;
        target.tv_after_pressure_data = null;
        target.tv_after_pressure_unit = null;
        target.iv_after_pressure = null;
        target.tv_after_pressure = null;
        target.iv_piping_picture = null;
        target.cl_piping_after = null;
        target.cl_data_standard = null;
        // All twelve reference fields are cleared, matching the twelve looked up.
        target.reference_1 = null;
        target.reference_2 = null;
        target.reference_3 = null;
        target.reference_4 = null;
        target.reference_5 = null;
        target.reference_6 = null;
        target.reference_7 = null;
        target.reference_8 = null;
        target.reference_9 = null;
        target.reference_10 = null;
        target.reference_11 = null;
        target.reference_12 = null;
        target.cl_initial_front_pressure = null;
        target.cl_initial_after_pressure = null;
        target.cl_all_pressure = null;
        target.tv_check_result_title = null;
        target.tv_piping_picture_title = null;
        target.cl_pressure = null;
        target.tv_piping_tips = null;
        target.tv_piping_tips_con = null;
        target.tv_valve_status_title = null;
        target.tv_valve_status = null;
        target.tv_time_title = null;
        target.tv_time_duration_title = null;
        target.tv_time_duration = null;

        target.maintain_explain = null;
        target.maintain_explain_right = null;

        target.tv_front_initial_pressure_data = null;

        target.tv_front_data_change = null;
        target.tv_front_unit_change = null;
        target.iv_front_pressure_change = null;
        target.tv_front_pressure_change = null;
        target.tv_after_pressure_change = null;
        target.tv_after_initial_pressure_data = null;
        target.tv_after_data_change = null;
        target.tv_after_unit_change = null;
        target.iv_after_pressure_change = null;

        // The two untyped views and top_line are cleared last, in the order they were bound.
        target.vw_check_result_bottom = null;
        target.vw_check_result_button_bottom = null;
        target.top_line = null;
    }
}
