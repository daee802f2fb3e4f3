/*
 * Looks up the five views of the recycling records screen by id, assigns them to the activity's
 * fields, and clears them again in unbind.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class RecyclingRecordsActivity_ViewBinding implements Unbinder {
  private RecyclingRecordsActivity target;

  public RecyclingRecordsActivity_ViewBinding(RecyclingRecordsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecyclingRecordsActivity_ViewBinding(RecyclingRecordsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
    // field name appears in that error message.
    target.ll_server_station = Utils.findRequiredViewAsType(source, R.id.ll_server_station, "field 'll_server_station'", LinearLayout.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.list_stock_expandable_huishou = Utils.findRequiredViewAsType(source, R.id.list_stock_expandable_huishou, "field 'list_stock_expandable_huishou'", ExpandableListView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.no_data_message_info = Utils.findRequiredViewAsType(source, R.id.no_data_message_info, "field 'no_data_message_info'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclingRecordsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_server_station = null;
    target.tv_server_name = null;
    target.list_stock_expandable_huishou = null;
    target.layoutNoData = null;
    target.no_data_message_info = null;
  }
}
