/*
 * ButterKnife binding that fills ThirdMallActivity's list view field from the layout and clears it
 * again on unbind.
 */
package com.pridezo.emp.ui.order.mall;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ThirdMallActivity_ViewBinding implements Unbinder {
  private ThirdMallActivity target;

  public ThirdMallActivity_ViewBinding(ThirdMallActivity target) {
    // Without an explicit source, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdMallActivity_ViewBinding(ThirdMallActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ExpandableListView.
    target.list_third_mall = Utils.findRequiredViewAsType(source, R.id.list_third_mall, "field 'list_third_mall'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ThirdMallActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_third_mall = null;
  }
}
