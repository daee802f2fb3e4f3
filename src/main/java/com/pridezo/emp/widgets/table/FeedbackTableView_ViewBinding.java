/*
 * Links a FeedbackTableView's three view fields to the children with matching ids under source,
 * and unbind clears them again. Utils.findRequiredView throws when an id is absent, so the
 * inflated layout must hold all three views. The one-argument constructor uses the view itself as
 * the source.
 */
package com.pridezo.emp.widgets.table;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class FeedbackTableView_ViewBinding implements Unbinder {
  private FeedbackTableView target;

  public FeedbackTableView_ViewBinding(FeedbackTableView target) {
    this(target, target);
  }

  public FeedbackTableView_ViewBinding(FeedbackTableView target, View source) {
    this.target = target;

    target.view_table_recyclerview = Utils.findRequiredViewAsType(source, R.id.view_table_recyclerview, "field 'view_table_recyclerview'", RecyclerView.class);
    target.view_table_left = Utils.findRequiredView(source, R.id.view_table_left, "field 'view_table_left'");
    target.view_table_right = Utils.findRequiredView(source, R.id.view_table_right, "field 'view_table_right'");
  }

  @Override
  public void unbind() {
    FeedbackTableView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_table_recyclerview = null;
    target.view_table_left = null;
    target.view_table_right = null;
  }
}
