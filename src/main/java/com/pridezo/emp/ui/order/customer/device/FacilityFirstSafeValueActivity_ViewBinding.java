/*
 * Connects FacilityFirstSafeValueActivity's annotated view fields to the views in its layout, and
 * clears them again. Each required id is looked up under a root view and cast to the field's type,
 * failing when a view is missing or of the wrong type. unbind nulls the same six fields and works
 * only once.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class FacilityFirstSafeValueActivity_ViewBinding implements Unbinder {
  private FacilityFirstSafeValueActivity target;

  public FacilityFirstSafeValueActivity_ViewBinding(FacilityFirstSafeValueActivity target) {
    // Uses the activity window's decor view as the root, so binding must happen after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FacilityFirstSafeValueActivity_ViewBinding(FacilityFirstSafeValueActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing.
    target.ilayout_ignition_success_imag = Utils.findRequiredViewAsType(source, R.id.ilayout_ignition_success_imag, "field 'ilayout_ignition_success_imag'", IncrementLayout.class);
    target.btn_merchant_commit = Utils.findRequiredViewAsType(source, R.id.btn_merchant_commit, "field 'btn_merchant_commit'", ButtonView1.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.tv_device_no = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tv_device_no'", TextView.class);
    target.tv_must = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tv_must'", TextView.class);
  }

  @Override
  public void unbind() {
    FacilityFirstSafeValueActivity target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ilayout_ignition_success_imag = null;
    target.btn_merchant_commit = null;
    target.cl_content = null;
    target.tv_server_name = null;
    target.tv_device_no = null;
    target.tv_must = null;
  }
}
