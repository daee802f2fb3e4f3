/*
 * Assigns the activity's six bound view fields by looking up their ids under a root view, casting
 * each to its field type, and clears them all again on unbind. The one-argument constructor uses
 * the window's decor view as that root.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.lib.smartlayout.SmartTabLayout;

public class OrderDetailsReassignmentActivity_ViewBinding implements Unbinder {
  private OrderDetailsReassignmentActivity target;

  public OrderDetailsReassignmentActivity_ViewBinding(OrderDetailsReassignmentActivity target) {
    // The decor view contains the whole content layout, so every id can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsReassignmentActivity_ViewBinding(OrderDetailsReassignmentActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and be of the stated class; the quoted field name is
    // used in the error text.
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.order_head_hint_view = Utils.findRequiredViewAsType(source, R.id.order_head_hint_view, "field 'order_head_hint_view'", OrderHeadHintView.class);
    target.i_see_bnt = Utils.findRequiredViewAsType(source, R.id.i_see_bnt, "field 'i_see_bnt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailsReassignmentActivity target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.imgbtnRight = null;
    target.imgbtnBack = null;
    target.vp = null;
    target.stl = null;
    target.order_head_hint_view = null;
    target.i_see_bnt = null;
  }
}
