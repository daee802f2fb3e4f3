/*
 * Generated ButterKnife binding that finds the pager and both tab labels by id and stores them in
 * the activity's fields; unbind sets them back to null.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XViewPager;

public class SpecialTaskActivity_ViewBinding implements Unbinder {
  private SpecialTaskActivity target;

  public SpecialTaskActivity_ViewBinding(SpecialTaskActivity target) {
    // When no root view is given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialTaskActivity_ViewBinding(SpecialTaskActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.xvpContainer, "field 'mViewPager'", XViewPager.class);
    target.tv_taskBill = Utils.findRequiredViewAsType(source, R.id.tv_taskBill, "field 'tv_taskBill'", TextView.class);
    target.tv_myPlan = Utils.findRequiredViewAsType(source, R.id.tv_myPlan, "field 'tv_myPlan'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialTaskActivity target = this.target;
    // Unbinding twice throws, since the first call clears the stored activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_taskBill = null;
    target.tv_myPlan = null;
  }
}
