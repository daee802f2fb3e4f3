/*
 * Binds the income screen's year label, year picker, list and pull-to-refresh frame from its
 * layout into its fields, and nulls them on unbind.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 我的收入
 */
public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // Searches the activity's decor view, so each required id must exist in the content layout or
    // binding fails.
    this(target, target.getWindow().getDecorView());
  }

  public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.llYear = Utils.findRequiredViewAsType(source, R.id.llYear, "field 'llYear'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    MyIncomeActivity target = this.target;
    // Unbinding twice throws, because the first call clears target before it nulls the four
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.llYear = null;
    target.listView = null;
    target.ptrClassicFrameLayout = null;
  }
}
