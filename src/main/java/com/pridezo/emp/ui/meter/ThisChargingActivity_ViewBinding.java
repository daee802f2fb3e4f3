/*
 * Binds the views of ThisChargingActivity by resource id into that activity's fields and releases
 * them again, in the same constructor/unbind() pattern. The two-argument constructor does the
 * work. The one-argument form passes the window decor view as the search root, which only finds
 * views once the content layout is set. Each required lookup checks that the id exists and that
 * the view has the declared class. A failure throws an exception that names the field, and
 * construction stops at that lookup.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ThisChargingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses the null state to reject a
   * second call.
   */
  private ThisChargingActivity target;

  public ThisChargingActivity_ViewBinding(ThisChargingActivity target) {
    // Depends on setContentView having run first; otherwise none of the ids below exist under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned one by one as they are found. A failing lookup leaves the fields before it
   * bound and the ones after it unset.
   */
  public ThisChargingActivity_ViewBinding(ThisChargingActivity target, View source) {
    this.target = target;

    target.tvChargMoney = Utils.findRequiredViewAsType(source, R.id.tv_charg_money, "field 'tvChargMoney'", TextView.class);
    target.chargeDescribe = Utils.findRequiredViewAsType(source, R.id.id_charge_describe, "field 'chargeDescribe'", TextView.class);
    target.tvLastRead = Utils.findRequiredViewAsType(source, R.id.tv_last_read, "field 'tvLastRead'", TextView.class);
    target.tvThisRead = Utils.findRequiredViewAsType(source, R.id.tv_this_read, "field 'tvThisRead'", TextView.class);
    target.tvUseGasCount = Utils.findRequiredViewAsType(source, R.id.tv_use_gas_count, "field 'tvUseGasCount'", TextView.class);
    target.tvSyval = Utils.findRequiredViewAsType(source, R.id.tv_syval, "field 'tvSyval'", TextView.class);
    target.tvPayableMoney = Utils.findRequiredViewAsType(source, R.id.tv_payable_money, "field 'tvPayableMoney'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tvSpotCharge = Utils.findRequiredViewAsType(source, R.id.tv_spot_charge, "field 'tvSpotCharge'", TextView.class);
    target.tvShortMessage = Utils.findRequiredViewAsType(source, R.id.tv_short_message, "field 'tvShortMessage'", TextView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.linGasLadder = Utils.findRequiredViewAsType(source, R.id.lin_gas_ladder, "field 'linGasLadder'", LinearLayout.class);
    // Uses the untyped lookup, so line accepts any View class in the layout; only the presence of
    // the id is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.lin_btn = Utils.findRequiredViewAsType(source, R.id.lin_btn, "field 'lin_btn'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rly_garbag_fees = Utils.findRequiredViewAsType(source, R.id.rly_garbag_fees, "field 'rly_garbag_fees'", RelativeLayout.class);
    target.account_balance_id = Utils.findRequiredViewAsType(source, R.id.account_balance_id, "field 'account_balance_id'", RelativeLayout.class);
    target.tv_garbag_fees = Utils.findRequiredViewAsType(source, R.id.tv_garbag_fees, "field 'tv_garbag_fees'", TextView.class);
    // cbGesturePwd must be a CheckBox in the layout, and id_charge_detail_iv below must be an
    // ImageView, or binding fails at that field.
    target.cbGesturePwd = Utils.findRequiredViewAsType(source, R.id.cbGesturePwd, "field 'cbGesturePwd'", CheckBox.class);
    target.id_charge_detail_iv = Utils.findRequiredViewAsType(source, R.id.id_charge_detail_iv, "field 'id_charge_detail_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the member first, making unbind() one-shot.
    ThisChargingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field so the activity keeps no view references after
    // unbinding; keep both lists in step when editing.
    target.tvChargMoney = null;
    target.chargeDescribe = null;
    target.tvLastRead = null;
    target.tvThisRead = null;
    target.tvUseGasCount = null;
    target.tvSyval = null;
    target.tvPayableMoney = null;
    target.tv_commit = null;
    target.tvSpotCharge = null;
    target.tvShortMessage = null;
    target.tvPrint = null;
    target.linGasLadder = null;
    target.line = null;
    target.imgbtnBack = null;
    target.tv_sure = null;
    target.lin_btn = null;
    target.tv_money = null;
    target.rly_garbag_fees = null;
    target.account_balance_id = null;
    target.tv_garbag_fees = null;
    target.cbGesturePwd = null;
    target.id_charge_detail_iv = null;
  }
}
