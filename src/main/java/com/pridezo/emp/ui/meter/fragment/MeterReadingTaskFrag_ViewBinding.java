/*
 * Binds seven annotated view fields of MeterReadingTaskFrag from the inflated view and sets them
 * back to null when unbound. The constructor fills every field in one pass, and unbind can run
 * once only.
 */
package com.pridezo.emp.ui.meter.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MeterReadingTaskFrag_ViewBinding implements Unbinder {
  private MeterReadingTaskFrag target;

  public MeterReadingTaskFrag_ViewBinding(MeterReadingTaskFrag target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // has another view type.
    target.frame_right_layout = Utils.findRequiredViewAsType(source, R.id.frame_right_layout, "field 'frame_right_layout'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.lin_new_task = Utils.findRequiredViewAsType(source, R.id.lin_new_task, "field 'lin_new_task'", LinearLayout.class);
    target.tv_new_task = Utils.findRequiredViewAsType(source, R.id.tv_new_task, "field 'tv_new_task'", TextView.class);
    target.tvNoTask = Utils.findRequiredViewAsType(source, R.id.tvNoTask, "field 'tvNoTask'", TextView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.list_readMeterTask = Utils.findRequiredViewAsType(source, R.id.list_readMeterTask, "field 'list_readMeterTask'", ListView.class);
  }

  @Override
  public void unbind() {
    MeterReadingTaskFrag target = this.target;
    // Calling unbind a second time throws, since the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment must not touch them after unbind.
    target.frame_right_layout = null;
    target.drawerLayout = null;
    target.lin_new_task = null;
    target.tv_new_task = null;
    target.tvNoTask = null;
    target.ptrClassicFrameLayout = null;
    target.list_readMeterTask = null;
  }
}
