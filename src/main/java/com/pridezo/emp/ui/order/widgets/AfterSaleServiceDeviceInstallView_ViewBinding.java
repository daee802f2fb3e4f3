/*
 * Finds two required TextViews by resource id in a view tree and stores them in fields of an
 * AfterSaleServiceDeviceInstallView, and unbind later sets those fields back to null. The
 * one-argument constructor searches the target view's own hierarchy. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AfterSaleServiceDeviceInstallView_ViewBinding implements Unbinder {
  private AfterSaleServiceDeviceInstallView target;

  public AfterSaleServiceDeviceInstallView_ViewBinding(AfterSaleServiceDeviceInstallView target) {
    this(target, target);
  }

  public AfterSaleServiceDeviceInstallView_ViewBinding(AfterSaleServiceDeviceInstallView target,
      View source) {
    this.target = target;

    // If the id is missing or the view has the wrong type, the lookup throws, and the quoted field
    // name appears in the error message.
    target.tv_after_sale_service_device_install = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_install, "field 'tv_after_sale_service_device_install'", TextView.class);
    target.tv_after_sale_service_device_install_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_device_install_must, "field 'tv_after_sale_service_device_install_must'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSaleServiceDeviceInstallView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_after_sale_service_device_install = null;
    target.tv_after_sale_service_device_install_must = null;
  }
}
