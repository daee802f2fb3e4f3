/*
 * Binds each view field of DisassembledTableActivity to its layout id and clears those fields on
 * unbind. The one-argument constructor searches the window's decor view, while the other searches
 * a given root. Butter Knife's findRequiredViewAsType fails when a required id is missing or has
 * another view type. unbind nulls every bound field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.pridezo.emp.ui.order.details.operatable;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;

public class DisassembledTableActivity_ViewBinding implements Unbinder {
  private DisassembledTableActivity target;

  public DisassembledTableActivity_ViewBinding(DisassembledTableActivity target) {
    // Uses the decor view, so the activity's content must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DisassembledTableActivity_ViewBinding(DisassembledTableActivity target, View source) {
    this.target = target;

    target.tv_lastReading = Utils.findRequiredViewAsType(source, R.id.tv_lastReading, "field 'tv_lastReading'", TextView.class);
    // The field name and layout id differ here: et_thisReading maps to R.id.this_reading.
    target.et_thisReading = Utils.findRequiredViewAsType(source, R.id.this_reading, "field 'et_thisReading'", EditText.class);
    target.edit_elecMeterRemainVolume = Utils.findRequiredViewAsType(source, R.id.edit_elecMeterRemainVolume, "field 'edit_elecMeterRemainVolume'", EditText.class);
    target.relat_elecMeterRemainVolume = Utils.findRequiredViewAsType(source, R.id.relat_elecMeterRemainVolume, "field 'relat_elecMeterRemainVolume'", RelativeLayout.class);
    target.edit_elecMeterBase = Utils.findRequiredViewAsType(source, R.id.edit_elecMeterBase, "field 'edit_elecMeterBase'", EditText.class);
    target.relat_elecMeterBase = Utils.findRequiredViewAsType(source, R.id.relat_elecMeterBase, "field 'relat_elecMeterBase'", RelativeLayout.class);
    target.relat_settledType = Utils.findRequiredViewAsType(source, R.id.relat_settledType, "field 'relat_settledType'", RelativeLayout.class);
    target.tv_settledType = Utils.findRequiredViewAsType(source, R.id.tv_settledType, "field 'tv_settledType'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.et_settledAmount = Utils.findRequiredViewAsType(source, R.id.et_settledAmount, "field 'et_settledAmount'", EditText.class);
    target.relat_dismantleReason = Utils.findRequiredViewAsType(source, R.id.relat_dismantleReason, "field 'relat_dismantleReason'", RelativeLayout.class);
    target.tv_dismantleReason = Utils.findRequiredViewAsType(source, R.id.tv_dismantleReason, "field 'tv_dismantleReason'", TextView.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    // The photo grid is bound last; initViewsAndEvents configures it.
    target.incrementLayout = Utils.findRequiredViewAsType(source, R.id.il_layout, "field 'incrementLayout'", IncrementLayout.class);
  }

  @Override
  public void unbind() {
    DisassembledTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast at the check above.
    this.target = null;

    target.tv_lastReading = null;
    target.et_thisReading = null;
    target.edit_elecMeterRemainVolume = null;
    target.relat_elecMeterRemainVolume = null;
    target.edit_elecMeterBase = null;
    target.relat_elecMeterBase = null;
    target.relat_settledType = null;
    target.tv_settledType = null;
    target.tv_count = null;
    target.et_settledAmount = null;
    target.relat_dismantleReason = null;
    target.tv_dismantleReason = null;
    target.btnCancleOrder = null;
    target.incrementLayout = null;
  }
}
