/*
 * Connects the view fields of FacilitySafeValveCheckActivity to views found under a root view, and
 * later releases them. The constructor looks up each resource id under the given source view and
 * stores the result on the activity. unbind clears the same fields. An instance is meant to be
 * bound once and unbound once, in that order; a second unbind throws.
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

public class FacilitySafeValveCheckActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private FacilitySafeValveCheckActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup below fails.
   */
  public FacilitySafeValveCheckActivity_ViewBinding(FacilitySafeValveCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FacilitySafeValveCheckActivity_ViewBinding(FacilitySafeValveCheckActivity target,
      View source) {
    this.target = target;

    // Each findRequiredView call throws IllegalStateException when the id is absent under source,
    // using the quoted field name in the message. The AsType variant also fails when the found
    // view is not of the given class, so layout and field types must agree.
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
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
    target.ll_left_btn = Utils.findRequiredViewAsType(source, R.id.ll_left_btn, "field 'll_left_btn'", RelativeLayout.class);
    target.tv_left_btn = Utils.findRequiredViewAsType(source, R.id.tv_left_btn, "field 'tv_left_btn'", TextView.class);
    target.tv_right_btn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tv_right_btn'", TextView.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
    target.btnv2_click = Utils.findRequiredViewAsType(source, R.id.btnv2_click, "field 'btnv2_click'", ButtonView2.class);
  }

  @Override
  public void unbind() {
    FacilitySafeValveCheckActivity target = this.target;
    // The reference is dropped before the fields are nulled, so a second call fails here instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to its views, matching one for
    // one the fields assigned in the constructor.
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
    target.llayout = null;
    target.ll_left_btn = null;
    target.tv_left_btn = null;
    target.tv_right_btn = null;
    target.tv_time_text = null;
    target.btnv2_click = null;
  }
}
