/*
 * Binds the hint image and the time, click and no-click text views of a HistoryNewCheckTitleView
 * by id from a source view into the target's fields, and unbind() later nulls them.
 * findRequiredViewAsType throws when an id is missing from the source or the view has a different
 * type, so the layout must contain all four views.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HistoryNewCheckTitleView_ViewBinding implements Unbinder {
  private HistoryNewCheckTitleView target;

  public HistoryNewCheckTitleView_ViewBinding(HistoryNewCheckTitleView target) {
    // Uses the target view itself as the root for all four lookups.
    this(target, target);
  }

  public HistoryNewCheckTitleView_ViewBinding(HistoryNewCheckTitleView target, View source) {
    this.target = target;

    target.view_new_check_hint_iv = Utils.findRequiredViewAsType(source, R.id.view_new_check_hint_iv, "field 'view_new_check_hint_iv'", ImageView.class);
    target.view_new_check_time_tv = Utils.findRequiredViewAsType(source, R.id.view_new_check_time_tv, "field 'view_new_check_time_tv'", TextView.class);
    target.view_new_check_click_tv = Utils.findRequiredViewAsType(source, R.id.view_new_check_click_tv, "field 'view_new_check_click_tv'", TextView.class);
    target.view_new_check_no_click_tv = Utils.findRequiredViewAsType(source, R.id.view_new_check_no_click_tv, "field 'view_new_check_no_click_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryNewCheckTitleView target = this.target;
    // The stored target is cleared before the fields are nulled, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_new_check_hint_iv = null;
    target.view_new_check_time_tv = null;
    target.view_new_check_click_tv = null;
    target.view_new_check_no_click_tv = null;
  }
}
