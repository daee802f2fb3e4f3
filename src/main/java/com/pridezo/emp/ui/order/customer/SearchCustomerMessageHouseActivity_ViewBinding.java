/*
 * Connects SearchCustomerMessageHouseActivity's list, search button, search field and empty-state
 * text to its layout. Each view is required and cast to the field's type. unbind nulls the stored
 * target and then the four fields, so a second call throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class SearchCustomerMessageHouseActivity_ViewBinding implements Unbinder {
  private SearchCustomerMessageHouseActivity target;

  public SearchCustomerMessageHouseActivity_ViewBinding(SearchCustomerMessageHouseActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCustomerMessageHouseActivity_ViewBinding(SearchCustomerMessageHouseActivity target,
      View source) {
    this.target = target;

    target.lv_num = Utils
        .findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
    target.tv_search = Utils
        .findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // The search field is looked up as ClearEditText, so setHideCur and setCursorVisible can be
    // called on it.
    target.et_searchNameCode = Utils
        .findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'",
            ClearEditText.class);
    target.tv_content = Utils
        .findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchCustomerMessageHouseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, marking the binding as released.
    this.target = null;

    target.lv_num = null;
    target.tv_search = null;
    target.et_searchNameCode = null;
    target.tv_content = null;
  }
}
