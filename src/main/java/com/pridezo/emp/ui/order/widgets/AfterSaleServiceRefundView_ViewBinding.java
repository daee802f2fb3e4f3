/*
 * Binds the eight view fields of AfterSaleServiceRefundView to their layout ids and clears them
 * again on unbind. The one-argument constructor uses the target itself as the root to search; the
 * two-argument form searches a given source view. Each lookup goes through ButterKnife's Utils,
 * which throws when a required view is missing or has the wrong type, so the layout must contain
 * every listed id. Only fields are bound here; the view's own code attaches the click listeners.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AfterSaleServiceRefundView_ViewBinding implements Unbinder {
  private AfterSaleServiceRefundView target;

  public AfterSaleServiceRefundView_ViewBinding(AfterSaleServiceRefundView target) {
    this(target, target);
  }

  public AfterSaleServiceRefundView_ViewBinding(AfterSaleServiceRefundView target, View source) {
    this.target = target;

    target.tv_after_sale_service_device_refund_order_title = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_refund_order_title, "field 'tv_after_sale_service_device_refund_order_title'", TextView.class);
    target.tv_after_sale_service_device_refund_order = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_refund_order, "field 'tv_after_sale_service_device_refund_order'", TextView.class);
    target.iv_after_sale_service_device_refund_order = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_refund_order, "field 'iv_after_sale_service_device_refund_order'", ImageView.class);
    target.tv_after_sale_service_device_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_refund_reason, "field 'tv_after_sale_service_device_refund_reason'", TextView.class);
    target.iv_after_sale_service_device_refund_reason = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_refund_reason, "field 'iv_after_sale_service_device_refund_reason'", ImageView.class);
    // This field is declared as a plain View, so it uses findRequiredView with no type check.
    target.view_after_sale_service_device_refund_sale = Utils.findRequiredView(source, R.id.view_after_sale_service_device_refund_sale, "field 'view_after_sale_service_device_refund_sale'");
    target.rcv_after_sale_service_device_refund_sale = Utils.findRequiredViewAsType(source, R.id.rcv_after_sale_service_device_refund_sale, "field 'rcv_after_sale_service_device_refund_sale'", RecyclerView.class);
    target.tv_after_sale_service_device_refund_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_refund_must, "field 'tv_after_sale_service_device_refund_must'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSaleServiceRefundView target = this.target;
    // A second unbind call fails here, because the first call clears target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any view method that touches these fields would hit a null reference.
    target.tv_after_sale_service_device_refund_order_title = null;
    target.tv_after_sale_service_device_refund_order = null;
    target.iv_after_sale_service_device_refund_order = null;
    target.tv_after_sale_service_device_refund_reason = null;
    target.iv_after_sale_service_device_refund_reason = null;
    target.view_after_sale_service_device_refund_sale = null;
    target.rcv_after_sale_service_device_refund_sale = null;
    target.tv_after_sale_service_device_refund_must = null;
  }
}
