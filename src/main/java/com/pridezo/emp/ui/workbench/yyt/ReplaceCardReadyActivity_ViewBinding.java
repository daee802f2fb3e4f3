/*
 * Binds the views of a ReplaceCardReadyActivity to its fields as a ButterKnife Unbinder, and
 * clears them again. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor takes any root view, fills thirteen fields from it by resource id, and
 * keeps the activity so that unbind can later null those same fields. unbind works once per
 * binding object; a second call throws.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ReplaceCardReadyActivity_ViewBinding implements Unbinder {
  private ReplaceCardReadyActivity target;

  public ReplaceCardReadyActivity_ViewBinding(ReplaceCardReadyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceCardReadyActivity_ViewBinding(ReplaceCardReadyActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes ButterKnife throw
    // with the quoted field name in its message. The layout XML and these fields must therefore
    // change together.
    target.replace_card_ready_user_name = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_user_name, "field 'replace_card_ready_user_name'", TextView.class);
    target.replace_card_ready_user_address = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_user_address, "field 'replace_card_ready_user_address'", TextView.class);
    target.replace_card_old_ready_meter_steel = Utils.findRequiredViewAsType(source, R.id.replace_card_old_ready_meter_steel, "field 'replace_card_old_ready_meter_steel'", TextView.class);
    target.replace_card_ready_meter_desc = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_meter_desc, "field 'replace_card_ready_meter_desc'", TextView.class);
    target.replace_card_ready_account = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_account, "field 'replace_card_ready_account'", TextView.class);
    target.replace_card_ready_card_id = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_card_id, "field 'replace_card_ready_card_id'", TextView.class);
    target.replace_card_ready_card_times = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_card_times, "field 'replace_card_ready_card_times'", TextView.class);
    target.replace_card_ready_card_remark = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_card_remark, "field 'replace_card_ready_card_remark'", TextView.class);
    target.replace_card_ready_bluetooh_bt = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_bluetooh_bt, "field 'replace_card_ready_bluetooh_bt'", Button.class);
    target.replace_card_ready_ic_bt = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_ic_bt, "field 'replace_card_ready_ic_bt'", Button.class);
    target.replace_card_ready_nfc_bt = Utils.findRequiredViewAsType(source, R.id.replace_card_ready_nfc_bt, "field 'replace_card_ready_nfc_bt'", Button.class);
    target.llOpenCardTipTvStar = Utils.findRequiredViewAsType(source, R.id.llOpenCardTipTvStar, "field 'llOpenCardTipTvStar'", TextView.class);
    target.llOpenCardTipTv = Utils.findRequiredViewAsType(source, R.id.llOpenCardTipTv, "field 'llOpenCardTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field before clearing makes unbind one-shot,
    // because a second call finds null and throws.
    ReplaceCardReadyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls each view reference that the constructor set, so the activity keeps no views after
    // unbinding. A field added to the constructor needs a matching line here.
    target.replace_card_ready_user_name = null;
    target.replace_card_ready_user_address = null;
    target.replace_card_old_ready_meter_steel = null;
    target.replace_card_ready_meter_desc = null;
    target.replace_card_ready_account = null;
    target.replace_card_ready_card_id = null;
    target.replace_card_ready_card_times = null;
    target.replace_card_ready_card_remark = null;
    target.replace_card_ready_bluetooh_bt = null;
    target.replace_card_ready_ic_bt = null;
    target.replace_card_ready_nfc_bt = null;
    target.llOpenCardTipTvStar = null;
    target.llOpenCardTipTv = null;
  }
}
