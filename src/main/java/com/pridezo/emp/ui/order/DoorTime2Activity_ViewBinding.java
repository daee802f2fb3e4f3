/*
 * Fills the activity's three bound view fields by resource ID and clears them again on unbind.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.EcejTabLayout;

public class DoorTime2Activity_ViewBinding implements Unbinder {
  private DoorTime2Activity target;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity layout.
   */
  public DoorTime2Activity_ViewBinding(DoorTime2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorTime2Activity_ViewBinding(DoorTime2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type. The quoted text
    // names the field in that error.
    target.llLoadingTargetView = Utils.findRequiredViewAsType(source, R.id.llLoadingTargetView, "field 'llLoadingTargetView'", LinearLayout.class);
    target.tblTab = Utils.findRequiredViewAsType(source, R.id.tblTab, "field 'tblTab'", EcejTabLayout.class);
    target.vpTime = Utils.findRequiredViewAsType(source, R.id.vpTime, "field 'vpTime'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DoorTime2Activity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoadingTargetView = null;
    target.tblTab = null;
    target.vpTime = null;
  }
}
