/*
 * Binds FeedbackListActivity's pager and tab strip to their views, and clears both on unbind.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XViewPager;
import com.pridezo.emp.widgets.table.FeedbackTableView;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackListActivity_ViewBinding(FeedbackListActivity target, View source) {
    this.target = target;

    // The mViewPager field is filled from the xvpContainer id; a missing view or a wrong type
    // throws here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.xvpContainer, "field 'mViewPager'", XViewPager.class);
    target.view_tableview = Utils.findRequiredViewAsType(source, R.id.view_tableview, "field 'view_tableview'", FeedbackTableView.class);
  }

  @Override
  public void unbind() {
    FeedbackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.view_tableview = null;
  }
}
