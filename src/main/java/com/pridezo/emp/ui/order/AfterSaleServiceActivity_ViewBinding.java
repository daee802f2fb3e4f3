/*
 * Looks up the five views of AfterSaleServiceActivity by id, either in the window's decor view or
 * in a given root, and assigns them to its fields. Every lookup is required, so a missing view or
 * a view of the wrong type fails. unbind nulls those fields, and a second unbind throws
 * IllegalStateException because the target reference has already been cleared.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView2;

public class AfterSaleServiceActivity_ViewBinding implements Unbinder {
  private AfterSaleServiceActivity target;

  public AfterSaleServiceActivity_ViewBinding(AfterSaleServiceActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleServiceActivity_ViewBinding(AfterSaleServiceActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.recyclerview_service = Utils.findRequiredViewAsType(source, R.id.recyclerview_service, "field 'recyclerview_service'", RecyclerView.class);
    // view_right_space_two is only used as a plain View, so it is found without a type check.
    target.view_right_space_two = Utils.findRequiredView(source, R.id.view_right_space_two, "field 'view_right_space_two'");
    target.vp_service = Utils.findRequiredViewAsType(source, R.id.vp_service, "field 'vp_service'", ViewPager.class);
    target.button_view2 = Utils.findRequiredViewAsType(source, R.id.button_view2, "field 'button_view2'", ButtonView2.class);
  }

  @Override
  public void unbind() {
    AfterSaleServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.recyclerview_service = null;
    target.view_right_space_two = null;
    target.vp_service = null;
    target.button_view2 = null;
  }
}
