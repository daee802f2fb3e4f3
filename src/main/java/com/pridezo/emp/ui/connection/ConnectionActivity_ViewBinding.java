/*
 * Binds the connection screen's views to the fields of ConnectionActivity and clears them again on
 * unbind. The constructor looks up each required view by id, and unbind nulls the same fields so
 * the activity no longer holds them. unbind may be called only once per binding.
 */
package com.pridezo.emp.ui.connection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class ConnectionActivity_ViewBinding implements Unbinder {
  private ConnectionActivity target;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole content tree of the
   * activity.
   */
  public ConnectionActivity_ViewBinding(ConnectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if the view is missing or has the wrong type. The quoted
   * field description is used in that exception message, so a layout change that drops an id shows
   * up as soon as the binding is created.
   */
  public ConnectionActivity_ViewBinding(ConnectionActivity target, View source) {
    this.target = target;

    target.connection_type_llayout = Utils.findRequiredViewAsType(source, R.id.connection_type_llayout, "field 'connection_type_llayout'", RelativeLayout.class);
    target.connection_type_add = Utils.findRequiredViewAsType(source, R.id.connection_type_add, "field 'connection_type_add'", TextView.class);
    target.connection_type_content_tv = Utils.findRequiredViewAsType(source, R.id.connection_type_content_tv, "field 'connection_type_content_tv'", TextView.class);
    target.connection_service_items_add = Utils.findRequiredViewAsType(source, R.id.connection_service_items_add, "field 'connection_service_items_add'", TextView.class);
    target.connection_service_items_lv = Utils.findRequiredViewAsType(source, R.id.connection_service_items_lv, "field 'connection_service_items_lv'", ListViewForScrollView.class);
    target.connection_business_hall_order_llayout = Utils.findRequiredViewAsType(source, R.id.connection_business_hall_order_llayout, "field 'connection_business_hall_order_llayout'", RelativeLayout.class);
    target.connection_business_hall_order_lv = Utils.findRequiredViewAsType(source, R.id.connection_business_hall_order_lv, "field 'connection_business_hall_order_lv'", ListViewForScrollView.class);
    target.connection_business_hall_order_no_data_tv = Utils.findRequiredViewAsType(source, R.id.connection_business_hall_order_no_data_tv, "field 'connection_business_hall_order_no_data_tv'", TextView.class);
    target.connection_business_hall_order_switch_iv = Utils.findRequiredViewAsType(source, R.id.connection_business_hall_order_switch_iv, "field 'connection_business_hall_order_switch_iv'", ImageView.class);
    target.connection_commit_order = Utils.findRequiredViewAsType(source, R.id.connection_commit_order, "field 'connection_commit_order'", Button.class);
  }

  @Override
  public void unbind() {
    ConnectionActivity target = this.target;
    // A second unbind on the same binding throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call hits the guard
    // above rather than running twice.
    this.target = null;

    target.connection_type_llayout = null;
    target.connection_type_add = null;
    target.connection_type_content_tv = null;
    target.connection_service_items_add = null;
    target.connection_service_items_lv = null;
    target.connection_business_hall_order_llayout = null;
    target.connection_business_hall_order_lv = null;
    target.connection_business_hall_order_no_data_tv = null;
    target.connection_business_hall_order_switch_iv = null;
    target.connection_commit_order = null;
  }
}
