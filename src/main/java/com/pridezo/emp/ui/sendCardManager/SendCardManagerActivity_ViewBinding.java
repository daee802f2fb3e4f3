/*
 * Fills SendCardManagerActivity's pager, two tab labels, and right-hand image button by looking up
 * their ids under a root view, and unbind nulls them again. The one-argument constructor uses the
 * activity window's decor view as that root, so lookups cover the whole window, including the
 * title bar. Each lookup is required, so a layout missing any of the four views throws as soon as
 * binding runs.
 */
package com.pridezo.emp.ui.sendCardManager;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XViewPager;

public class SendCardManagerActivity_ViewBinding implements Unbinder {
  private SendCardManagerActivity target;

  public SendCardManagerActivity_ViewBinding(SendCardManagerActivity target) {
    // getDecorView is the window's top-level view, so views outside the content layout, such as
    // the title bar's imgbtnRight, are also found.
    this(target, target.getWindow().getDecorView());
  }

  public SendCardManagerActivity_ViewBinding(SendCardManagerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.xvpContainer, "field 'mViewPager'", XViewPager.class);
    target.tv_delivered = Utils.findRequiredViewAsType(source, R.id.tv_delivered, "field 'tv_delivered'", TextView.class);
    target.tv_undelivered = Utils.findRequiredViewAsType(source, R.id.tv_undelivered, "field 'tv_undelivered'", TextView.class);
    // ImageButton is requested here because the activity calls setImageResource on this field.
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SendCardManagerActivity target = this.target;
    // Unbind works once. A second call throws instead of clearing fields that may belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the four fields are cleared, so a repeated unbind always fails the
    // check above.
    this.target = null;

    target.mViewPager = null;
    target.tv_delivered = null;
    target.tv_undelivered = null;
    target.imgbtnRight = null;
  }
}
