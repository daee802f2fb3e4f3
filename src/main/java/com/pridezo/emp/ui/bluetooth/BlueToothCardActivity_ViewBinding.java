/*
 * Copies the views of BlueToothCardActivity's layout into its fields, and clears them again,
 * through Butter Knife's Unbinder contract. The two-argument constructor resolves every field
 * under a given root view, and the one-argument constructor passes the activity window's decor
 * view as that root. unbind later sets the same fields to null. The binder keeps its activity only
 * between binding and unbinding, so each instance can unbind once.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class BlueToothCardActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. The first unbind sets it to null, which marks the
   * bindings as cleared.
   */
  private BlueToothCardActivity target;

  /**
   * Binds against the whole window, so the activity's content view must already be set; otherwise
   * the required lookups below find nothing and throw.
   */
  public BlueToothCardActivity_ViewBinding(BlueToothCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id, or a view of another class, makes Utils throw with the
   * field string given here. The layout must therefore hold all of these ids with these exact view
   * types. The order of lookups does not matter, since each one writes only its own field.
   */
  public BlueToothCardActivity_ViewBinding(BlueToothCardActivity target, View source) {
    this.target = target;

    target.rlSelectUser = Utils.findRequiredViewAsType(source, R.id.rlSelectUser, "field 'rlSelectUser'", RelativeLayout.class);
    target.rlBuyHistory = Utils.findRequiredViewAsType(source, R.id.rlBuyHistory, "field 'rlBuyHistory'", RelativeLayout.class);
    target.llOpenCard = Utils.findRequiredViewAsType(source, R.id.llOpenCard, "field 'llOpenCard'", LinearLayout.class);
    target.imgOpenCard = Utils.findRequiredViewAsType(source, R.id.imgOpenCard, "field 'imgOpenCard'", ImageView.class);
    target.tvOpenCard = Utils.findRequiredViewAsType(source, R.id.tvOpenCard, "field 'tvOpenCard'", TextView.class);
    target.llReissueCard = Utils.findRequiredViewAsType(source, R.id.llReissueCard, "field 'llReissueCard'", LinearLayout.class);
    target.imgReissueCard = Utils.findRequiredViewAsType(source, R.id.imgReissueCard, "field 'imgReissueCard'", ImageView.class);
    target.tvReissueCard = Utils.findRequiredViewAsType(source, R.id.tvReissueCard, "field 'tvReissueCard'", TextView.class);
    target.llAirSupply = Utils.findRequiredViewAsType(source, R.id.llAirSupply, "field 'llAirSupply'", LinearLayout.class);
    target.imgAirSupply = Utils.findRequiredViewAsType(source, R.id.imgAirSupply, "field 'imgAirSupply'", ImageView.class);
    target.tvAirSupply = Utils.findRequiredViewAsType(source, R.id.tvAirSupply, "field 'tvAirSupply'", TextView.class);
    target.llChangeCard = Utils.findRequiredViewAsType(source, R.id.llChangeCard, "field 'llChangeCard'", LinearLayout.class);
    target.imgChangeCard = Utils.findRequiredViewAsType(source, R.id.imgChangeCard, "field 'imgChangeCard'", ImageView.class);
    target.tvChangeCard = Utils.findRequiredViewAsType(source, R.id.tvChangeCard, "field 'tvChangeCard'", TextView.class);
    target.tvSelectUserRight = Utils.findRequiredViewAsType(source, R.id.tvSelectUserRight, "field 'tvSelectUserRight'", TextView.class);
    target.imgSelectUserRight = Utils.findRequiredViewAsType(source, R.id.imgSelectUserRight, "field 'imgSelectUserRight'", ImageView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tvEmptyTip, "field 'tvEmptyTip'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserAdr = Utils.findRequiredViewAsType(source, R.id.tvUserAdr, "field 'tvUserAdr'", TextView.class);
    target.tvUserDeviceCode = Utils.findRequiredViewAsType(source, R.id.tvUserDeviceCode, "field 'tvUserDeviceCode'", TextView.class);
    target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tvInvalid, "field 'tvInvalid'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the views can still be nulled
    // after this binder has let go of the activity.
    BlueToothCardActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind each binder exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references lets the views be collected even while the activity object
    // itself is still reachable. The fields nulled here match those bound in the constructor one
    // for one.
    target.rlSelectUser = null;
    target.rlBuyHistory = null;
    target.llOpenCard = null;
    target.imgOpenCard = null;
    target.tvOpenCard = null;
    target.llReissueCard = null;
    target.imgReissueCard = null;
    target.tvReissueCard = null;
    target.llAirSupply = null;
    target.imgAirSupply = null;
    target.tvAirSupply = null;
    target.llChangeCard = null;
    target.imgChangeCard = null;
    target.tvChangeCard = null;
    target.tvSelectUserRight = null;
    target.imgSelectUserRight = null;
    target.llUserInfo = null;
    target.tvEmptyTip = null;
    target.tvUserName = null;
    target.tvUserAdr = null;
    target.tvUserDeviceCode = null;
    target.tvInvalid = null;
  }
}
