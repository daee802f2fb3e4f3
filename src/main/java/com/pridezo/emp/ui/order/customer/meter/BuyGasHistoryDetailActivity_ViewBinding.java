/*
 * Binds and releases the ListView field of BuyGasHistoryDetailActivity. The one-argument
 * constructor searches the window's decor view, and unbind clears both the field and the target.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class BuyGasHistoryDetailActivity_ViewBinding implements Unbinder {
  private BuyGasHistoryDetailActivity target;

  public BuyGasHistoryDetailActivity_ViewBinding(BuyGasHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyGasHistoryDetailActivity_ViewBinding(BuyGasHistoryDetailActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or the view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BuyGasHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
