/*
 * Binds the three views of a ServiceTimeMasterAdapter holder by looking them up by id in the item
 * view and assigning them to its fields. unbind clears those fields and can run only once, since
 * the target reference is cleared first.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ServiceTimeMasterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceTimeMasterAdapter.ViewHolder target;

  public ServiceTimeMasterAdapter$ViewHolder_ViewBinding(ServiceTimeMasterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or of another
    // type.
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
    target.imgFull = Utils.findRequiredViewAsType(source, R.id.imgFull, "field 'imgFull'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServiceTimeMasterAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaster = null;
    target.imgFull = null;
    target.rlItem = null;
  }
}
