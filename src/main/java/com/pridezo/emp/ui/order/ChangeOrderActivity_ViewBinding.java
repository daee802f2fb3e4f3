/*
 * Binds ChangeOrderActivity's view fields to views found by id in its layout, and clears them all
 * again in unbind. The constructor must finish before the activity reads any of these fields, and
 * unbind may run only once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.ListViewForScrollView;

/**
 * Holds the activity only between construction and unbind, so a cleared binding keeps no reference
 * to it.
 */
public class ChangeOrderActivity_ViewBinding implements Unbinder {
  private ChangeOrderActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set before
   * this binding is created, or no lookup can find its view.
   */
  public ChangeOrderActivity_ViewBinding(ChangeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every field in turn; each lookup fails with an exception if the id is absent or the
   * view has another type, and the quoted field name goes into that error message.
   */
  public ChangeOrderActivity_ViewBinding(ChangeOrderActivity target, View source) {
    this.target = target;

    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", ScrollView.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.lv_change = Utils.findRequiredViewAsType(source, R.id.lv_change, "field 'lv_change'", ListViewForScrollView.class);
    target.llOverman = Utils.findRequiredViewAsType(source, R.id.llOverman, "field 'llOverman'", LinearLayout.class);
    target.lv_overman = Utils.findRequiredViewAsType(source, R.id.lv_overman, "field 'lv_overman'", ListViewForScrollView.class);
    target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
    target.rlDoorTime = Utils.findRequiredViewAsType(source, R.id.rlDoorTime, "field 'rlDoorTime'", RelativeLayout.class);
    target.tvDoorTime = Utils.findRequiredViewAsType(source, R.id.tvDoorTime, "field 'tvDoorTime'", TextView.class);
    target.rly_category = Utils.findRequiredViewAsType(source, R.id.rly_category, "field 'rly_category'", RelativeLayout.class);
    target.tvServiceCategory = Utils.findRequiredViewAsType(source, R.id.tvServiceCategory, "field 'tvServiceCategory'", TextView.class);
    target.ivRightServiceCategory = Utils.findRequiredViewAsType(source, R.id.ivRightServiceCategory, "field 'ivRightServiceCategory'", ImageView.class);
    target.cbMyself = Utils.findRequiredViewAsType(source, R.id.cbMyself, "field 'cbMyself'", CheckBox.class);
    target.cbPlotfrom = Utils.findRequiredViewAsType(source, R.id.cbPlotfrom, "field 'cbPlotfrom'", CheckBox.class);
    target.ll_myself = Utils.findRequiredViewAsType(source, R.id.ll_myself, "field 'll_myself'", LinearLayout.class);
    target.ll_plotfrom = Utils.findRequiredViewAsType(source, R.id.ll_plotfrom, "field 'll_plotfrom'", LinearLayout.class);
    target.tv_object_title = Utils.findRequiredViewAsType(source, R.id.tv_object_title, "field 'tv_object_title'", TextView.class);
    target.btnChangeOrder = Utils.findRequiredViewAsType(source, R.id.btnChangeOrder, "field 'btnChangeOrder'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeOrderActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field that the constructor set, so the activity no longer holds its views after
    // unbind.
    target.loadingTargetView = null;
    target.imgbtnBack = null;
    target.lv_change = null;
    target.llOverman = null;
    target.lv_overman = null;
    target.restrictEditTextView = null;
    target.rlDoorTime = null;
    target.tvDoorTime = null;
    target.rly_category = null;
    target.tvServiceCategory = null;
    target.ivRightServiceCategory = null;
    target.cbMyself = null;
    target.cbPlotfrom = null;
    target.ll_myself = null;
    target.ll_plotfrom = null;
    target.tv_object_title = null;
    target.btnChangeOrder = null;
  }
}
