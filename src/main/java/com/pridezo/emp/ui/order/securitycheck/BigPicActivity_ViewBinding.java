/*
 * Connects BigPicActivity's three layout-bound view fields to views found by id under a root view.
 * The lookups are required-view helpers that fail on a missing or wrongly typed view, and the
 * one-argument constructor uses the activity window's decor view as root. unbind clears those
 * fields and throws IllegalStateException if it is called a second time.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class BigPicActivity_ViewBinding implements Unbinder {
  private BigPicActivity target;

  public BigPicActivity_ViewBinding(BigPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigPicActivity_ViewBinding(BigPicActivity target, View source) {
    this.target = target;

    target.ll_nav_point_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_nav_point_wrapper, "field 'll_nav_point_wrapper'", LinearLayout.class);
    target.select_view = Utils.findRequiredView(source, R.id.select_view, "field 'select_view'");
    target.rl_nav_point_wrapper = Utils.findRequiredViewAsType(source, R.id.rl_nav_point_wrapper, "field 'rl_nav_point_wrapper'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BigPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_nav_point_wrapper = null;
    target.select_view = null;
    target.rl_nav_point_wrapper = null;
  }
}
