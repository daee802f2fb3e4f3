/*
 * ButterKnife binder for DeviceFragment. The constructor looks up ten views by id in the supplied
 * root, covering the device and facility sections with their layouts, icons, counters and
 * RecyclerViews. It assigns each view to the matching fragment field, and each lookup fails with
 * the field name when the view is missing or has another type. There is no single-argument
 * constructor, so a root view must always be passed. unbind nulls the same ten fields.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private DeviceFragment target;

  /**
   * source must contain every one of the ten ids, or construction throws at the first missing one.
   */
  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    target.llayout_device = Utils.findRequiredViewAsType(source, R.id.llayout_device, "field 'llayout_device'", LinearLayout.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.tv_device_number = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'tv_device_number'", TextView.class);
    target.llayout_device_add = Utils.findRequiredViewAsType(source, R.id.llayout_device_add, "field 'llayout_device_add'", LinearLayout.class);
    target.rv_device = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv_device'", RecyclerView.class);
    target.llayout_facility = Utils.findRequiredViewAsType(source, R.id.llayout_facility, "field 'llayout_facility'", LinearLayout.class);
    target.rv_facility = Utils.findRequiredViewAsType(source, R.id.rv_facility, "field 'rv_facility'", RecyclerView.class);
    target.tv_facility_number = Utils.findRequiredViewAsType(source, R.id.tv_facility_number, "field 'tv_facility_number'", TextView.class);
    target.iv_facility = Utils.findRequiredViewAsType(source, R.id.iv_facility, "field 'iv_facility'", ImageView.class);
    target.tv_device_applets = Utils.findRequiredViewAsType(source, R.id.tv_device_applets, "field 'tv_device_applets'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to these views once the bindings are cleared.
    target.llayout_device = null;
    target.iv_device = null;
    target.tv_device_number = null;
    target.llayout_device_add = null;
    target.rv_device = null;
    target.llayout_facility = null;
    target.rv_facility = null;
    target.tv_facility_number = null;
    target.iv_facility = null;
    target.tv_device_applets = null;
  }
}
