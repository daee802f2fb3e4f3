/*
 * Binds the view fields of ReplaceCardActivity_MH to the views in its layout, and later clears
 * them, using the Butter Knife Unbinder contract. The two-argument constructor looks up each of 21
 * views by resource id under a source view. It writes each one straight into the matching field of
 * the activity, so those fields must be non-private and of a compatible type. unbind() reverses
 * this by nulling the same 21 fields, and it works once per binding instance; a second call
 * throws.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ReplaceCardActivity_MH_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept so unbind() can reach its fields. unbind() sets it to null to mark
   * this binding as used up.
   */
  private ReplaceCardActivity_MH target;

  /**
   * Entry point for an activity: it searches from the window's decor view. Every id below must
   * therefore exist in the content already set on that window when this runs.
   */
  public ReplaceCardActivity_MH_ViewBinding(ReplaceCardActivity_MH target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through findRequiredViewAsType, which throws when the id is missing under
   * source or the view is not of the given class. So one missing or retyped view in the layout
   * aborts the whole binding. The quoted field description appears only in that error message.
   */
  public ReplaceCardActivity_MH_ViewBinding(ReplaceCardActivity_MH target, View source) {
    this.target = target;

    // The fields do not depend on each other, so the order of these lookups does not matter.
    // Adding a field needs a lookup here and a matching null in unbind().
    target.replace_card_old_cardid = Utils.findRequiredViewAsType(source, R.id.replace_card_old_cardid, "field 'replace_card_old_cardid'", TextView.class);
    target.replace_card_old_count = Utils.findRequiredViewAsType(source, R.id.replace_card_old_count, "field 'replace_card_old_count'", TextView.class);
    target.replace_card_old_count_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_old_count_layout, "field 'replace_card_old_count_layout'", LinearLayout.class);
    target.replace_card_old_remark = Utils.findRequiredViewAsType(source, R.id.replace_card_old_remark, "field 'replace_card_old_remark'", TextView.class);
    target.replace_card_old_remark_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_old_remark_layout, "field 'replace_card_old_remark_layout'", LinearLayout.class);
    target.replace_card_old_area_code = Utils.findRequiredViewAsType(source, R.id.replace_card_old_area_code, "field 'replace_card_old_area_code'", TextView.class);
    target.replace_card_new_scan_iv = Utils.findRequiredViewAsType(source, R.id.replace_card_new_scan_iv, "field 'replace_card_new_scan_iv'", ImageView.class);
    target.replace_card_new_card_num = Utils.findRequiredViewAsType(source, R.id.replace_card_new_card_num, "field 'replace_card_new_card_num'", EditText.class);
    target.replace_card_new_card_num_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_new_card_num_layout, "field 'replace_card_new_card_num_layout'", LinearLayout.class);
    target.replace_card_new_reason_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_new_reason_layout, "field 'replace_card_new_reason_layout'", LinearLayout.class);
    target.replace_card_new_reason_tv = Utils.findRequiredViewAsType(source, R.id.replace_card_new_reason_tv, "field 'replace_card_new_reason_tv'", TextView.class);
    target.replace_card_new_money = Utils.findRequiredViewAsType(source, R.id.replace_card_new_money, "field 'replace_card_new_money'", TextView.class);
    target.replace_card_new_pay_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_new_pay_layout, "field 'replace_card_new_pay_layout'", LinearLayout.class);
    target.replace_card_new_pay_wx = Utils.findRequiredViewAsType(source, R.id.replace_card_new_pay_wx, "field 'replace_card_new_pay_wx'", ImageView.class);
    target.replace_card_new_pay_zfb = Utils.findRequiredViewAsType(source, R.id.replace_card_new_pay_zfb, "field 'replace_card_new_pay_zfb'", ImageView.class);
    target.replace_card_new_area_code = Utils.findRequiredViewAsType(source, R.id.replace_card_new_area_code, "field 'replace_card_new_area_code'", TextView.class);
    target.replace_card_new_area_code_layout = Utils.findRequiredViewAsType(source, R.id.replace_card_new_area_code_layout, "field 'replace_card_new_area_code_layout'", LinearLayout.class);
    target.replace_card_new_type_user = Utils.findRequiredViewAsType(source, R.id.replace_card_new_type_user, "field 'replace_card_new_type_user'", TextView.class);
    target.replace_card_new_type_user_change_cardid = Utils.findRequiredViewAsType(source, R.id.replace_card_new_type_user_change_cardid, "field 'replace_card_new_type_user_change_cardid'", TextView.class);
    target.replace_card_new_type_open = Utils.findRequiredViewAsType(source, R.id.replace_card_new_type_open, "field 'replace_card_new_type_open'", TextView.class);
    target.replace_card_btn = Utils.findRequiredViewAsType(source, R.id.replace_card_btn, "field 'replace_card_btn'", Button.class);
  }

  /**
   * Drops every view reference this binding put into the activity, so the activity no longer holds
   * those views through these fields.
   */
  @Override
  public void unbind() {
    ReplaceCardActivity_MH target = this.target;
    // The field is copied to a local and then cleared, so a repeated call finds null here and
    // throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the fields assigned in the constructor exactly; any field left out
    // keeps its view referenced after unbind().
    target.replace_card_old_cardid = null;
    target.replace_card_old_count = null;
    target.replace_card_old_count_layout = null;
    target.replace_card_old_remark = null;
    target.replace_card_old_remark_layout = null;
    target.replace_card_old_area_code = null;
    target.replace_card_new_scan_iv = null;
    target.replace_card_new_card_num = null;
    target.replace_card_new_card_num_layout = null;
    target.replace_card_new_reason_layout = null;
    target.replace_card_new_reason_tv = null;
    target.replace_card_new_money = null;
    target.replace_card_new_pay_layout = null;
    target.replace_card_new_pay_wx = null;
    target.replace_card_new_pay_zfb = null;
    target.replace_card_new_area_code = null;
    target.replace_card_new_area_code_layout = null;
    target.replace_card_new_type_user = null;
    target.replace_card_new_type_user_change_cardid = null;
    target.replace_card_new_type_open = null;
    target.replace_card_btn = null;
  }
}
