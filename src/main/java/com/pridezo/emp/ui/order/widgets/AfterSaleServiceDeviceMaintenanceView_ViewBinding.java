/*
 * Looks up the maintenance form's views by resource id in a view tree and assigns each one to a
 * field on an AfterSaleServiceDeviceMaintenanceView: checkboxes and labels for the parts yes/no
 * choice, the parts list layout, and text and image views for device, fault reason and maintenance
 * measure. Construction does all lookups at once, and unbind reverses them by nulling every
 * assigned field. The binding keeps the target until unbind, and a null target marks it as already
 * cleared, so a second unbind throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AfterSaleServiceDeviceMaintenanceView_ViewBinding implements Unbinder {
  /**
   * Holds the view whose fields were filled. It stays non-null from construction until the first
   * unbind, and unbind uses it both as the object to clear and as the guard against a repeat call.
   */
  private AfterSaleServiceDeviceMaintenanceView target;

  public AfterSaleServiceDeviceMaintenanceView_ViewBinding(AfterSaleServiceDeviceMaintenanceView target) {
    // Uses the target itself as the search root, so every id below must lie inside the target's
    // own view hierarchy.
    this(target, target);
  }

  public AfterSaleServiceDeviceMaintenanceView_ViewBinding(AfterSaleServiceDeviceMaintenanceView target, View source) {
    // The target is stored before any lookup. If a lookup throws partway through, the fields
    // assigned before it keep their values and the rest stay unset.
    this.target = target;

    // Each lookup requires its id to exist under source and its view to match the given class, and
    // otherwise throws with the quoted field name. The yes and no parts options each bind a
    // CheckBox and its TextView label as separate fields.
    target.cb_after_sale_service_device_maintenance_parts_yes = Utils.findRequiredViewAsType(source, R.id.cb_after_sale_service_device_maintenance_parts_yes, "field 'cb_after_sale_service_device_maintenance_parts_yes'", CheckBox.class);
    target.tv_after_sale_service_device_maintenance_parts_yes = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_parts_yes, "field 'tv_after_sale_service_device_maintenance_parts_yes'", TextView.class);
    target.cb_after_sale_service_device_maintenance_parts_no = Utils.findRequiredViewAsType(source, R.id.cb_after_sale_service_device_maintenance_parts_no, "field 'cb_after_sale_service_device_maintenance_parts_no'", CheckBox.class);
    target.tv_after_sale_service_device_maintenance_parts_no = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_parts_no, "field 'tv_after_sale_service_device_maintenance_parts_no'", TextView.class);
    target.tv_after_sale_service_device_maintenance_parts_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_parts_must, "field 'tv_after_sale_service_device_maintenance_parts_must'", TextView.class);
    target.tv_after_sale_service_device_maintenance_parts_show = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_parts_show, "field 'tv_after_sale_service_device_maintenance_parts_show'", TextView.class);
    target.llayout_after_sale_service_device_maintenance_parts = Utils.findRequiredViewAsType(source, R.id.llayout_after_sale_service_device_maintenance_parts, "field 'llayout_after_sale_service_device_maintenance_parts'", LinearLayout.class);
    target.tv_after_sale_service_device_maintenance_parts_name = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_parts_name, "field 'tv_after_sale_service_device_maintenance_parts_name'", TextView.class);
    target.tv_after_sale_service_device_maintenance_parts_list_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_parts_list_must, "field 'tv_after_sale_service_device_maintenance_parts_list_must'", TextView.class);
    target.iv_after_sale_service_device_maintenance_parts_name = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_maintenance_parts_name, "field 'iv_after_sale_service_device_maintenance_parts_name'", ImageView.class);
    // This lookup passes no class, so the view is bound as a plain View with no type check. Any
    // view type under this id is accepted.
    target.view_after_sale_service_device_maintenance_parts_right_space = Utils.findRequiredView(source, R.id.view_after_sale_service_device_maintenance_parts_right_space, "field 'view_after_sale_service_device_maintenance_parts_right_space'");
    target.tv_after_sale_service_device_maintenance_parts_name_show = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_parts_name_show, "field 'tv_after_sale_service_device_maintenance_parts_name_show'", TextView.class);
    target.tv_after_sale_service_device_maintenance_device = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_device, "field 'tv_after_sale_service_device_maintenance_device'", TextView.class);
    target.iv_after_sale_service_device_maintenance_device = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_maintenance_device, "field 'iv_after_sale_service_device_maintenance_device'", ImageView.class);
    target.tv_after_sale_service_device_maintenance_device_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_device_must, "field 'tv_after_sale_service_device_maintenance_device_must'", TextView.class);
    target.tv_after_sale_service_device_maintenance_fault_reason = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_fault_reason, "field 'tv_after_sale_service_device_maintenance_fault_reason'", TextView.class);
    target.iv_after_sale_service_device_maintenance_fault_reason = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_maintenance_fault_reason, "field 'iv_after_sale_service_device_maintenance_fault_reason'", ImageView.class);
    target.tv_after_sale_service_device_maintenance_maintenance_measure = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_maintenance_maintenance_measure, "field 'tv_after_sale_service_device_maintenance_maintenance_measure'", TextView.class);
    target.iv_after_sale_service_device_maintenance_maintenance_measure = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_maintenance_maintenance_measure, "field 'iv_after_sale_service_device_maintenance_maintenance_measure'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the member, so the fields below can still be
    // nulled after the binding has let go of the target.
    AfterSaleServiceDeviceMaintenanceView target = this.target;
    // A null target means unbind already ran, and the call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, including the plain View spacer, so the
    // target no longer holds references into the bound view tree.
    target.cb_after_sale_service_device_maintenance_parts_yes = null;
    target.tv_after_sale_service_device_maintenance_parts_yes = null;
    target.cb_after_sale_service_device_maintenance_parts_no = null;
    target.tv_after_sale_service_device_maintenance_parts_no = null;
    target.tv_after_sale_service_device_maintenance_parts_must = null;
    target.tv_after_sale_service_device_maintenance_parts_show = null;
    target.llayout_after_sale_service_device_maintenance_parts = null;
    target.tv_after_sale_service_device_maintenance_parts_name = null;
    target.tv_after_sale_service_device_maintenance_parts_list_must = null;
    target.iv_after_sale_service_device_maintenance_parts_name = null;
    target.view_after_sale_service_device_maintenance_parts_right_space = null;
    target.tv_after_sale_service_device_maintenance_parts_name_show = null;
    target.tv_after_sale_service_device_maintenance_device = null;
    target.iv_after_sale_service_device_maintenance_device = null;
    target.tv_after_sale_service_device_maintenance_device_must = null;
    target.tv_after_sale_service_device_maintenance_fault_reason = null;
    target.iv_after_sale_service_device_maintenance_fault_reason = null;
    target.tv_after_sale_service_device_maintenance_maintenance_measure = null;
    target.iv_after_sale_service_device_maintenance_maintenance_measure = null;
  }
}
