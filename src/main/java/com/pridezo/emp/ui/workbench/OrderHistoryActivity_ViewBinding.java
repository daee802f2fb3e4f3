/*
 * Looks up each of the activity's annotated view fields in a view tree and assigns them, then
 * clears the same fields on unbind. The one-argument constructor uses the window's decor view as
 * that tree. The two-argument constructor does every lookup through ButterKnife's Utils, which
 * throws if an id is missing or the view has the wrong type. The stored target is the only shared
 * state: it stays set while the bindings are live and is nulled by the one allowed unbind call.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XViewPager;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null as meaning the bindings are already
   * cleared.
   */
  private OrderHistoryActivity target;

  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    // Searching the decor view means the activity's content view must be set before this runs, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.imgbtnRight2 = Utils.findRequiredViewAsType(source, R.id.imgbtnRight2, "field 'imgbtnRight2'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.xvpContainer, "field 'mViewPager'", XViewPager.class);
    target.m_tvWaitSync = Utils.findRequiredViewAsType(source, R.id.tv_waitSync, "field 'm_tvWaitSync'", TextView.class);
    target.m_tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_allOrder, "field 'm_tvAllOrder'", TextView.class);
    target.tv_meter = Utils.findRequiredViewAsType(source, R.id.tv_meter, "field 'tv_meter'", TextView.class);
    // Bound with findRequiredView, which checks only that the view exists, so no type cast is
    // checked for this field.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.frame_right_layout = Utils.findRequiredViewAsType(source, R.id.frame_right_layout, "field 'frame_right_layout'", FrameLayout.class);
    target.lin_topSeclect = Utils.findRequiredViewAsType(source, R.id.lin_topSeclect, "field 'lin_topSeclect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // A second unbind throws instead of doing nothing, which exposes double-release bugs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.imgbtnRight2 = null;
    target.mViewPager = null;
    target.m_tvWaitSync = null;
    target.m_tvAllOrder = null;
    target.tv_meter = null;
    target.v_line = null;
    target.drawerLayout = null;
    target.frame_right_layout = null;
    target.lin_topSeclect = null;
  }
}
