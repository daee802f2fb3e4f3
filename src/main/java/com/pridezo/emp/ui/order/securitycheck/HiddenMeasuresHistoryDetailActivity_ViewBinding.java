/*
 * Butter Knife binding for HiddenMeasuresHistoryDetailActivity: it fills the activity's list,
 * title, no-data panel and no-data message fields from the view tree and clears them again on
 * unbind, keeping the activity in target between the two calls.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenMeasuresHistoryDetailActivity_ViewBinding implements Unbinder {
  private HiddenMeasuresHistoryDetailActivity target;

  /**
   * Searches from the decor view, so setContentView must have run first.
   */
  public HiddenMeasuresHistoryDetailActivity_ViewBinding(HiddenMeasuresHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HiddenMeasuresHistoryDetailActivity_ViewBinding(HiddenMeasuresHistoryDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing or bound to
    // another view type.
    target.measures_detail_rview = Utils.findRequiredViewAsType(source, R.id.measures_detail_rview, "field 'measures_detail_rview'", RecyclerView.class);
    target.measures_detail_title = Utils.findRequiredViewAsType(source, R.id.measures_detail_title, "field 'measures_detail_title'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.no_data_message_info = Utils.findRequiredViewAsType(source, R.id.no_data_message_info, "field 'no_data_message_info'", TextView.class);
  }

  @Override
  public void unbind() {
    HiddenMeasuresHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the check above.
    this.target = null;

    target.measures_detail_rview = null;
    target.measures_detail_title = null;
    target.layoutNoData = null;
    target.no_data_message_info = null;
  }
}
