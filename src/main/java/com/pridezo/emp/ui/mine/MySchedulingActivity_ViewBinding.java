/*
 * Fills MySchedulingActivity's three view fields with views found by id under a source view, which
 * is the window's decor view unless one is passed in. unbind nulls those fields again.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.EcejTabLayout;
import com.pridezo.emp.widgets.XViewPager;

public class MySchedulingActivity_ViewBinding implements Unbinder {
  private MySchedulingActivity target;

  public MySchedulingActivity_ViewBinding(MySchedulingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySchedulingActivity_ViewBinding(MySchedulingActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view's class doesn't match, and the quoted
    // text names the field in that error.
    target.tblTab = Utils.findRequiredViewAsType(source, R.id.tblTab, "field 'tblTab'", EcejTabLayout.class);
    target.vpTime = Utils.findRequiredViewAsType(source, R.id.vpTime, "field 'vpTime'", XViewPager.class);
    target.llLoadingTargetView = Utils.findRequiredViewAsType(source, R.id.llLoadingTargetView, "field 'llLoadingTargetView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySchedulingActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTab = null;
    target.vpTime = null;
    target.llLoadingTargetView = null;
  }
}
