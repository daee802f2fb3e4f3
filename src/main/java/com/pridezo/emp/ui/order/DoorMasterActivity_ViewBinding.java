/*
 * Finds the six views that the door master screen uses and assigns them to its fields. Unbind
 * nulls them again. Both divider lines are taken as plain Views, while the label, scroll container
 * and two grids are checked against their field types.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.MGridView;

public class DoorMasterActivity_ViewBinding implements Unbinder {
  private DoorMasterActivity target;

  /**
   * Searches the window's decor view, so it needs the activity's content view to be set first.
   */
  public DoorMasterActivity_ViewBinding(DoorMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorMasterActivity_ViewBinding(DoorMasterActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", ScrollView.class);
    // The divider line is found without a type check, because the activity only changes its
    // visibility.
    target.vLineInTheClassMaster = Utils.findRequiredView(source, R.id.vLineInTheClassMaster, "field 'vLineInTheClassMaster'");
    target.gvInTheClassMaster = Utils.findRequiredViewAsType(source, R.id.gvInTheClassMaster, "field 'gvInTheClassMaster'", MGridView.class);
    target.vLineNotInClassMaster = Utils.findRequiredView(source, R.id.vLineNotInClassMaster, "field 'vLineNotInClassMaster'");
    target.gvNotInClassMaster = Utils.findRequiredViewAsType(source, R.id.gvNotInClassMaster, "field 'gvNotInClassMaster'", MGridView.class);
  }

  @Override
  public void unbind() {
    DoorMasterActivity target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.loadingTargetView = null;
    target.vLineInTheClassMaster = null;
    target.gvInTheClassMaster = null;
    target.vLineNotInClassMaster = null;
    target.gvNotInClassMaster = null;
  }
}
