/*
 * Binds the views of SpotChargeActivity by resource id into that activity's package-visible
 * fields, and clears those fields on unbind(). One constructor searches the activity's window
 * decor view. The other searches any root view it is given, so the layout must already be
 * inflated. Every lookup is required: a missing id, or a view of an unexpected type, stops binding
 * with an exception that quotes the field name. unbind() works once; a second call throws.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SpotChargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). It is null afterwards, which is how a
   * repeated unbind() is detected.
   */
  private SpotChargeActivity target;

  /**
   * Searches the decor view, so setContentView must already have run on the activity, or the first
   * required lookup below throws.
   */
  public SpotChargeActivity_ViewBinding(SpotChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored before any lookup, and each lookup writes straight into the activity. An
   * exception from one lookup leaves the earlier fields set and the later ones untouched.
   */
  public SpotChargeActivity_ViewBinding(SpotChargeActivity target, View source) {
    this.target = target;

    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvPaidMoney = Utils.findRequiredViewAsType(source, R.id.tv_paid_money, "field 'tvPaidMoney'", TextView.class);
    target.editPaidMoney = Utils.findRequiredViewAsType(source, R.id.edit_paid_money, "field 'editPaidMoney'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    // imgCurrentMoney and img_pos are typed as CheckBox despite their names, so the layout must
    // declare CheckBox views under these ids for the type check to pass.
    target.imgCurrentMoney = Utils.findRequiredViewAsType(source, R.id.img_current_money, "field 'imgCurrentMoney'", CheckBox.class);
    target.relatCurrentMoney = Utils.findRequiredViewAsType(source, R.id.relat_current_money, "field 'relatCurrentMoney'", RelativeLayout.class);
    target.rlAll_zfb = Utils.findRequiredViewAsType(source, R.id.rlAll_zfb, "field 'rlAll_zfb'", RelativeLayout.class);
    target.checkBox_zfb = Utils.findRequiredViewAsType(source, R.id.checkBox_zfb, "field 'checkBox_zfb'", CheckBox.class);
    target.rlAll_wx = Utils.findRequiredViewAsType(source, R.id.rlAll_wx, "field 'rlAll_wx'", RelativeLayout.class);
    target.checkBox_wx = Utils.findRequiredViewAsType(source, R.id.checkBox_wx, "field 'checkBox_wx'", CheckBox.class);
    target.img_pos = Utils.findRequiredViewAsType(source, R.id.img_pos, "field 'img_pos'", CheckBox.class);
    target.relatPos = Utils.findRequiredViewAsType(source, R.id.relat_pos, "field 'relatPos'", RelativeLayout.class);
    target.rly_garbag_fees = Utils.findRequiredViewAsType(source, R.id.rly_garbag_fees, "field 'rly_garbag_fees'", RelativeLayout.class);
    target.tv_garbag_fees = Utils.findRequiredViewAsType(source, R.id.tv_garbag_fees, "field 'tv_garbag_fees'", TextView.class);
    target.rl_spot_sign = Utils.findRequiredViewAsType(source, R.id.rl_spot_sign, "field 'rl_spot_sign'", RelativeLayout.class);
    target.balance_credit_id = Utils.findRequiredViewAsType(source, R.id.balance_credit_id, "field 'balance_credit_id'", RelativeLayout.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local and nulls it before clearing, so a second call reaches the
    // exception instead of touching the activity again.
    SpotChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor; a binding added there needs its
    // matching null here.
    target.tvTotalMoney = null;
    target.tvBalance = null;
    target.tvPaidMoney = null;
    target.editPaidMoney = null;
    target.btnSure = null;
    target.imgCurrentMoney = null;
    target.relatCurrentMoney = null;
    target.rlAll_zfb = null;
    target.checkBox_zfb = null;
    target.rlAll_wx = null;
    target.checkBox_wx = null;
    target.img_pos = null;
    target.relatPos = null;
    target.rly_garbag_fees = null;
    target.tv_garbag_fees = null;
    target.rl_spot_sign = null;
    target.balance_credit_id = null;
    target.tv_sign = null;
    target.ll_sign = null;
  }
}
