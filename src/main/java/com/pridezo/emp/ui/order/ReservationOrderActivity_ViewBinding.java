/*
 * Binds each view field of ReservationOrderActivity to its view in the activity's layout, and
 * clears those fields again on unbind, through ButterKnife's Unbinder. The constructor looks up
 * every view by resource ID and casts it to the field's declared type. unbind nulls the same
 * fields and drops the target reference. Binding needs the activity's layout to be in place
 * already, and unbind can succeed only once for each binding object.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class ReservationOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is nulled by unbind, and that null is how a second unbind
   * is detected.
   */
  private ReservationOrderActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public ReservationOrderActivity_ViewBinding(ReservationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. If the ID is absent from source, or the view is not of the requested
   * class, Utils throws an exception whose message carries the quoted field description. Binding
   * therefore stops at the first bad view rather than leaving a field null. The source parameter
   * lets callers bind against any root view that contains these IDs.
   */
  public ReservationOrderActivity_ViewBinding(ReservationOrderActivity target, View source) {
    this.target = target;

    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", ScrollView.class);
    target.lv_change = Utils.findRequiredViewAsType(source, R.id.lv_change, "field 'lv_change'", ListViewForScrollView.class);
    target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
    target.re_remarks = Utils.findRequiredViewAsType(source, R.id.re_remarks, "field 're_remarks'", RestrictEditTextView.class);
    target.rlDoorTime = Utils.findRequiredViewAsType(source, R.id.rlDoorTime, "field 'rlDoorTime'", ConstraintLayout.class);
    target.tvDoorTime = Utils.findRequiredViewAsType(source, R.id.tvDoorTime, "field 'tvDoorTime'", TextView.class);
    target.rlDoorTimeNow = Utils.findRequiredViewAsType(source, R.id.rlDoorTimeNow, "field 'rlDoorTimeNow'", RelativeLayout.class);
    target.cl_all_reservation_title = Utils.findRequiredViewAsType(source, R.id.cl_all_reservation_title, "field 'cl_all_reservation_title'", ConstraintLayout.class);
    target.rly_category = Utils.findRequiredViewAsType(source, R.id.rly_category, "field 'rly_category'", ConstraintLayout.class);
    target.tvServiceCategory = Utils.findRequiredViewAsType(source, R.id.tvServiceCategory, "field 'tvServiceCategory'", TextView.class);
    target.btnChangeOrder = Utils.findRequiredViewAsType(source, R.id.btnChangeOrder, "field 'btnChangeOrder'", ButtonView1.class);
    target.llAddressAll = Utils.findRequiredViewAsType(source, R.id.llAddressAll, "field 'llAddressAll'", LinearLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", ConstraintLayout.class);
    target.tvNewModify = Utils.findRequiredViewAsType(source, R.id.tvNewModify, "field 'tvNewModify'", TextView.class);
    target.rlAddressDetails = Utils.findRequiredViewAsType(source, R.id.rlAddressDetails, "field 'rlAddressDetails'", RelativeLayout.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tvNamePhone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.imgAddressPhone = Utils.findRequiredViewAsType(source, R.id.imgAddressPhone, "field 'imgAddressPhone'", ImageView.class);
    target.rly_content = Utils.findRequiredViewAsType(source, R.id.rly_content, "field 'rly_content'", ConstraintLayout.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
    target.iv_right1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'iv_right1'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.ivAddressRight = Utils.findRequiredViewAsType(source, R.id.ivAddressRight, "field 'ivAddressRight'", ImageView.class);
    target.tv_reservation_platform = Utils.findRequiredViewAsType(source, R.id.tv_reservation_platform, "field 'tv_reservation_platform'", TextView.class);
    // Field names need not match IDs. Here the description names the field cbPlotfrom while the
    // lookup uses cb_reservation_platform, so an error points to the field, not the ID. The same
    // holds for cbMyself and cbMobileTeam below.
    target.cbPlotfrom = Utils.findRequiredViewAsType(source, R.id.cb_reservation_platform, "field 'cbPlotfrom'", CheckBox.class);
    target.im_reservation_platform = Utils.findRequiredViewAsType(source, R.id.im_reservation_platform, "field 'im_reservation_platform'", ImageView.class);
    target.tv_reservation_myself = Utils.findRequiredViewAsType(source, R.id.tv_reservation_myself, "field 'tv_reservation_myself'", TextView.class);
    target.cbMyself = Utils.findRequiredViewAsType(source, R.id.cb_reservation_myself, "field 'cbMyself'", CheckBox.class);
    target.im_reservation_myself = Utils.findRequiredViewAsType(source, R.id.im_reservation_myself, "field 'im_reservation_myself'", ImageView.class);
    target.tv_reservation_mobile_team = Utils.findRequiredViewAsType(source, R.id.tv_reservation_mobile_team, "field 'tv_reservation_mobile_team'", TextView.class);
    target.cbMobileTeam = Utils.findRequiredViewAsType(source, R.id.cb_reservation_mobile_team, "field 'cbMobileTeam'", CheckBox.class);
    target.tv_reservation_mobile_team_worker = Utils.findRequiredViewAsType(source, R.id.tv_reservation_mobile_team_worker, "field 'tv_reservation_mobile_team_worker'", TextView.class);
    target.iv_reservation_mobile_team = Utils.findRequiredViewAsType(source, R.id.iv_reservation_mobile_team, "field 'iv_reservation_mobile_team'", ImageView.class);
    target.im_reservation_mobile_team = Utils.findRequiredViewAsType(source, R.id.im_reservation_mobile_team, "field 'im_reservation_mobile_team'", ImageView.class);
    target.ll_all_remark = Utils.findRequiredViewAsType(source, R.id.ll_all_remark, "field 'll_all_remark'", LinearLayout.class);
    // These two fields are plain Views, so findRequiredView is used with no cast. They are bound
    // to the IDs ending in _now, not to IDs matching the field names.
    target.line_doortime_up = Utils.findRequiredView(source, R.id.line_doortime_up_now, "field 'line_doortime_up'");
    target.line_doortime_down = Utils.findRequiredView(source, R.id.line_doortime_down_now, "field 'line_doortime_down'");
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the member, so the nulling below still has an
    // activity to work on.
    ReservationOrderActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views even if the activity object is still
    // referenced. This list mirrors the constructor, so a field added there must be cleared here
    // too.
    target.imgbtnBack = null;
    target.loadingTargetView = null;
    target.lv_change = null;
    target.restrictEditTextView = null;
    target.re_remarks = null;
    target.rlDoorTime = null;
    target.tvDoorTime = null;
    target.rlDoorTimeNow = null;
    target.cl_all_reservation_title = null;
    target.rly_category = null;
    target.tvServiceCategory = null;
    target.btnChangeOrder = null;
    target.llAddressAll = null;
    target.rlAddress = null;
    target.tvNewModify = null;
    target.rlAddressDetails = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.imgAddressPhone = null;
    target.rly_content = null;
    target.cl_content = null;
    target.tv_content = null;
    target.cbSelect = null;
    target.iv_right1 = null;
    target.iv_right = null;
    target.ivAddressRight = null;
    target.tv_reservation_platform = null;
    target.cbPlotfrom = null;
    target.im_reservation_platform = null;
    target.tv_reservation_myself = null;
    target.cbMyself = null;
    target.im_reservation_myself = null;
    target.tv_reservation_mobile_team = null;
    target.cbMobileTeam = null;
    target.tv_reservation_mobile_team_worker = null;
    target.iv_reservation_mobile_team = null;
    target.im_reservation_mobile_team = null;
    target.ll_all_remark = null;
    target.line_doortime_up = null;
    target.line_doortime_down = null;
  }
}
