/*
 * ButterKnife binder for DeviceHiddenImageActivity that assigns its four annotated view fields
 * from a root view and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. Each lookup is required, so a missing ID or a view of the wrong class makes
 * construction fail instead of leaving a null field.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class DeviceHiddenImageActivity_ViewBinding implements Unbinder {
  private DeviceHiddenImageActivity target;

  public DeviceHiddenImageActivity_ViewBinding(DeviceHiddenImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceHiddenImageActivity_ViewBinding(DeviceHiddenImageActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_hidden_image = Utils.findRequiredViewAsType(source, R.id.iv_hidden_image, "field 'iv_hidden_image'", ImageView.class);
    target.tv_rephotograph = Utils.findRequiredViewAsType(source, R.id.tv_rephotograph, "field 'tv_rephotograph'", TextView.class);
    target.tv_delete_image = Utils.findRequiredViewAsType(source, R.id.tv_delete_image, "field 'tv_delete_image'", TextView.class);
  }

  /**
   * Clears the target first, so a second call hits the null check and throws rather than unbinding
   * twice.
   */
  @Override
  public void unbind() {
    DeviceHiddenImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_hidden_image = null;
    target.tv_rephotograph = null;
    target.tv_delete_image = null;
  }
}
