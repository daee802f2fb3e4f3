/*
 * Binds each view field of ElectronInvoiceOrderAdapter.ViewHolder to its view inside the inflated
 * row, and clears those fields again later. The constructor runs when the holder calls
 * ButterKnife.bind, and it looks up ten views by resource id under source. unbind then drops every
 * reference, so the holder no longer points at the row's views. Each binding instance supports
 * exactly one unbind call.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ElectronInvoiceOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and a repeated unbind call is
   * detected through that null.
   */
  private ElectronInvoiceOrderAdapter.ViewHolder target;

  public ElectronInvoiceOrderAdapter$ViewHolder_ViewBinding(ElectronInvoiceOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing under source or the
    // view has another class, and the quoted field description goes into the message. A layout
    // that no longer matches the holder therefore fails when the holder is created, not later when
    // data is bound.
    target.tv_item_ele_invoice_order_company_and_station = Utils.findRequiredViewAsType(source, R.id.tv_item_ele_invoice_order_company_and_station, "field 'tv_item_ele_invoice_order_company_and_station'", TextView.class);
    target.cb_item_ele_invoice_order = Utils.findRequiredViewAsType(source, R.id.cb_item_ele_invoice_order, "field 'cb_item_ele_invoice_order'", CheckBox.class);
    target.tv_item_ele_invoice_order_no = Utils.findRequiredViewAsType(source, R.id.tv_item_ele_invoice_order_no, "field 'tv_item_ele_invoice_order_no'", TextView.class);
    // The two section views are plain View fields, so for them only the presence of the id is
    // checked, not the view's type.
    target.view_item_ele_invoice_order_service_item = Utils.findRequiredView(source, R.id.view_item_ele_invoice_order_service_item, "field 'view_item_ele_invoice_order_service_item'");
    target.tv_item_ele_invoice_order_service_item_title = Utils.findRequiredViewAsType(source, R.id.tv_item_ele_invoice_order_service_item_title, "field 'tv_item_ele_invoice_order_service_item_title'", TextView.class);
    target.recyclerview_item_ele_invoice_service_item = Utils.findRequiredViewAsType(source, R.id.recyclerview_item_ele_invoice_service_item, "field 'recyclerview_item_ele_invoice_service_item'", RecyclerView.class);
    target.view_item_ele_invoice_order_material = Utils.findRequiredView(source, R.id.view_item_ele_invoice_order_material, "field 'view_item_ele_invoice_order_material'");
    target.tv_item_ele_invoice_order_material_title = Utils.findRequiredViewAsType(source, R.id.tv_item_ele_invoice_order_material_title, "field 'tv_item_ele_invoice_order_material_title'", TextView.class);
    target.recyclerview_item_ele_invoice_material = Utils.findRequiredViewAsType(source, R.id.recyclerview_item_ele_invoice_material, "field 'recyclerview_item_ele_invoice_material'", RecyclerView.class);
    target.tv_item_ele_invoice_order_total_money = Utils.findRequiredViewAsType(source, R.id.tv_item_ele_invoice_order_total_money, "field 'tv_item_ele_invoice_order_total_money'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronInvoiceOrderAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set. Any field added to the holder needs a matching line
    // both here and in the constructor.
    target.tv_item_ele_invoice_order_company_and_station = null;
    target.cb_item_ele_invoice_order = null;
    target.tv_item_ele_invoice_order_no = null;
    target.view_item_ele_invoice_order_service_item = null;
    target.tv_item_ele_invoice_order_service_item_title = null;
    target.recyclerview_item_ele_invoice_service_item = null;
    target.view_item_ele_invoice_order_material = null;
    target.tv_item_ele_invoice_order_material_title = null;
    target.recyclerview_item_ele_invoice_material = null;
    target.tv_item_ele_invoice_order_total_money = null;
  }
}
