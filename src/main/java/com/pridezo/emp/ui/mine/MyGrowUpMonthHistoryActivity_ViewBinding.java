/*
 * Binds llRoot and lvHistroy from the activity's layout for Butterknife and clears them on unbind.
 * A missing view fails at bind time, and a second unbind throws.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MyGrowUpMonthHistoryActivity_ViewBinding implements Unbinder {
  private MyGrowUpMonthHistoryActivity target;

  public MyGrowUpMonthHistoryActivity_ViewBinding(MyGrowUpMonthHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGrowUpMonthHistoryActivity_ViewBinding(MyGrowUpMonthHistoryActivity target,
      View source) {
    this.target = target;

    // llRoot is looked up as a plain View with no type check, since the field is declared as View.
    target.llRoot = Utils.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.lvHistroy = Utils.findRequiredViewAsType(source, R.id.lvHistroy, "field 'lvHistroy'", ListView.class);
  }

  @Override
  public void unbind() {
    MyGrowUpMonthHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.lvHistroy = null;
  }
}
