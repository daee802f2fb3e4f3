/*
 * Binds the two views of ReductionReasonActivity by resource id and clears them again on unbind.
 * The one-argument constructor looks them up from the activity window's decor view.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ReductionReasonActivity_ViewBinding implements Unbinder {
  private ReductionReasonActivity target;

  public ReductionReasonActivity_ViewBinding(ReductionReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReductionReasonActivity_ViewBinding(ReductionReasonActivity target, View source) {
    this.target = target;

    target.reduction_reason_rview = Utils.findRequiredViewAsType(source, R.id.reduction_reason_rview, "field 'reduction_reason_rview'", RecyclerView.class);
    target.reduction_reason_submit = Utils.findRequiredViewAsType(source, R.id.reduction_reason_submit, "field 'reduction_reason_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ReductionReasonActivity target = this.target;
    // A second unbind finds target already null and throws, because the fields were cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reduction_reason_rview = null;
    target.reduction_reason_submit = null;
  }
}
