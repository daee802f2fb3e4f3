/*
 * Binds ApplyForMaterialOrderActivity's four view fields by ID, from the window's decor view or
 * from a given root, and sets them back to null on unbind, following the ButterKnife binding
 * pattern.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ApplyForMaterialOrderActivity_ViewBinding implements Unbinder {
  private ApplyForMaterialOrderActivity target;

  /**
   * Uses the window's decor view as root, so the content view must be set before binding.
   */
  public ApplyForMaterialOrderActivity_ViewBinding(ApplyForMaterialOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForMaterialOrderActivity_ViewBinding(ApplyForMaterialOrderActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is absent or the view has another type, naming the
    // field in its message.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.list_search_material, "field 'expandableListView'", ExpandableListView.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_btnConfirm = Utils.findRequiredViewAsType(source, R.id.tv_btnConfirm, "field 'tv_btnConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyForMaterialOrderActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.imgbtnBack = null;
    target.tv_count = null;
    target.tv_btnConfirm = null;
  }
}
