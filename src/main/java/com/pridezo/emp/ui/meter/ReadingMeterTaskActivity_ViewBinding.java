/*
 * Binds eight fields of ReadingMeterTaskActivity to views looked up by id. Each lookup fails when
 * its view is missing or has another type. The views come from the source view given, or from the
 * window's decor view when only the activity is passed. unbind clears the same fields and the
 * stored target.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ReadingMeterTaskActivity_ViewBinding implements Unbinder {
  private ReadingMeterTaskActivity target;

  /**
   * Looks up from the whole window, so the content view must already be set.
   */
  public ReadingMeterTaskActivity_ViewBinding(ReadingMeterTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadingMeterTaskActivity_ViewBinding(ReadingMeterTaskActivity target, View source) {
    this.target = target;

    target.frame_right_layout = Utils.findRequiredViewAsType(source, R.id.frame_right_layout, "field 'frame_right_layout'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
    target.lin_new_task = Utils.findRequiredViewAsType(source, R.id.lin_new_task, "field 'lin_new_task'", LinearLayout.class);
    target.tv_new_task = Utils.findRequiredViewAsType(source, R.id.tv_new_task, "field 'tv_new_task'", TextView.class);
    target.tvNoTask = Utils.findRequiredViewAsType(source, R.id.tvNoTask, "field 'tvNoTask'", TextView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.list_readMeterTask = Utils.findRequiredViewAsType(source, R.id.list_readMeterTask, "field 'list_readMeterTask'", ListView.class);
  }

  @Override
  public void unbind() {
    ReadingMeterTaskActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbinding.
    target.frame_right_layout = null;
    target.drawerLayout = null;
    target.imgbtnRight = null;
    target.lin_new_task = null;
    target.tv_new_task = null;
    target.tvNoTask = null;
    target.ptrClassicFrameLayout = null;
    target.list_readMeterTask = null;
  }
}
