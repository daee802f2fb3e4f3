/*
 * Binds TightnessReportActivity's single ScrollView field by looking up R.id.llayout_content in a
 * source view, and clears that field again on unbind.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class TightnessReportActivity_ViewBinding implements Unbinder {
  private TightnessReportActivity target;

  public TightnessReportActivity_ViewBinding(TightnessReportActivity target) {
    // This form searches the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TightnessReportActivity_ViewBinding(TightnessReportActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view found is not a ScrollView.
    target.llayout_content = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'llayout_content'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TightnessReportActivity target = this.target;
    // unbind can run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_content = null;
  }
}
