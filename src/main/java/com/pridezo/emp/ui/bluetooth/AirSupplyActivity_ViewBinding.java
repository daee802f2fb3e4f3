/*
 * Binds the activity's ten annotated view fields to views found under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root, so it
 * must run after the content view is set. Each lookup fails at once, naming the field, when an id
 * is missing or of the wrong type. unbind clears the stored target first and throws if it is
 * called a second time.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AirSupplyActivity_ViewBinding implements Unbinder {
  private AirSupplyActivity target;

  public AirSupplyActivity_ViewBinding(AirSupplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirSupplyActivity_ViewBinding(AirSupplyActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so a change to a view's type must be made in
    // both the layout and the field.
    target.rlAddAirReason = Utils.findRequiredViewAsType(source, R.id.rlAddAirReason, "field 'rlAddAirReason'", RelativeLayout.class);
    target.tvAddAirReason = Utils.findRequiredViewAsType(source, R.id.tvAddAirReason, "field 'tvAddAirReason'", TextView.class);
    target.edRemarkContent = Utils.findRequiredViewAsType(source, R.id.edRemarkContent, "field 'edRemarkContent'", EditText.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tvRemarkContent, "field 'tvRemarkContent'", TextView.class);
    target.rlWordOrder = Utils.findRequiredViewAsType(source, R.id.rlWordOrder, "field 'rlWordOrder'", RelativeLayout.class);
    target.tvUserOrderNo = Utils.findRequiredViewAsType(source, R.id.tvUserOrderNo, "field 'tvUserOrderNo'", TextView.class);
    target.etAddAirCount = Utils.findRequiredViewAsType(source, R.id.etAddAirCount, "field 'etAddAirCount'", EditText.class);
    target.btnAddAir = Utils.findRequiredViewAsType(source, R.id.btnAddAir, "field 'btnAddAir'", Button.class);
    target.rlAddAirMoney = Utils.findRequiredViewAsType(source, R.id.rlAddAirMoney, "field 'rlAddAirMoney'", RelativeLayout.class);
    target.svCount = Utils.findRequiredViewAsType(source, R.id.svCount, "field 'svCount'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AirSupplyActivity target = this.target;
    // A second call finds the target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views releases them from the activity; any code that touches these fields
    // afterwards gets null.
    target.rlAddAirReason = null;
    target.tvAddAirReason = null;
    target.edRemarkContent = null;
    target.tvRemarkContent = null;
    target.rlWordOrder = null;
    target.tvUserOrderNo = null;
    target.etAddAirCount = null;
    target.btnAddAir = null;
    target.rlAddAirMoney = null;
    target.svCount = null;
  }
}
