/*
 * Wires the gallery's commit-order button to the gallery's onClick through a listener that filters
 * rapid repeat clicks, and detaches that listener on unbind.
 */
package com.pridezo.emp.common.layout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class IncreasableGallery_ViewBinding implements Unbinder {
  private IncreasableGallery target;

  private View btnCommitOrderView;

  public IncreasableGallery_ViewBinding(IncreasableGallery target) {
    this(target, target);
  }

  public IncreasableGallery_ViewBinding(final IncreasableGallery target, View source) {
    this.target = target;

    View view;
    // Searches within the gallery itself; a missing button makes binding throw.
    view = Utils.findRequiredView(source, R.id.btn_commit_order, "method 'onClick'");
    btnCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops it holding the gallery after unbind.
    btnCommitOrderView.setOnClickListener(null);
    btnCommitOrderView = null;
  }
}
