/*
 * Wires FeedbackDetailsActivity's view fields to the views of its layout and later clears them,
 * implementing ButterKnife's Unbinder. The two-argument constructor looks up twenty-two views by
 * resource id under a root view and stores each one, cast to its declared type, into the
 * activity's fields. unbind nulls those same fields. Every lookup is required, so the activity's
 * content view must already be set when the binding is built. unbind may run only once per
 * binding.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.ScrollTextView;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private FeedbackDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity window
   * rather than a single subtree.
   */
  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType finds the view by id under source and casts it to the given
    // class. A missing view or a wrong type throws, and the quoted field text names the field in
    // that error. A layout change that drops or retypes one of these ids therefore fails here at
    // bind time, not later as a null field.
    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", LinearLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", HideTextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.order_check_source = Utils.findRequiredViewAsType(source, R.id.order_check_source, "field 'order_check_source'", TextView.class);
    target.order_check_name = Utils.findRequiredViewAsType(source, R.id.order_check_name, "field 'order_check_name'", TextView.class);
    target.order_check_reason = Utils.findRequiredViewAsType(source, R.id.order_check_reason, "field 'order_check_reason'", TextView.class);
    target.order_check_des = Utils.findRequiredViewAsType(source, R.id.order_check_des, "field 'order_check_des'", TextView.class);
    target.tv_feedback_photo = Utils.findRequiredViewAsType(source, R.id.tv_feedback_photo, "field 'tv_feedback_photo'", TextView.class);
    target.feedback_reason = Utils.findRequiredViewAsType(source, R.id.feedback_reason, "field 'feedback_reason'", ScrollTextView.class);
    target.tv_feedback_dec_must = Utils.findRequiredViewAsType(source, R.id.tv_feedback_dec_must, "field 'tv_feedback_dec_must'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
    target.llBasicIndoorInfo = Utils.findRequiredViewAsType(source, R.id.llBasicIndoorInfo, "field 'llBasicIndoorInfo'", LinearLayout.class);
    target.incrementLayout = Utils.findRequiredViewAsType(source, R.id.incrementLayout, "field 'incrementLayout'", IncrementLayout.class);
    target.button_view1 = Utils.findRequiredViewAsType(source, R.id.button_view1, "field 'button_view1'", ButtonView1.class);
    target.relat_order_no = Utils.findRequiredViewAsType(source, R.id.relat_order_no, "field 'relat_order_no'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.ll_scrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'll_scrollview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a repeated call
    // finds null and throws instead of clearing twice.
    FeedbackDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer references its views; any field added to the constructor
    // needs a matching null here.
    target.loadingTargetView = null;
    target.tv_state = null;
    target.order_number = null;
    target.tv_person = null;
    target.tv_adress = null;
    target.tv_end_time = null;
    target.tv_category = null;
    target.order_check_source = null;
    target.order_check_name = null;
    target.order_check_reason = null;
    target.order_check_des = null;
    target.tv_feedback_photo = null;
    target.feedback_reason = null;
    target.tv_feedback_dec_must = null;
    target.tvCopy = null;
    target.restrictEditTextView = null;
    target.llBasicIndoorInfo = null;
    target.incrementLayout = null;
    target.button_view1 = null;
    target.relat_order_no = null;
    target.llBottom = null;
    target.ll_scrollview = null;
  }
}
