/*
 * Binds the search button, keyword box, result list and empty-message text of a
 * SearchTableTypeActivity by id and releases them on unbind(). Each lookup is required, so the
 * layout must contain all four ids with matching widget types.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class SearchTableTypeActivity_ViewBinding implements Unbinder {
  private SearchTableTypeActivity target;

  public SearchTableTypeActivity_ViewBinding(SearchTableTypeActivity target) {
    // The decor view is searched, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchTableTypeActivity_ViewBinding(SearchTableTypeActivity target, View source) {
    this.target = target;

    target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTableTypeActivity target = this.target;
    // A second unbind() throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_num = null;
    target.tv_search = null;
    target.et_searchNameCode = null;
    target.tv_content = null;
  }
}
