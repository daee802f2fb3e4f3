/*
 * Binds the fragment's grid field from the given root view and sets it back to null on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class DoorTime2Frag_ViewBinding implements Unbinder {
  private DoorTime2Frag target;

  public DoorTime2Frag_ViewBinding(DoorTime2Frag target, View source) {
    this.target = target;

    target.gvGridView = Utils.findRequiredViewAsType(source, R.id.gvGridView, "field 'gvGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    DoorTime2Frag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvGridView = null;
  }
}
