/*
 * Fills the fragment's eight view fields from the inflated layout, and unbind sets them back to
 * null.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class FormulateMeterPlanFrag_ViewBinding implements Unbinder {
  private FormulateMeterPlanFrag target;

  public FormulateMeterPlanFrag_ViewBinding(FormulateMeterPlanFrag target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field text is used in
    // the error raised when the view is missing or of another type.
    target.tvTotalPlan = Utils.findRequiredViewAsType(source, R.id.tvTotalPlan, "field 'tvTotalPlan'", TextView.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tvCompleted, "field 'tvCompleted'", TextView.class);
    target.tvToBeCompleted = Utils.findRequiredViewAsType(source, R.id.tvToBeCompleted, "field 'tvToBeCompleted'", TextView.class);
    target.llSelectedTask = Utils.findRequiredViewAsType(source, R.id.llSelectedTask, "field 'llSelectedTask'", LinearLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.lvSelectedTask = Utils.findRequiredViewAsType(source, R.id.lvSelectedTask, "field 'lvSelectedTask'", ListView.class);
    target.llSelectTask = Utils.findRequiredViewAsType(source, R.id.llSelectTask, "field 'llSelectTask'", LinearLayout.class);
    target.lvSelectTask = Utils.findRequiredViewAsType(source, R.id.lvSelectTask, "field 'lvSelectTask'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    FormulateMeterPlanFrag target = this.target;
    // A second unbind throws, because target is cleared on the first. The fields are nulled so the
    // fragment keeps no views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPlan = null;
    target.tvCompleted = null;
    target.tvToBeCompleted = null;
    target.llSelectedTask = null;
    target.tvEdit = null;
    target.lvSelectedTask = null;
    target.llSelectTask = null;
    target.lvSelectTask = null;
  }
}
