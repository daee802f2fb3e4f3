/*
 * Binds SearchCustomerMessageActivity's eight @BindView fields to their views and clears them
 * again on unbind. Each lookup fails at once if a required view is missing or has the wrong type,
 * and names the field in the error.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SearchCustomerMessageActivity_ViewBinding implements Unbinder {
  private SearchCustomerMessageActivity target;

  public SearchCustomerMessageActivity_ViewBinding(SearchCustomerMessageActivity target) {
    // With no view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCustomerMessageActivity_ViewBinding(SearchCustomerMessageActivity target,
      View source) {
    this.target = target;

    // Must cover every @BindView field of the activity; a new field needs a line here and a
    // matching null in unbind.
    target.lly_address = Utils.findRequiredViewAsType(source, R.id.lly_address, "field 'lly_address'", LinearLayout.class);
    target.lly_content = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'lly_content'", LinearLayout.class);
    target.lly_telephone = Utils.findRequiredViewAsType(source, R.id.lly_telephone, "field 'lly_telephone'", LinearLayout.class);
    target.lly_surface = Utils.findRequiredViewAsType(source, R.id.lly_surface, "field 'lly_surface'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.lly_order_no = Utils.findRequiredViewAsType(source, R.id.lly_order_no, "field 'lly_order_no'", LinearLayout.class);
    target.lly_secret_mobile = Utils.findRequiredViewAsType(source, R.id.lly_secret_mobile, "field 'lly_secret_mobile'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCustomerMessageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what marks the binding as cleared.
    this.target = null;

    target.lly_address = null;
    target.lly_content = null;
    target.lly_telephone = null;
    target.lly_surface = null;
    target.tvRight = null;
    target.lly_order_no = null;
    target.lly_secret_mobile = null;
    target.tv_content = null;
  }
}
