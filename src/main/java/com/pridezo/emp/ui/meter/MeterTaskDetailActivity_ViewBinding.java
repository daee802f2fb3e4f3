/*
 * Wires the views of MeterTaskDetailActivity for ButterKnife. The constructor finds 84 views by id
 * in a source view, casts most of them to their declared widget types and stores each in a field
 * of the activity. It also installs one debounced click listener on tvGotoBuy that calls back into
 * the activity. unbind reverses this, clearing every field, the held activity and that listener.
 * The two steps run once each in that order: after unbind the object cannot be reused, and a
 * second unbind throws.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;

public class MeterTaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind and null afterwards, which is what unbind checks to
     * reject a second call.
     */
    private MeterTaskDetailActivity target;
    /**
     * The tvGotoBuy view as found, kept apart from the activity field so it is still reachable
     * after that field has been cleared.
     */
    private View tvGotoBuyView;

    /**
     * Searches the activity's whole window from its decor view, so it can only find the views once
     * the content view has been set.
     */
    public MeterTaskDetailActivity_ViewBinding(MeterTaskDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup takes the id from R and a description naming the field. findRequiredViewAsType
     * throws IllegalStateException with that description when the id is missing or the view has
     * another type, so one bad entry in the layout aborts the whole binding. target is final
     * because the click listener below captures it.
     */
    public MeterTaskDetailActivity_ViewBinding(final MeterTaskDetailActivity target, View source) {
        this.target = target;

        // Each plan text or phone field has a second variant bound to its own id, so both ids must
        // exist in the layout.
        target.tv_plan_adress = Utils.findRequiredViewAsType(source, R.id.tv_plan_adress, "field 'tv_plan_adress'", TextView.class);
        target.tv_plan_person = Utils.findRequiredViewAsType(source, R.id.tv_plan_person, "field 'tv_plan_person'", TextView.class);
        target.tv_plan_person2 = Utils.findRequiredViewAsType(source, R.id.tv_plan_person2, "field 'tv_plan_person2'", TextView.class);
        target.tv_plan_phone = Utils.findRequiredViewAsType(source, R.id.tv_plan_phone, "field 'tv_plan_phone'", TextView.class);
        target.tv_plan_phone2 = Utils.findRequiredViewAsType(source, R.id.tv_plan_phone2, "field 'tv_plan_phone2'", TextView.class);
        // These ImageViews are bound as fields only; no listener is attached to them here.
        target.plan_imgPhone = Utils.findRequiredViewAsType(source, R.id.plan_imgPhone, "field 'plan_imgPhone'", ImageView.class);
        target.plan_imgPhone2 = Utils.findRequiredViewAsType(source, R.id.plan_imgPhone2, "field 'plan_imgPhone2'", ImageView.class);
        target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
        target.tv_update2 = Utils.findRequiredViewAsType(source, R.id.tv_update2, "field 'tv_update2'", TextView.class);
        target.tv_last_date = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'tv_last_date'", TextView.class);
        target.tv_last_nub_r = Utils.findRequiredViewAsType(source, R.id.tv_last_nub_r, "field 'tv_last_nub_r'", TextView.class);
        target.tv_this_date = Utils.findRequiredViewAsType(source, R.id.tv_this_date, "field 'tv_this_date'", TextView.class);
        // rly_meter is cast to LinearLayout while rly_meter_annotation below is a RelativeLayout;
        // the class argument must match the view type in the layout or binding fails.
        target.rly_meter = Utils.findRequiredViewAsType(source, R.id.rly_meter, "field 'rly_meter'", LinearLayout.class);
        target.tv_meter_type = Utils.findRequiredViewAsType(source, R.id.tv_meter_type, "field 'tv_meter_type'", TextView.class);
        target.rly_meter_type = Utils.findRequiredViewAsType(source, R.id.rly_meter_type, "field 'rly_meter_type'", LinearLayout.class);
        // No text listener is attached to these edits by the binding.
        target.et_this_nub = Utils.findRequiredViewAsType(source, R.id.et_this_nub, "field 'et_this_nub'", EditText.class);
        target.et_meterResidualCount = Utils.findRequiredViewAsType(source, R.id.et_meterResidualCount, "field 'et_meterResidualCount'", EditText.class);
        target.et_meterUsedCount = Utils.findRequiredViewAsType(source, R.id.et_meterUsedCount, "field 'et_meterUsedCount'", EditText.class);
        target.et_syval = Utils.findRequiredViewAsType(source, R.id.et_syval, "field 'et_syval'", EditText.class);
        // il and restrictEditTextView are cast to the project's IncrementLayout and
        // RestrictEditTextView, so the layout must declare those classes or subclasses of them.
        target.il = Utils.findRequiredViewAsType(source, R.id.il, "field 'il'", IncrementLayout.class);
        target.tv_meter_annotation = Utils.findRequiredViewAsType(source, R.id.tv_meter_annotation, "field 'tv_meter_annotation'", TextView.class);
        target.rly_meter_annotation = Utils.findRequiredViewAsType(source, R.id.rly_meter_annotation, "field 'rly_meter_annotation'", RelativeLayout.class);
        target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
        // The three buttons are only bound; unlike tvGotoBuy, they get no click listener from this
        // class.
        target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
        target.btnLastMeter = Utils.findRequiredViewAsType(source, R.id.btnLastMeter, "field 'btnLastMeter'", Button.class);
        target.btnNextMeter = Utils.findRequiredViewAsType(source, R.id.btnNextMeter, "field 'btnNextMeter'", Button.class);
        // rll_1, rll_2, lly_icon and rl_meter_sign are container layouts; as with every required
        // lookup, a missing id throws rather than leaving the field null.
        target.rll_1 = Utils.findRequiredViewAsType(source, R.id.rll_1, "field 'rll_1'", RelativeLayout.class);
        target.rll_2 = Utils.findRequiredViewAsType(source, R.id.rll_2, "field 'rll_2'", RelativeLayout.class);
        target.lly_icon = Utils.findRequiredViewAsType(source, R.id.lly_icon, "field 'lly_icon'", LinearLayout.class);
        target.rl_meter_sign = Utils.findRequiredViewAsType(source, R.id.rl_meter_sign, "field 'rl_meter_sign'", RelativeLayout.class);
        target.tv_mobile_notice1 = Utils.findRequiredViewAsType(source, R.id.tv_mobile_notice1, "field 'tv_mobile_notice1'", TextView.class);
        target.tv_mobile_notice2 = Utils.findRequiredViewAsType(source, R.id.tv_mobile_notice2, "field 'tv_mobile_notice2'", TextView.class);
        target.sv_meter_task = Utils.findRequiredViewAsType(source, R.id.sv_meter_task, "field 'sv_meter_task'", ScrollView.class);
        target.tv_table_num_value = Utils.findRequiredViewAsType(source, R.id.tv_table_num_value, "field 'tv_table_num_value'", TextView.class);
        // Uses findRequiredView, not the typed variant, so the field is a plain View and any view
        // type with this id is accepted; view_insure and view_sign below are bound the same way.
        target.ll_securityCheck = Utils.findRequiredView(source, R.id.ll_securityCheck, "field 'll_securityCheck'");
        target.tv_securityCheck = Utils.findRequiredViewAsType(source, R.id.tv_securityCheck, "field 'tv_securityCheck'", TextView.class);
        target.img_time_out = Utils.findRequiredViewAsType(source, R.id.img_time_out, "field 'img_time_out'", ImageView.class);
        target.img_warn = Utils.findRequiredViewAsType(source, R.id.img_warn, "field 'img_warn'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.iv_meter_detail_camera = Utils.findRequiredViewAsType(source, R.id.iv_meter_detail_camera, "field 'iv_meter_detail_camera'", ImageView.class);
        target.tv_sign_desc = Utils.findRequiredViewAsType(source, R.id.tv_sign_desc, "field 'tv_sign_desc'", TextView.class);
        // This security-check group is bound alongside ll_securityCheck and tv_securityCheck, and
        // all of these ids are required, so both groups must be present in the layout.
        target.rl_layout_security_check_new = Utils.findRequiredViewAsType(source, R.id.rl_layout_security_check_new, "field 'rl_layout_security_check_new'", RelativeLayout.class);
        target.tv_security_check_new_sign = Utils.findRequiredViewAsType(source, R.id.tv_security_check_new_sign, "field 'tv_security_check_new_sign'", TextView.class);
        target.tv_safe_check_new_time = Utils.findRequiredViewAsType(source, R.id.tv_safe_check_new_time, "field 'tv_safe_check_new_time'", TextView.class);
        target.tv_security_check_new = Utils.findRequiredViewAsType(source, R.id.tv_security_check_new, "field 'tv_security_check_new'", TextView.class);
        target.tv_security_check_new_finish = Utils.findRequiredViewAsType(source, R.id.tv_security_check_new_finish, "field 'tv_security_check_new_finish'", TextView.class);
        target.view_hidden_trouble_new = Utils.findRequiredViewAsType(source, R.id.view_hidden_trouble_new, "field 'view_hidden_trouble_new'", HiddenDangerNewView.class);
        target.rl_insure = Utils.findRequiredViewAsType(source, R.id.rl_insure, "field 'rl_insure'", RelativeLayout.class);
        target.view_insure = Utils.findRequiredView(source, R.id.view_insure, "field 'view_insure'");
        target.view_sign = Utils.findRequiredView(source, R.id.view_sign, "field 'view_sign'");
        // The description names both the field and the method, so a missing view reports that the
        // click binding failed as well as the field.
        View view = Utils.findRequiredView(source, R.id.tvGotoBuy, "field 'tvGotoBuy' and method 'onClick'");
        // castView reuses the view already found instead of searching again, only checking that it
        // is a TextView.
        target.tvGotoBuy = Utils.castView(view, R.id.tvGotoBuy, "field 'tvGotoBuy'", TextView.class);
        tvGotoBuyView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks on any debounced view until a
        // runnable it posts to the clicked view has run, so a rapid double tap reaches doClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked tvGotoBuy view to the activity's onClick(View).
                target.onClick(p0);
            }
        });
        // The rows named with last come in pairs: each rl_last_ layout has an et_last_ edit with
        // the same suffix, and heat and pressure each pair an rl_ layout with a tv_ text.
        target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
        target.rl_last_heat_l = Utils.findRequiredViewAsType(source, R.id.rl_last_heat_l, "field 'rl_last_heat_l'", RelativeLayout.class);
        target.rl_last_pressure_l = Utils.findRequiredViewAsType(source, R.id.rl_last_pressure_l, "field 'rl_last_pressure_l'", RelativeLayout.class);
        target.tv_last_heat_r = Utils.findRequiredViewAsType(source, R.id.tv_last_heat_r, "field 'tv_last_heat_r'", TextView.class);
        target.tv_last_pressure_r = Utils.findRequiredViewAsType(source, R.id.tv_last_pressure_r, "field 'tv_last_pressure_r'", TextView.class);
        target.et_last_base_table_r = Utils.findRequiredViewAsType(source, R.id.et_last_base_table_r, "field 'et_last_base_table_r'", EditText.class);
        target.et_last_base_table_r_qhg = Utils.findRequiredViewAsType(source, R.id.et_last_base_table_r_qhg, "field 'et_last_base_table_r_qhg'", EditText.class);
        target.et_last_electron_r = Utils.findRequiredViewAsType(source, R.id.et_last_electron_r, "field 'et_last_electron_r'", EditText.class);
        target.et_last_way_r = Utils.findRequiredViewAsType(source, R.id.et_last_way_r, "field 'et_last_way_r'", EditText.class);
        target.et_last_sensor_r = Utils.findRequiredViewAsType(source, R.id.et_last_sensor_r, "field 'et_last_sensor_r'", EditText.class);
        target.et_last_sensor_r_wd = Utils.findRequiredViewAsType(source, R.id.et_last_sensor_r_wd, "field 'et_last_sensor_r_wd'", EditText.class);
        target.et_last_sensor_r_yl = Utils.findRequiredViewAsType(source, R.id.et_last_sensor_r_yl, "field 'et_last_sensor_r_yl'", EditText.class);
        target.et_last_other_r = Utils.findRequiredViewAsType(source, R.id.et_last_other_r, "field 'et_last_other_r'", EditText.class);
        target.et_last_other_r_yb = Utils.findRequiredViewAsType(source, R.id.et_last_other_r_yb, "field 'et_last_other_r_yb'", EditText.class);
        target.et_last_other_r_kzq = Utils.findRequiredViewAsType(source, R.id.et_last_other_r_kzq, "field 'et_last_other_r_kzq'", EditText.class);
        // These are two separate CheckBoxes, so nothing in the binding keeps them mutually
        // exclusive.
        target.cb_private_yes = Utils.findRequiredViewAsType(source, R.id.cb_private_yes, "field 'cb_private_yes'", CheckBox.class);
        target.cb_private_no = Utils.findRequiredViewAsType(source, R.id.cb_private_no, "field 'cb_private_no'", CheckBox.class);
        target.et_heat = Utils.findRequiredViewAsType(source, R.id.et_heat, "field 'et_heat'", EditText.class);
        target.et_pressure = Utils.findRequiredViewAsType(source, R.id.et_pressure, "field 'et_pressure'", EditText.class);
        // The zero_reason and ele_num rows each pair a RelativeLayout with a TextView.
        target.rly_zero_reason = Utils.findRequiredViewAsType(source, R.id.rly_zero_reason, "field 'rly_zero_reason'", RelativeLayout.class);
        target.tv_zero_reason = Utils.findRequiredViewAsType(source, R.id.tv_zero_reason, "field 'tv_zero_reason'", TextView.class);
        target.rly_ele_num = Utils.findRequiredViewAsType(source, R.id.rly_ele_num, "field 'rly_ele_num'", RelativeLayout.class);
        target.tv_ele_num = Utils.findRequiredViewAsType(source, R.id.tv_ele_num, "field 'tv_ele_num'", TextView.class);
        target.rl_last_base_table_r = Utils.findRequiredViewAsType(source, R.id.rl_last_base_table_r, "field 'rl_last_base_table_r'", RelativeLayout.class);
        target.rl_last_base_table_r_qhg = Utils.findRequiredViewAsType(source, R.id.rl_last_base_table_r_qhg, "field 'rl_last_base_table_r_qhg'", RelativeLayout.class);
        target.rl_last_electron_r = Utils.findRequiredViewAsType(source, R.id.rl_last_electron_r, "field 'rl_last_electron_r'", RelativeLayout.class);
        target.rl_last_way_r = Utils.findRequiredViewAsType(source, R.id.rl_last_way_r, "field 'rl_last_way_r'", RelativeLayout.class);
        target.rl_last_sensor_r = Utils.findRequiredViewAsType(source, R.id.rl_last_sensor_r, "field 'rl_last_sensor_r'", RelativeLayout.class);
        target.rl_last_sensor_r_wd = Utils.findRequiredViewAsType(source, R.id.rl_last_sensor_r_wd, "field 'rl_last_sensor_r_wd'", RelativeLayout.class);
        target.rl_last_sensor_r_yl = Utils.findRequiredViewAsType(source, R.id.rl_last_sensor_r_yl, "field 'rl_last_sensor_r_yl'", RelativeLayout.class);
        // Field erl_last_other_r is filled from id rl_last_other_r; the description uses the field
        // name, so a lookup failure reports erl_last_other_r while the layout id to look for is
        // rl_last_other_r.
        target.erl_last_other_r = Utils.findRequiredViewAsType(source, R.id.rl_last_other_r, "field 'erl_last_other_r'", RelativeLayout.class);
        target.rl_last_other_r_yb = Utils.findRequiredViewAsType(source, R.id.rl_last_other_r_yb, "field 'rl_last_other_r_yb'", RelativeLayout.class);
        target.rl_last_other_r_kzq = Utils.findRequiredViewAsType(source, R.id.rl_last_other_r_kzq, "field 'rl_last_other_r_kzq'", RelativeLayout.class);
    }

    /**
     * this.target is cleared before the fields, so a repeated unbind hits the null check and
     * throws instead of working on a detached activity.
     */
    @Override
    public void unbind() {
        // This local copy lets the fields be cleared through it after this.target is set to null.
        MeterTaskDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, in the same order; a field added to
        // the constructor needs a matching line here.
        target.tv_plan_adress = null;
        target.tv_plan_person = null;
        target.tv_plan_person2 = null;
        target.tv_plan_phone = null;
        target.tv_plan_phone2 = null;
        target.plan_imgPhone = null;
        target.plan_imgPhone2 = null;
        target.tv_update = null;
        target.tv_update2 = null;
        target.tv_last_date = null;
        target.tv_last_nub_r = null;
        target.tv_this_date = null;
        target.rly_meter = null;
        target.tv_meter_type = null;
        target.rly_meter_type = null;
        target.et_this_nub = null;
        target.et_meterResidualCount = null;
        target.et_meterUsedCount = null;
        target.et_syval = null;
        target.il = null;
        target.tv_meter_annotation = null;
        target.rly_meter_annotation = null;
        target.restrictEditTextView = null;
        target.btnCancleOrder = null;
        target.btnLastMeter = null;
        target.btnNextMeter = null;
        target.rll_1 = null;
        target.rll_2 = null;
        target.lly_icon = null;
        target.rl_meter_sign = null;
        target.tv_mobile_notice1 = null;
        target.tv_mobile_notice2 = null;
        target.sv_meter_task = null;
        target.tv_table_num_value = null;
        target.ll_securityCheck = null;
        target.tv_securityCheck = null;
        target.img_time_out = null;
        target.img_warn = null;
        target.tvRight = null;
        target.iv_meter_detail_camera = null;
        target.tv_sign_desc = null;
        target.rl_layout_security_check_new = null;
        target.tv_security_check_new_sign = null;
        target.tv_safe_check_new_time = null;
        target.tv_security_check_new = null;
        target.tv_security_check_new_finish = null;
        target.view_hidden_trouble_new = null;
        target.rl_insure = null;
        target.view_insure = null;
        target.view_sign = null;
        // Only the field is cleared here; the listener on that view is detached at the end through
        // tvGotoBuyView.
        target.tvGotoBuy = null;
        target.ll_company = null;
        target.rl_last_heat_l = null;
        target.rl_last_pressure_l = null;
        target.tv_last_heat_r = null;
        target.tv_last_pressure_r = null;
        target.et_last_base_table_r = null;
        target.et_last_base_table_r_qhg = null;
        target.et_last_electron_r = null;
        target.et_last_way_r = null;
        target.et_last_sensor_r = null;
        target.et_last_sensor_r_wd = null;
        target.et_last_sensor_r_yl = null;
        target.et_last_other_r = null;
        target.et_last_other_r_yb = null;
        target.et_last_other_r_kzq = null;
        target.cb_private_yes = null;
        target.cb_private_no = null;
        target.et_heat = null;
        target.et_pressure = null;
        target.rly_zero_reason = null;
        target.tv_zero_reason = null;
        target.rly_ele_num = null;
        target.tv_ele_num = null;
        target.rl_last_base_table_r = null;
        target.rl_last_base_table_r_qhg = null;
        target.rl_last_electron_r = null;
        target.rl_last_way_r = null;
        target.rl_last_sensor_r = null;
        target.rl_last_sensor_r_wd = null;
        target.rl_last_sensor_r_yl = null;
        target.erl_last_other_r = null;
        target.rl_last_other_r_yb = null;
        target.rl_last_other_r_kzq = null;

        // Removing the listener drops the anonymous listener, which holds the captured activity;
        // the stored view is used because the field was nulled above.
        tvGotoBuyView.setOnClickListener(null);
        tvGotoBuyView = null;
    }
}
