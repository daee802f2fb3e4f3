/*
 * Fills ExcitationDetailView's two ButterKnife-annotated fields from a source view and clears them
 * on unbind. The one-argument constructor uses the target as its own source, matching
 * ButterKnife.bind(this, this) in the view.
 */
package com.pridezo.emp.ui.mine.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ExcitationDetailView_ViewBinding implements Unbinder {
  private ExcitationDetailView target;

  public ExcitationDetailView_ViewBinding(ExcitationDetailView target) {
    this(target, target);
  }

  public ExcitationDetailView_ViewBinding(ExcitationDetailView target, View source) {
    this.target = target;

    target.rcview_excitation_detail = Utils.findRequiredViewAsType(source, R.id.rcview_excitation_detail, "field 'rcview_excitation_detail'", RecyclerView.class);
    target.tv_excitation_no_data = Utils.findRequiredViewAsType(source, R.id.tv_excitation_no_data, "field 'tv_excitation_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    ExcitationDetailView target = this.target;
    // Because target is nulled on the first unbind, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcview_excitation_detail = null;
    target.tv_excitation_no_data = null;
  }
}
