/*
 * Binds the ListView with id lv_num from the activity's decor view, or from a given root view,
 * into DeviceTypeActivty.lv_num, and fails if that view is missing. unbind nulls the field and the
 * target reference, so a second call throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class DeviceTypeActivty_ViewBinding implements Unbinder {
  private DeviceTypeActivty target;

  public DeviceTypeActivty_ViewBinding(DeviceTypeActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTypeActivty_ViewBinding(DeviceTypeActivty target, View source) {
    this.target = target;

    target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
  }

  @Override
  public void unbind() {
    DeviceTypeActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_num = null;
  }
}
