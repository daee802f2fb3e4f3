/*
 * Fills MeterReadingPlanActivity's four view fields by id from a view tree and clears them on
 * unbind, which may run only once.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.MGridView;

public class MeterReadingPlanActivity_ViewBinding implements Unbinder {
  private MeterReadingPlanActivity target;

  public MeterReadingPlanActivity_ViewBinding(MeterReadingPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a view of another type throws with the quoted
   * field name.
   */
  public MeterReadingPlanActivity_ViewBinding(MeterReadingPlanActivity target, View source) {
    this.target = target;

    target.lly = Utils.findRequiredViewAsType(source, R.id.lly, "field 'lly'", LinearLayout.class);
    target.tv_dai_plan = Utils.findRequiredViewAsType(source, R.id.tv_dai_plan, "field 'tv_dai_plan'", TextView.class);
    target.tv_yi_plan = Utils.findRequiredViewAsType(source, R.id.tv_yi_plan, "field 'tv_yi_plan'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gridView'", MGridView.class);
  }

  /**
   * Clearing target first makes a second unbind throw.
   */
  @Override
  public void unbind() {
    MeterReadingPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lly = null;
    target.tv_dai_plan = null;
    target.tv_yi_plan = null;
    target.gridView = null;
  }
}
