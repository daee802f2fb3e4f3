/*
 * Fills the card info screen's view fields from its layout and empties them again, in the
 * ButterKnife binding form. Each of the seventeen lookups finds the view by id under the root and
 * casts it to the field type, so a missing id or a view of another type makes construction fail.
 * The activity's view fields are set only between construction and unbind; after unbind every one
 * of them is null.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ChangeCardInfoActivity_ViewBinding implements Unbinder {
  private ChangeCardInfoActivity target;

  /**
   * The single-argument form searches the window's decor view, which covers the full window
   * content.
   */
  public ChangeCardInfoActivity_ViewBinding(ChangeCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCardInfoActivity_ViewBinding(ChangeCardInfoActivity target, View source) {
    this.target = target;

    // The quoted description names the field in ButterKnife's error message when the id is absent
    // or the view has the wrong type.
    target.change_card_cardid = Utils.findRequiredViewAsType(source, R.id.change_card_cardid, "field 'change_card_cardid'", TextView.class);
    target.change_card_count = Utils.findRequiredViewAsType(source, R.id.change_card_count, "field 'change_card_count'", TextView.class);
    target.change_card_remark = Utils.findRequiredViewAsType(source, R.id.change_card_remark, "field 'change_card_remark'", TextView.class);
    target.tv_cardtype = Utils.findRequiredViewAsType(source, R.id.tv_cardtype, "field 'tv_cardtype'", TextView.class);
    target.tv_buyCount = Utils.findRequiredViewAsType(source, R.id.tv_buyCount, "field 'tv_buyCount'", TextView.class);
    target.tv_buyVal = Utils.findRequiredViewAsType(source, R.id.tv_buyVal, "field 'tv_buyVal'", TextView.class);
    target.tv_RSDVal = Utils.findRequiredViewAsType(source, R.id.tv_RSDVal, "field 'tv_RSDVal'", TextView.class);
    target.tv_usedVal = Utils.findRequiredViewAsType(source, R.id.tv_usedVal, "field 'tv_usedVal'", TextView.class);
    target.tv_TotalVal = Utils.findRequiredViewAsType(source, R.id.tv_TotalVal, "field 'tv_TotalVal'", TextView.class);
    target.tv_sapBanlance = Utils.findRequiredViewAsType(source, R.id.tv_sapBanlance, "field 'tv_sapBanlance'", TextView.class);
    target.change_card_Bluetooth = Utils.findRequiredViewAsType(source, R.id.change_card_Bluetooth, "field 'change_card_Bluetooth'", TextView.class);
    target.change_card_bluetooth_llayout = Utils.findRequiredViewAsType(source, R.id.change_card_bluetooth_llayout, "field 'change_card_bluetooth_llayout'", LinearLayout.class);
    target.change_card_cardid_llayout = Utils.findRequiredViewAsType(source, R.id.change_card_cardid_llayout, "field 'change_card_cardid_llayout'", LinearLayout.class);
    target.tv_elec_llayout = Utils.findRequiredViewAsType(source, R.id.tv_elec_llayout, "field 'tv_elec_llayout'", LinearLayout.class);
    target.tv_elec = Utils.findRequiredViewAsType(source, R.id.tv_elec, "field 'tv_elec'", TextView.class);
    target.change_card = Utils.findRequiredViewAsType(source, R.id.change_card, "field 'change_card'", TextView.class);
    target.tv_infoTip = Utils.findRequiredViewAsType(source, R.id.tv_infoTip, "field 'tv_infoTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeCardInfoActivity target = this.target;
    // target is cleared before the fields, so unbind works only once; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_card_cardid = null;
    target.change_card_count = null;
    target.change_card_remark = null;
    target.tv_cardtype = null;
    target.tv_buyCount = null;
    target.tv_buyVal = null;
    target.tv_RSDVal = null;
    target.tv_usedVal = null;
    target.tv_TotalVal = null;
    target.tv_sapBanlance = null;
    target.change_card_Bluetooth = null;
    target.change_card_bluetooth_llayout = null;
    target.change_card_cardid_llayout = null;
    target.tv_elec_llayout = null;
    target.tv_elec = null;
    target.change_card = null;
    target.tv_infoTip = null;
  }
}
