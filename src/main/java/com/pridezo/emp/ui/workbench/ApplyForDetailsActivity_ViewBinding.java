/*
 * Binds the item list, confirm button and bottom bar of ApplyForDetailsActivity by resource id,
 * and unbind() clears them again; a second unbind() throws IllegalStateException.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ApplyForDetailsActivity_ViewBinding implements Unbinder {
  private ApplyForDetailsActivity target;

  public ApplyForDetailsActivity_ViewBinding(ApplyForDetailsActivity target) {
    // Without a source view, lookups start at the window's decor view, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForDetailsActivity_ViewBinding(ApplyForDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.listAppltDetails = Utils.findRequiredViewAsType(source, R.id.list_apply_details, "field 'listAppltDetails'", ListView.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyForDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listAppltDetails = null;
    target.btn_sure = null;
    target.lin_bottom = null;
  }
}
