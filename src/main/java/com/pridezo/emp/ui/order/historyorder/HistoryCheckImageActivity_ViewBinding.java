/*
 * Binds the image-list view and the time label of the history check screen by id, and releases
 * them on unbind.
 */
package com.pridezo.emp.ui.order.historyorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.historyorder.widgets.ImageListHistoryView;

public class HistoryCheckImageActivity_ViewBinding implements Unbinder {
  private HistoryCheckImageActivity target;

  @UiThread
  public HistoryCheckImageActivity_ViewBinding(HistoryCheckImageActivity target) {
    // Uses the activity's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryCheckImageActivity_ViewBinding(HistoryCheckImageActivity target, View source) {
    this.target = target;

    target.history_check_image_view = Utils.findRequiredViewAsType(source, R.id.history_check_image_view, "field 'history_check_image_view'", ImageListHistoryView.class);
    target.history_check_image_time = Utils.findRequiredViewAsType(source, R.id.history_check_image_time, "field 'history_check_image_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCheckImageActivity target = this.target;
    // Unbind works once. The target is nulled before its fields, so a repeat call fails here
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_check_image_view = null;
    target.history_check_image_time = null;
  }
}
