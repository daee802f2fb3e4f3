/*
 * ButterKnife binding for MeterTaskCountActivity. The constructor finds the four text views by id
 * in a source view and stores them in the activity's fields. unbind clears those fields and the
 * held activity reference, so a second unbind throws.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MeterTaskCountActivity_ViewBinding implements Unbinder {
  private MeterTaskCountActivity target;

  public MeterTaskCountActivity_ViewBinding(MeterTaskCountActivity target) {
    // With no source given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeterTaskCountActivity_ViewBinding(MeterTaskCountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
    // layout must contain all four.
    target.tv_not_done = Utils.findRequiredViewAsType(source, R.id.tv_not_done, "field 'tv_not_done'", TextView.class);
    target.tv_hava_plan = Utils.findRequiredViewAsType(source, R.id.tv_hava_plan, "field 'tv_hava_plan'", TextView.class);
    target.tv_not_plan = Utils.findRequiredViewAsType(source, R.id.tv_not_plan, "field 'tv_not_plan'", TextView.class);
    target.tv_do_plan = Utils.findRequiredViewAsType(source, R.id.tv_do_plan, "field 'tv_do_plan'", TextView.class);
  }

  @Override
  public void unbind() {
    MeterTaskCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_not_done = null;
    target.tv_hava_plan = null;
    target.tv_not_plan = null;
    target.tv_do_plan = null;
  }
}
