/*
 * Connects the ten view fields of OrderServiceListActivity (a list, several text views, a pay row,
 * a bottom spacer and a container) to their views by id, and sets each back to null on unbind.
 * Each lookup requires the view to be present, so removing an id from the layout makes
 * construction throw.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderServiceListActivity_ViewBinding implements Unbinder {
  private OrderServiceListActivity target;

  public OrderServiceListActivity_ViewBinding(OrderServiceListActivity target) {
    // With only the activity given, its window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OrderServiceListActivity_ViewBinding(OrderServiceListActivity target, View source) {
    this.target = target;

    // This lookup throws if the id is absent or the view is not a RecyclerView.
    target.order_service_list_rview = Utils.findRequiredViewAsType(source, R.id.order_service_list_rview, "field 'order_service_list_rview'", RecyclerView.class);
    target.order_service_list_commit = Utils.findRequiredViewAsType(source, R.id.order_service_list_commit, "field 'order_service_list_commit'", TextView.class);
    target.order_service_list_number = Utils.findRequiredViewAsType(source, R.id.order_service_list_number, "field 'order_service_list_number'", TextView.class);
    target.order_service_list_money = Utils.findRequiredViewAsType(source, R.id.order_service_list_money, "field 'order_service_list_money'", TextView.class);
    target.order_service_list_top_hint = Utils.findRequiredViewAsType(source, R.id.order_service_list_top_hint, "field 'order_service_list_top_hint'", TextView.class);
    // The spacer is looked up as a plain View with no type check, so any view class with this id
    // is accepted.
    target.view_bottom_space = Utils.findRequiredView(source, R.id.view_bottom_space, "field 'view_bottom_space'");
    target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.order_service_list_layout = Utils.findRequiredViewAsType(source, R.id.order_service_list_layout, "field 'order_service_list_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderServiceListActivity target = this.target;
    // The target is read and then cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from reaching views that belong to a discarded layout.
    target.order_service_list_rview = null;
    target.order_service_list_commit = null;
    target.order_service_list_number = null;
    target.order_service_list_money = null;
    target.order_service_list_top_hint = null;
    target.view_bottom_space = null;
    target.rl_pay = null;
    target.tv_total_price = null;
    target.tv_pay = null;
    target.order_service_list_layout = null;
  }
}
