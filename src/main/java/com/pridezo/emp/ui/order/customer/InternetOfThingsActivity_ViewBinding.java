/*
 * Connects InternetOfThingsActivity's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each view by id and assigns it to the activity's field. On the
 * five clickable views it also installs a debouncing listener that forwards to target.onClick.
 * unbind reverses all of this: it clears the target reference, every bound field and the listener
 * on each clickable view, and it may be called only once.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * Keeps the activity and each clickable view so that unbind can find and clear them after binding.
 */
public class InternetOfThingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private InternetOfThingsActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners installed on these
   * views.
   */
  private View flag1View;
  private View flag2View;
  private View flag3View;
  private View flag4View;
  private View faultView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window. The layout
   * must already be in place, or the required lookups fail.
   */
  public InternetOfThingsActivity_ViewBinding(InternetOfThingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InternetOfThingsActivity_ViewBinding(final InternetOfThingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is not found or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
    target.tv_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tv_serial_number'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_number_title = Utils.findRequiredViewAsType(source, R.id.tv_number_title, "field 'tv_number_title'", TextView.class);
    target.tv_number_status = Utils.findRequiredViewAsType(source, R.id.tv_number_status, "field 'tv_number_status'", TextView.class);
    target.tv_registration_status = Utils.findRequiredViewAsType(source, R.id.tv_registration_status, "field 'tv_registration_status'", TextView.class);
    target.tv_registration_time = Utils.findRequiredViewAsType(source, R.id.tv_registration_time, "field 'tv_registration_time'", TextView.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    target.tv_last_declare_time = Utils.findRequiredViewAsType(source, R.id.tv_last_declare_time, "field 'tv_last_declare_time'", TextView.class);
    target.tv_last_report_valve_state = Utils.findRequiredViewAsType(source, R.id.tv_last_report_valve_state, "field 'tv_last_report_valve_state'", TextView.class);
    target.tv_last_send_time = Utils.findRequiredViewAsType(source, R.id.tv_last_send_time, "field 'tv_last_send_time'", TextView.class);
    target.tv_last_send_valve_state = Utils.findRequiredViewAsType(source, R.id.tv_last_send_valve_state, "field 'tv_last_send_valve_state'", TextView.class);
    target.ll_close_valve_reason = Utils.findRequiredViewAsType(source, R.id.ll_close_valve_reason, "field 'll_close_valve_reason'", LinearLayout.class);
    target.tv_close_valve_reason = Utils.findRequiredViewAsType(source, R.id.tv_close_valve_reason, "field 'tv_close_valve_reason'", TextView.class);
    target.ll_close_valve_type = Utils.findRequiredViewAsType(source, R.id.ll_close_valve_type, "field 'll_close_valve_type'", LinearLayout.class);
    target.tv_close_valve_type = Utils.findRequiredViewAsType(source, R.id.tv_close_valve_type, "field 'tv_close_valve_type'", TextView.class);
    target.tv_declare_status = Utils.findRequiredViewAsType(source, R.id.tv_declare_status, "field 'tv_declare_status'", TextView.class);
    target.tv_recently_num = Utils.findRequiredViewAsType(source, R.id.tv_recently_num, "field 'tv_recently_num'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
    target.tv_overdraw = Utils.findRequiredViewAsType(source, R.id.tv_overdraw, "field 'tv_overdraw'", TextView.class);
    target.tv_valve_status = Utils.findRequiredViewAsType(source, R.id.tv_valve_status, "field 'tv_valve_status'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // Each clickable view is found once with findRequiredView and then cast for its field. The
    // same view object gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_flag_1, "field 'tv_flag_1' and method 'onClick'");
    target.tv_flag_1 = Utils.castView(view, R.id.tv_flag_1, "field 'tv_flag_1'", TextView.class);
    flag1View = view;
    // DebouncingOnClickListener drops further clicks until it re-enables, so a rapid double tap
    // passes a single click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flag_2, "field 'tv_flag_2' and method 'onClick'");
    target.tv_flag_2 = Utils.castView(view, R.id.tv_flag_2, "field 'tv_flag_2'", TextView.class);
    flag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flag_3, "field 'tv_flag_3' and method 'onClick'");
    target.tv_flag_3 = Utils.castView(view, R.id.tv_flag_3, "field 'tv_flag_3'", TextView.class);
    flag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flag_4, "field 'tv_flag_4' and method 'onClick'");
    target.tv_flag_4 = Utils.castView(view, R.id.tv_flag_4, "field 'tv_flag_4'", TextView.class);
    flag4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tempValue = Utils.findRequiredViewAsType(source, R.id.tempValue, "field 'tempValue'", TextView.class);
    target.ll_order_issued = Utils.findRequiredViewAsType(source, R.id.ll_order_issued, "field 'll_order_issued'", LinearLayout.class);
    // rlayout_fault is bound the same way as the flags and has its own saved reference, faultView.
    view = Utils.findRequiredView(source, R.id.rlayout_fault, "field 'rlayout_fault' and method 'onClick'");
    target.rlayout_fault = Utils.castView(view, R.id.rlayout_fault, "field 'rlayout_fault'", RelativeLayout.class);
    faultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared before anything else, so a second call finds null and throws instead of
   * touching the views again.
   */
  @Override
  public void unbind() {
    InternetOfThingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer refers to its views after unbind.
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_contract = null;
    target.tv_serial_number = null;
    target.tv_address = null;
    target.tv_number_title = null;
    target.tv_number_status = null;
    target.tv_registration_status = null;
    target.tv_registration_time = null;
    target.tv_protocol = null;
    target.tv_last_declare_time = null;
    target.tv_last_report_valve_state = null;
    target.tv_last_send_time = null;
    target.tv_last_send_valve_state = null;
    target.ll_close_valve_reason = null;
    target.tv_close_valve_reason = null;
    target.ll_close_valve_type = null;
    target.tv_close_valve_type = null;
    target.tv_declare_status = null;
    target.tv_recently_num = null;
    target.tv_balance = null;
    target.tv_unit_price = null;
    target.tv_overdraw = null;
    target.tv_valve_status = null;
    target.tvStatus = null;
    target.tv_flag_1 = null;
    target.tv_flag_2 = null;
    target.tv_flag_3 = null;
    target.tv_flag_4 = null;
    target.tempValue = null;
    target.ll_order_issued = null;
    target.rlayout_fault = null;

    // Each anonymous listener captures the activity as target. Removing the listeners and clearing
    // the saved views ends those references.
    flag1View.setOnClickListener(null);
    flag1View = null;
    flag2View.setOnClickListener(null);
    flag2View = null;
    flag3View.setOnClickListener(null);
    flag3View = null;
    flag4View.setOnClickListener(null);
    flag4View = null;
    faultView.setOnClickListener(null);
    faultView = null;
  }
}
