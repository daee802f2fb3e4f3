/*
 * ButterKnife binder for DeviceMessageEditorActivity. It assigns five views by id: a text view, an
 * image button, the custom DeviceTableView, a ViewPager and a plain line View. unbind clears them,
 * and it works only once.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.table.DeviceTableView;

public class DeviceMessageEditorActivity_ViewBinding implements Unbinder {
  private DeviceMessageEditorActivity target;

  public DeviceMessageEditorActivity_ViewBinding(DeviceMessageEditorActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMessageEditorActivity_ViewBinding(DeviceMessageEditorActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.view_table_device_view = Utils.findRequiredViewAsType(source, R.id.view_table_device_view, "field 'view_table_device_view'", DeviceTableView.class);
    target.vp_device = Utils.findRequiredViewAsType(source, R.id.vp_device, "field 'vp_device'", ViewPager.class);
    target.ibRight = Utils.findRequiredViewAsType(source, R.id.ibRight, "field 'ibRight'", ImageButton.class);
    // The field is a plain View, so the lookup skips the type cast.
    target.view_line_left = Utils.findRequiredView(source, R.id.view_line_left, "field 'view_line_left'");
  }

  @Override
  public void unbind() {
    DeviceMessageEditorActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.view_table_device_view = null;
    target.vp_device = null;
    target.ibRight = null;
    target.view_line_left = null;
  }
}
