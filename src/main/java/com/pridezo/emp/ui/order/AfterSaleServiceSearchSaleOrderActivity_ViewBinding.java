/*
 * Looks up the activity's eight annotated view fields by id in a root view, assigns them, and
 * nulls them again on unbind.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class AfterSaleServiceSearchSaleOrderActivity_ViewBinding implements Unbinder {
  private AfterSaleServiceSearchSaleOrderActivity target;

  public AfterSaleServiceSearchSaleOrderActivity_ViewBinding(
      AfterSaleServiceSearchSaleOrderActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleServiceSearchSaleOrderActivity_ViewBinding(
      AfterSaleServiceSearchSaleOrderActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type and fails otherwise; the quoted
    // field description identifies the failing field.
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.no_data_message_info = Utils.findRequiredViewAsType(source, R.id.no_data_message_info, "field 'no_data_message_info'", TextView.class);
    target.no_data_message_info2 = Utils.findRequiredViewAsType(source, R.id.no_data_message_info2, "field 'no_data_message_info2'", TextView.class);
    target.button_view_sale_order_search = Utils.findRequiredViewAsType(source, R.id.button_view_sale_order_search, "field 'button_view_sale_order_search'", ButtonView1.class);
  }

  @Override
  public void unbind() {
    AfterSaleServiceSearchSaleOrderActivity target = this.target;
    // Unbinding works once: the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
    target.et_search_content = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.layoutNoData = null;
    target.no_data_message_info = null;
    target.no_data_message_info2 = null;
    target.button_view_sale_order_search = null;
  }
}
