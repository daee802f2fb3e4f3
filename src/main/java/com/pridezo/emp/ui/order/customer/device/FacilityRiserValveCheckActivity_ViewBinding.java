/*
 * Connects the activity's view fields to views in its layout and clears them again. One
 * constructor searches the window's decor view; the other looks up each id under a given root and
 * fails on a missing or wrongly typed view. unbind nulls the fields once and throws on a second
 * call.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ButtonView2;

public class FacilityRiserValveCheckActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind, which uses null to detect a
   * repeated call.
   */
  private FacilityRiserValveCheckActivity target;

  public FacilityRiserValveCheckActivity_ViewBinding(FacilityRiserValveCheckActivity target) {
    // The decor view is the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FacilityRiserValveCheckActivity_ViewBinding(FacilityRiserValveCheckActivity target,
      View source) {
    this.target = target;

    // Plain View fields use findRequiredView; typed fields use findRequiredViewAsType, which also
    // checks the view's class. The quoted field name appears in the error when an id is missing.
    target.vLineTitle = Utils.findRequiredView(source, R.id.vLineTitle, "field 'vLineTitle'");
    target.vw_content_top_bg = Utils.findRequiredView(source, R.id.vw_content_top_bg, "field 'vw_content_top_bg'");
    target.clayout_step = Utils.findRequiredViewAsType(source, R.id.clayout_step, "field 'clayout_step'", ConstraintLayout.class);
    target.llayout_content = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'llayout_content'", ScrollView.class);
    target.tv_step_one = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tv_step_one'", TextView.class);
    target.tv_step_second = Utils.findRequiredViewAsType(source, R.id.tv_step_second, "field 'tv_step_second'", TextView.class);
    target.tv_step_third = Utils.findRequiredViewAsType(source, R.id.tv_step_third, "field 'tv_step_third'", TextView.class);
    target.vw_step_line_one_inside = Utils.findRequiredView(source, R.id.vw_step_line_one_inside, "field 'vw_step_line_one_inside'");
    target.vw_step_line_second_inside = Utils.findRequiredView(source, R.id.vw_step_line_second_inside, "field 'vw_step_line_second_inside'");
    target.tv_step_one_title = Utils.findRequiredViewAsType(source, R.id.tv_step_one_title, "field 'tv_step_one_title'", TextView.class);
    target.tv_step_second_title = Utils.findRequiredViewAsType(source, R.id.tv_step_second_title, "field 'tv_step_second_title'", TextView.class);
    target.tv_step_third_title = Utils.findRequiredViewAsType(source, R.id.tv_step_third_title, "field 'tv_step_third_title'", TextView.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.llayout_bottom = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'llayout_bottom'", LinearLayout.class);
    target.btnv1_start_check = Utils.findRequiredViewAsType(source, R.id.btnv1_start_check, "field 'btnv1_start_check'", ButtonView1.class);
    target.btnv1_view_report = Utils.findRequiredViewAsType(source, R.id.btnv1_view_report, "field 'btnv1_view_report'", ButtonView1.class);
    target.btnv2_click = Utils.findRequiredViewAsType(source, R.id.btnv2_click, "field 'btnv2_click'", ButtonView2.class);
  }

  @Override
  public void unbind() {
    FacilityRiserValveCheckActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as released before the fields are reset.
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.vLineTitle = null;
    target.vw_content_top_bg = null;
    target.clayout_step = null;
    target.llayout_content = null;
    target.tv_step_one = null;
    target.tv_step_second = null;
    target.tv_step_third = null;
    target.vw_step_line_one_inside = null;
    target.vw_step_line_second_inside = null;
    target.tv_step_one_title = null;
    target.tv_step_second_title = null;
    target.tv_step_third_title = null;
    target.tv_server_name = null;
    target.llayout_bottom = null;
    target.btnv1_start_check = null;
    target.btnv1_view_report = null;
    target.btnv2_click = null;
  }
}
