/*
 * Looks up the activity's views by resource id under a root view and stores each in the matching
 * field of a MeterMessageCardActivity, then sets those same fields back to null when unbind is
 * called. The constructors do all the lookups at once, and unbind is the only way to release them.
 * The binding keeps the activity in a field until unbind runs, and a second unbind throws.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;

public class MeterMessageCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private MeterMessageCardActivity target;

  public MeterMessageCardActivity_ViewBinding(MeterMessageCardActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window; the
    // activity's layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches only under source, so a narrower root must still contain all the ids
   * listed below.
   */
  public MeterMessageCardActivity_ViewBinding(MeterMessageCardActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, and the quoted field text names the field in that error; here id il_layout fills the
    // field incrementLayout.
    target.incrementLayout = Utils.findRequiredViewAsType(source, R.id.il_layout, "field 'incrementLayout'", IncrementLayout.class);
    target.mete_type = Utils.findRequiredViewAsType(source, R.id.mete_type, "field 'mete_type'", TextView.class);
    target.tv_realSteelGrade = Utils.findRequiredViewAsType(source, R.id.tv_realSteelGrade, "field 'tv_realSteelGrade'", TextView.class);
    target.tv_directionCard = Utils.findRequiredViewAsType(source, R.id.tv_directionCard, "field 'tv_directionCard'", TextView.class);
    target.relat_directionCard = Utils.findRequiredViewAsType(source, R.id.relat_directionCard, "field 'relat_directionCard'", RelativeLayout.class);
    target.tv_totalGasCount = Utils.findRequiredViewAsType(source, R.id.tv_totalGasCount, "field 'tv_totalGasCount'", TextView.class);
    target.relat_totalGasCount = Utils.findRequiredViewAsType(source, R.id.relat_totalGasCount, "field 'relat_totalGasCount'", RelativeLayout.class);
    target.tv_meterRemainVolume = Utils.findRequiredViewAsType(source, R.id.tv_meterRemainVolume, "field 'tv_meterRemainVolume'", TextView.class);
    target.relat_meterRemainVolume = Utils.findRequiredViewAsType(source, R.id.relat_meterRemainVolume, "field 'relat_meterRemainVolume'", RelativeLayout.class);
    target.tv_lastReadMeteraNumber = Utils.findRequiredViewAsType(source, R.id.tv_lastReadMeteraNumber, "field 'tv_lastReadMeteraNumber'", TextView.class);
    target.tv_lastCheckMeter = Utils.findRequiredViewAsType(source, R.id.tv_lastCheckMeter, "field 'tv_lastCheckMeter'", TextView.class);
    target.relat_accountBalance = Utils.findRequiredViewAsType(source, R.id.relat_accountBalance, "field 'relat_accountBalance'", RelativeLayout.class);
    target.tv_accountBalance = Utils.findRequiredViewAsType(source, R.id.tv_accountBalance, "field 'tv_accountBalance'", TextView.class);
    target.lin_more = Utils.findRequiredViewAsType(source, R.id.lin_more, "field 'lin_more'", LinearLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    // These three EditText fields are input boxes, unlike the TextView fields around them, which
    // only show values.
    target.et_baseMeterBase = Utils.findRequiredViewAsType(source, R.id.et_baseMeterBase, "field 'et_baseMeterBase'", EditText.class);
    target.et_elecMeterRemainVolume = Utils.findRequiredViewAsType(source, R.id.et_elecMeterRemainVolume, "field 'et_elecMeterRemainVolume'", EditText.class);
    target.et_elecMeterBase = Utils.findRequiredViewAsType(source, R.id.et_elecMeterBase, "field 'et_elecMeterBase'", EditText.class);
    target.tv_thisUseNum = Utils.findRequiredViewAsType(source, R.id.tv_thisUseNum, "field 'tv_thisUseNum'", TextView.class);
    target.relat_thisUseNum = Utils.findRequiredViewAsType(source, R.id.relat_thisUseNum, "field 'relat_thisUseNum'", RelativeLayout.class);
    target.relat_elecMeterRemainVolume = Utils.findRequiredViewAsType(source, R.id.relat_elecMeterRemainVolume, "field 'relat_elecMeterRemainVolume'", RelativeLayout.class);
    target.relat_elecMeterBase = Utils.findRequiredViewAsType(source, R.id.relat_elecMeterBase, "field 'relat_elecMeterBase'", RelativeLayout.class);
    // The right-hand TextView is the last binding; any new field added above needs a matching null
    // in unbind.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local so the fields can still be cleared after this.target is set
    // to null.
    MeterMessageCardActivity target = this.target;
    // A repeated unbind fails fast instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this object's reference to the activity before clearing its fields.
    this.target = null;

    // After these assignments, activity code that reads any of these fields gets null and throws
    // NullPointerException when it calls a method on it.
    target.incrementLayout = null;
    target.mete_type = null;
    target.tv_realSteelGrade = null;
    target.tv_directionCard = null;
    target.relat_directionCard = null;
    target.tv_totalGasCount = null;
    target.relat_totalGasCount = null;
    target.tv_meterRemainVolume = null;
    target.relat_meterRemainVolume = null;
    target.tv_lastReadMeteraNumber = null;
    target.tv_lastCheckMeter = null;
    target.relat_accountBalance = null;
    target.tv_accountBalance = null;
    target.lin_more = null;
    target.btnSure = null;
    target.et_baseMeterBase = null;
    target.et_elecMeterRemainVolume = null;
    target.et_elecMeterBase = null;
    target.tv_thisUseNum = null;
    target.relat_thisUseNum = null;
    target.relat_elecMeterRemainVolume = null;
    target.relat_elecMeterBase = null;
    // Clears the same fields the constructor set, in the same order.
    target.tv_right = null;
  }
}
