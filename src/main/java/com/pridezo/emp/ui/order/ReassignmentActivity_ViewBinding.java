/*
 * Connects the layout views to ReassignmentActivity's thirteen annotated fields, and clears them
 * again on unbind. Each view is found by id and checked against the field's type.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.ColorTextView;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class ReassignmentActivity_ViewBinding implements Unbinder {
  private ReassignmentActivity target;

  /**
   * Binding against the window's decor view lets the lookups search the whole activity layout.
   */
  public ReassignmentActivity_ViewBinding(ReassignmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReassignmentActivity_ViewBinding(ReassignmentActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a view id that is missing or of the wrong type fails at once
    // with an exception naming the field, instead of leaving the field null.
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", ScrollView.class);
    target.lvChange = Utils.findRequiredViewAsType(source, R.id.lvChange, "field 'lvChange'", ListViewForScrollView.class);
    target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
    target.rlServiceCategory = Utils.findRequiredViewAsType(source, R.id.rlServiceCategory, "field 'rlServiceCategory'", RelativeLayout.class);
    target.tvServiceCategory = Utils.findRequiredViewAsType(source, R.id.tvServiceCategory, "field 'tvServiceCategory'", ColorTextView.class);
    target.imgServiceCategoryRight = Utils.findRequiredViewAsType(source, R.id.imgServiceCategoryRight, "field 'imgServiceCategoryRight'", ImageView.class);
    target.rlDoorTime = Utils.findRequiredViewAsType(source, R.id.rlDoorTime, "field 'rlDoorTime'", RelativeLayout.class);
    target.tvDoorTime = Utils.findRequiredViewAsType(source, R.id.tvDoorTime, "field 'tvDoorTime'", ColorTextView.class);
    target.rlDoorMaster = Utils.findRequiredViewAsType(source, R.id.rlDoorMaster, "field 'rlDoorMaster'", RelativeLayout.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
    target.tvDoorMaster = Utils.findRequiredViewAsType(source, R.id.tvDoorMaster, "field 'tvDoorMaster'", ColorTextView.class);
    target.btnReassignment = Utils.findRequiredViewAsType(source, R.id.btnReassignment, "field 'btnReassignment'", Button.class);
  }

  @Override
  public void unbind() {
    ReassignmentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binder no longer refers to the activity once it is
    // unbound.
    this.target = null;

    target.imgbtnBack = null;
    target.loadingTargetView = null;
    target.lvChange = null;
    target.restrictEditTextView = null;
    target.rlServiceCategory = null;
    target.tvServiceCategory = null;
    target.imgServiceCategoryRight = null;
    target.rlDoorTime = null;
    target.tvDoorTime = null;
    target.rlDoorMaster = null;
    target.imgPhone = null;
    target.tvDoorMaster = null;
    target.btnReassignment = null;
  }
}
