/*
 * Connects the MySchedulingFrag view fields to views found in an inflated layout, and clears them
 * again. The constructor assigns every field from source; unbind nulls the same fields and drops
 * target.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MySchedulingFrag_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private MySchedulingFrag target;

  public MySchedulingFrag_ViewBinding(MySchedulingFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, naming the
    // field in the message.
    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", RelativeLayout.class);
    target.tvMasterRecord = Utils.findRequiredViewAsType(source, R.id.tvMasterRecord, "field 'tvMasterRecord'", TextView.class);
    target.tvOwnRecord = Utils.findRequiredViewAsType(source, R.id.tvOwnRecord, "field 'tvOwnRecord'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.llCancelOrSave = Utils.findRequiredViewAsType(source, R.id.llCancelOrSave, "field 'llCancelOrSave'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.llScheduling = Utils.findRequiredViewAsType(source, R.id.llScheduling, "field 'llScheduling'", LinearLayout.class);
    target.tvCancelScheduling = Utils.findRequiredViewAsType(source, R.id.tvCancelScheduling, "field 'tvCancelScheduling'", TextView.class);
    target.tvAddScheduling = Utils.findRequiredViewAsType(source, R.id.tvAddScheduling, "field 'tvAddScheduling'", TextView.class);
    target.gvGridView = Utils.findRequiredViewAsType(source, R.id.gvGridView, "field 'gvGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    MySchedulingFrag target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingTargetView = null;
    target.tvMasterRecord = null;
    target.tvOwnRecord = null;
    target.tvInfo = null;
    target.llCancelOrSave = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.llScheduling = null;
    target.tvCancelScheduling = null;
    target.tvAddScheduling = null;
    target.gvGridView = null;
  }
}
