/*
 * Assigns WorkbenchFrag's title views and six MGridView fields from a given root view, each looked
 * up by resource id as a required view of the stated type, and unbind nulls them all. No click
 * listeners are attached, so unbinding only clears references, and target is held only until then.
 */
package com.pridezo.emp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.MGridView;

public class WorkbenchFrag_ViewBinding implements Unbinder {
  private WorkbenchFrag target;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction fail rather
   * than leave a field null.
   */
  public WorkbenchFrag_ViewBinding(WorkbenchFrag target, View source) {
    this.target = target;

    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.gridMaterialManager = Utils.findRequiredViewAsType(source, R.id.grid_material_manager, "field 'gridMaterialManager'", MGridView.class);
    target.gridTaskManager = Utils.findRequiredViewAsType(source, R.id.grid_task_manager, "field 'gridTaskManager'", MGridView.class);
    target.gridTools = Utils.findRequiredViewAsType(source, R.id.grid_tools, "field 'gridTools'", MGridView.class);
    target.gridYyt = Utils.findRequiredViewAsType(source, R.id.grid_yyt, "field 'gridYyt'", MGridView.class);
    target.grid_third = Utils.findRequiredViewAsType(source, R.id.grid_third, "field 'grid_third'", MGridView.class);
    target.grid_information = Utils.findRequiredViewAsType(source, R.id.grid_information, "field 'grid_information'", MGridView.class);
  }

  @Override
  public void unbind() {
    WorkbenchFrag target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.tvTitle = null;
    target.gridMaterialManager = null;
    target.gridTaskManager = null;
    target.gridTools = null;
    target.gridYyt = null;
    target.grid_third = null;
    target.grid_information = null;
  }
}
