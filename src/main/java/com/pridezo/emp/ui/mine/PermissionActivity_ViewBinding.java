/*
 * Binds the permission screen's four clickable rows and their four status labels from a root view
 * into the activity's fields, and nulls them again on unbind. The one-argument constructor starts
 * its lookups at the decor view, so the activity's content must already be set. A missing id or a
 * wrong view type throws during construction, and a second unbind throws as well.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PermissionActivity target;

  public PermissionActivity_ViewBinding(PermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.rl_storage = Utils.findRequiredViewAsType(source, R.id.rl_storage, "field 'rl_storage'", RelativeLayout.class);
    target.tv_storage_state = Utils.findRequiredViewAsType(source, R.id.tv_storage_state, "field 'tv_storage_state'", TextView.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.tv_phone_state = Utils.findRequiredViewAsType(source, R.id.tv_phone_state, "field 'tv_phone_state'", TextView.class);
    target.rl_loacation = Utils.findRequiredViewAsType(source, R.id.rl_loacation, "field 'rl_loacation'", RelativeLayout.class);
    target.tv_loacation_state = Utils.findRequiredViewAsType(source, R.id.tv_loacation_state, "field 'tv_loacation_state'", TextView.class);
    target.rl_camera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rl_camera'", RelativeLayout.class);
    target.tv_camera_state = Utils.findRequiredViewAsType(source, R.id.tv_camera_state, "field 'tv_camera_state'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer references the activity.
    this.target = null;

    target.rl_storage = null;
    target.tv_storage_state = null;
    target.rl_phone = null;
    target.tv_phone_state = null;
    target.rl_loacation = null;
    target.tv_loacation_state = null;
    target.rl_camera = null;
    target.tv_camera_state = null;
  }
}
