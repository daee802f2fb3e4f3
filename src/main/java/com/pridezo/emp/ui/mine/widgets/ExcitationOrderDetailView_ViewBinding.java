/*
 * Finds ExcitationOrderDetailView's list and no-data text in a source view, assigns them to the
 * view's fields, and nulls them on unbind. With one argument, the target also serves as the
 * source, as ButterKnife.bind(this, this) in the view uses it.
 */
package com.pridezo.emp.ui.mine.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ExcitationOrderDetailView_ViewBinding implements Unbinder {
  private ExcitationOrderDetailView target;

  public ExcitationOrderDetailView_ViewBinding(ExcitationOrderDetailView target) {
    this(target, target);
  }

  public ExcitationOrderDetailView_ViewBinding(ExcitationOrderDetailView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.rcview_excitation_order_detail = Utils.findRequiredViewAsType(source, R.id.rcview_excitation_order_detail, "field 'rcview_excitation_order_detail'", RecyclerView.class);
    target.tv_excitation_order_no_data = Utils.findRequiredViewAsType(source, R.id.tv_excitation_order_no_data, "field 'tv_excitation_order_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ExcitationOrderDetailView target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcview_excitation_order_detail = null;
    target.tv_excitation_order_no_data = null;
  }
}
