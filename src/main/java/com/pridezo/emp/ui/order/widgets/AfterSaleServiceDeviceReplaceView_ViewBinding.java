/*
 * Looks up eighteen views of an AfterSaleServiceDeviceReplaceView by id under a root view and
 * stores each one in the matching field of that view, then clears the same eighteen fields on
 * unbind. The constructor does all lookups at once, so every id must already be present in the
 * root's tree when the binding is created. The binding keeps its target until unbind, which may
 * run only once, and the target's fields hold these views between those two points.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AfterSaleServiceDeviceReplaceView_ViewBinding implements Unbinder {
  /**
   * The bound view; it is null after unbind, and that is how a repeated unbind is detected.
   */
  private AfterSaleServiceDeviceReplaceView target;

  /**
   * Uses the target as its own root, so all eighteen ids are searched for inside the target's own
   * view tree.
   */
  public AfterSaleServiceDeviceReplaceView_ViewBinding(AfterSaleServiceDeviceReplaceView target) {
    this(target, target);
  }

  /**
   * source is the root that is searched by id and may differ from target, for example when the
   * views live in a separately inflated layout.
   */
  public AfterSaleServiceDeviceReplaceView_ViewBinding(AfterSaleServiceDeviceReplaceView target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field given in the quoted text, if the id is missing or the
    // view found is not of the given class. A layout change that drops or retypes one of these ids
    // therefore breaks construction instead of leaving a null field.
    target.cb_after_sale_service_device_replace_unpacking_yes = Utils.findRequiredViewAsType(source, R.id.cb_after_sale_service_device_replace_unpacking_yes, "field 'cb_after_sale_service_device_replace_unpacking_yes'", CheckBox.class);
    target.tv_after_sale_service_device_replace_unpacking_yes = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_unpacking_yes, "field 'tv_after_sale_service_device_replace_unpacking_yes'", TextView.class);
    target.cb_after_sale_service_device_replace_unpacking_no = Utils.findRequiredViewAsType(source, R.id.cb_after_sale_service_device_replace_unpacking_no, "field 'cb_after_sale_service_device_replace_unpacking_no'", CheckBox.class);
    target.tv_after_sale_service_device_replace_unpacking_no = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_unpacking_no, "field 'tv_after_sale_service_device_replace_unpacking_no'", TextView.class);
    target.tv_after_sale_service_device_replace_unpacking_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_unpacking_must, "field 'tv_after_sale_service_device_replace_unpacking_must'", TextView.class);
    target.tv_after_sale_service_device_replace_unpacking_show = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_unpacking_show, "field 'tv_after_sale_service_device_replace_unpacking_show'", TextView.class);
    target.tv_after_sale_service_device_replace_device = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_device, "field 'tv_after_sale_service_device_replace_device'", TextView.class);
    // The icons beside the text rows are bound as ImageView. Changing one to another widget type
    // in the layout must be matched in this class argument and in the field type.
    target.iv_after_sale_service_device_replace_device = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_replace_device, "field 'iv_after_sale_service_device_replace_device'", ImageView.class);
    target.tv_after_sale_service_device_replace_device_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_device_must, "field 'tv_after_sale_service_device_replace_device_must'", TextView.class);
    target.tv_after_sale_service_device_replace_fault_reason = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_fault_reason, "field 'tv_after_sale_service_device_replace_fault_reason'", TextView.class);
    target.iv_after_sale_service_device_replace_fault_reason = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_replace_fault_reason, "field 'iv_after_sale_service_device_replace_fault_reason'", ImageView.class);
    target.tv_after_sale_service_device_replace_brand = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_brand, "field 'tv_after_sale_service_device_replace_brand'", TextView.class);
    target.tv_after_sale_service_device_replace_brand_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_brand_must, "field 'tv_after_sale_service_device_replace_brand_must'", TextView.class);
    target.iv_after_sale_service_device_replace_brand = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_replace_brand, "field 'iv_after_sale_service_device_replace_brand'", ImageView.class);
    // The product number is the only editable field bound here, so it is an EditText rather than a
    // TextView.
    target.et_after_sale_service_device_replace_product_number = Utils.findRequiredViewAsType(source, R.id.et_after_sale_service_device_replace_product_number, "field 'et_after_sale_service_device_replace_product_number'", EditText.class);
    target.tv_after_sale_service_device_replace_product_number_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_product_number_must, "field 'tv_after_sale_service_device_replace_product_number_must'", TextView.class);
    target.iv_after_sale_service_device_replace_product_number = Utils.findRequiredViewAsType(source, R.id.iv_after_sale_service_device_replace_product_number, "field 'iv_after_sale_service_device_replace_product_number'", ImageView.class);
    target.tv_after_sale_service_device_replace_product_number_show = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_replace_product_number_show, "field 'tv_after_sale_service_device_replace_product_number_show'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy because the field is nulled before the view fields are cleared.
    AfterSaleServiceDeviceReplaceView target = this.target;
    // A second unbind finds the field null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each reference the constructor set, the same eighteen fields, so the target no longer
    // refers to these views. Any field added to the constructor needs a matching line here.
    target.cb_after_sale_service_device_replace_unpacking_yes = null;
    target.tv_after_sale_service_device_replace_unpacking_yes = null;
    target.cb_after_sale_service_device_replace_unpacking_no = null;
    target.tv_after_sale_service_device_replace_unpacking_no = null;
    target.tv_after_sale_service_device_replace_unpacking_must = null;
    target.tv_after_sale_service_device_replace_unpacking_show = null;
    target.tv_after_sale_service_device_replace_device = null;
    target.iv_after_sale_service_device_replace_device = null;
    target.tv_after_sale_service_device_replace_device_must = null;
    target.tv_after_sale_service_device_replace_fault_reason = null;
    target.iv_after_sale_service_device_replace_fault_reason = null;
    target.tv_after_sale_service_device_replace_brand = null;
    target.tv_after_sale_service_device_replace_brand_must = null;
    target.iv_after_sale_service_device_replace_brand = null;
    target.et_after_sale_service_device_replace_product_number = null;
    target.tv_after_sale_service_device_replace_product_number_must = null;
    target.iv_after_sale_service_device_replace_product_number = null;
    target.tv_after_sale_service_device_replace_product_number_show = null;
  }
}
