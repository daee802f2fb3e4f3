/*
 * Binds the six view fields of SaleOrderActvity to its layout and nulls them on unbind, through
 * ButterKnife's Unbinder. Every lookup is required, so a missing ID or a wrong view type stops
 * binding with an exception that names the field.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SaleOrderActvity_ViewBinding implements Unbinder {
  private SaleOrderActvity target;

  /**
   * Uses the decor view as the root, so the content view must already be set.
   */
  public SaleOrderActvity_ViewBinding(SaleOrderActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaleOrderActvity_ViewBinding(SaleOrderActvity target, View source) {
    this.target = target;

    target.sale_order_top_hint_tv = Utils.findRequiredViewAsType(source, R.id.sale_order_top_hint_tv, "field 'sale_order_top_hint_tv'", TextView.class);
    target.sale_order_rview = Utils.findRequiredViewAsType(source, R.id.sale_order_rview, "field 'sale_order_rview'", RecyclerView.class);
    target.sale_order_btn = Utils.findRequiredViewAsType(source, R.id.sale_order_btn, "field 'sale_order_btn'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // layoutNoData is a plain View, so no cast is requested.
    target.layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.no_data_message_info = Utils.findRequiredViewAsType(source, R.id.no_data_message_info, "field 'no_data_message_info'", TextView.class);
  }

  @Override
  public void unbind() {
    SaleOrderActvity target = this.target;
    // A second unbind fails because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sale_order_top_hint_tv = null;
    target.sale_order_rview = null;
    target.sale_order_btn = null;
    target.tvRight = null;
    target.layoutNoData = null;
    target.no_data_message_info = null;
  }
}
