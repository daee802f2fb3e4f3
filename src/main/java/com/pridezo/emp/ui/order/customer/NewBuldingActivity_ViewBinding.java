/*
 * Wires NewBuldingActivity's four annotated view fields to layout views found by id, failing if
 * any id is missing or has the wrong type. unbind() clears those fields and refuses a second call.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ColorTextView;

public class NewBuldingActivity_ViewBinding implements Unbinder {
  private NewBuldingActivity target;

  public NewBuldingActivity_ViewBinding(NewBuldingActivity target) {
    // With no source view given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewBuldingActivity_ViewBinding(NewBuldingActivity target, View source) {
    this.target = target;

    target.btnBuilding = Utils.findRequiredViewAsType(source, R.id.btnBuilding, "field 'btnBuilding'", Button.class);
    target.etBuilding = Utils.findRequiredViewAsType(source, R.id.tv_bulding, "field 'etBuilding'", EditText.class);
    target.mBuildingUnit = Utils.findRequiredViewAsType(source, R.id.rly_bulding_unit, "field 'mBuildingUnit'", RelativeLayout.class);
    target.mTvBuildingUniti = Utils.findRequiredViewAsType(source, R.id.tv_bulding_unit, "field 'mTvBuildingUniti'", ColorTextView.class);
  }

  @Override
  public void unbind() {
    NewBuldingActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBuilding = null;
    target.etBuilding = null;
    target.mBuildingUnit = null;
    target.mTvBuildingUniti = null;
  }
}
