/*
 * Binds the fifteen views of one SecurityCheckAdapter row to the fields of its ViewHolder, and
 * later clears them. The constructor runs once for each inflated row, when the holder calls
 * ButterKnife.bind, which finds this class from the holder's binary name plus the "_ViewBinding"
 * suffix. unbind releases every view reference and may be called only once.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SecurityCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private SecurityCheckAdapter.ViewHolder target;

  public SecurityCheckAdapter$ViewHolder_ViewBinding(SecurityCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if the view
    // is missing, ButterKnife throws with the quoted field description, so every id here must
    // exist in the row layout.
    target.tvIsInstall = Utils.findRequiredViewAsType(source, R.id.tvIsInstall, "field 'tvIsInstall'", TextView.class);
    target.imgSecurity = Utils.findRequiredViewAsType(source, R.id.imgSecurity, "field 'imgSecurity'", ImageView.class);
    target.tvSecurityName = Utils.findRequiredViewAsType(source, R.id.tvSecurityName, "field 'tvSecurityName'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.llSecurityOrHidden = Utils.findRequiredViewAsType(source, R.id.llSecurityOrHidden, "field 'llSecurityOrHidden'", LinearLayout.class);
    target.rlSecurity = Utils.findRequiredViewAsType(source, R.id.rlSecurity, "field 'rlSecurity'", RelativeLayout.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tvSecurity, "field 'tvSecurity'", TextView.class);
    target.rlHidden = Utils.findRequiredViewAsType(source, R.id.rlHidden, "field 'rlHidden'", RelativeLayout.class);
    target.tvHidden = Utils.findRequiredViewAsType(source, R.id.tvHidden, "field 'tvHidden'", TextView.class);
    // Most field names are camel case even when the id uses underscores, but tv_other_des_sign
    // keeps the id spelling; renaming a ViewHolder field means changing the matching assignment
    // and null-out here.
    target.relatOther = Utils.findRequiredViewAsType(source, R.id.relat_other, "field 'relatOther'", RelativeLayout.class);
    target.relatSecurityAll = Utils.findRequiredViewAsType(source, R.id.relat_security_all, "field 'relatSecurityAll'", RelativeLayout.class);
    target.tvOtherDes = Utils.findRequiredViewAsType(source, R.id.tv_other_des, "field 'tvOtherDes'", TextView.class);
    target.tvTakePhoto = Utils.findRequiredViewAsType(source, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    target.tvSecurityLastHanddenSign = Utils.findRequiredViewAsType(source, R.id.tvSecurityLastHanddenSign, "field 'tvSecurityLastHanddenSign'", TextView.class);
    target.tv_other_des_sign = Utils.findRequiredViewAsType(source, R.id.tv_other_des_sign, "field 'tv_other_des_sign'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // repeated call finds null and throws rather than running twice.
    SecurityCheckAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIsInstall = null;
    target.imgSecurity = null;
    target.tvSecurityName = null;
    target.tvCheckResult = null;
    target.llSecurityOrHidden = null;
    target.rlSecurity = null;
    target.tvSecurity = null;
    target.rlHidden = null;
    target.tvHidden = null;
    target.relatOther = null;
    target.relatSecurityAll = null;
    target.tvOtherDes = null;
    target.tvTakePhoto = null;
    target.tvSecurityLastHanddenSign = null;
    target.tv_other_des_sign = null;
  }
}
