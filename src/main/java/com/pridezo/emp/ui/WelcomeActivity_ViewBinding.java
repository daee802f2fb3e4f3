/*
 * Connects WelcomeActivity's views to its fields. The constructor looks up imgWelcome and tvTime
 * in the given root, failing if either is absent, and wires a debouncing click on tvTime to
 * clickTvTime. unbind undoes this once.
 */
package com.pridezo.emp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View tvTimeView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The one-argument form uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.imgWelcome = Utils.findRequiredViewAsType(source, R.id.imgWelcome, "field 'imgWelcome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'clickTvTime'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvTime();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgWelcome = null;
    target.tvTime = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
