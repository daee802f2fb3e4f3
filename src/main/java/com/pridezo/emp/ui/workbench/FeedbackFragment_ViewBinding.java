/*
 * Binds FeedbackFragment's list and swipe layout to views found under a given root view, and
 * clears both on unbind.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridezo.emp.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * No constructor takes only the target, so the caller must pass the fragment's root view. Both
   * lookups throw if their id is missing there.
   */
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
