/*
 * Looks up the four views that AfterSalesOrderHistoryActivity uses in its layout, stores them in
 * its fields, and sets those fields back to null on unbind.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class AfterSalesOrderHistoryActivity_ViewBinding implements Unbinder {
  private AfterSalesOrderHistoryActivity target;

  public AfterSalesOrderHistoryActivity_ViewBinding(AfterSalesOrderHistoryActivity target) {
    // The activity's decor view serves as the root that every view id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSalesOrderHistoryActivity_ViewBinding(AfterSalesOrderHistoryActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AfterSalesOrderHistoryActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so the binding keeps no
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mLoadMoreListView = null;
    target.tv_server_name = null;
    target.rl_no_data = null;
  }
}
