/*
 * Binds QueryCellActivity's four view fields to their layout views by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and unbind
 * throws if called a second time.
 */
package com.pridezo.emp.ui.pressure_monitoring;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class QueryCellActivity_ViewBinding implements Unbinder {
  private QueryCellActivity target;

  public QueryCellActivity_ViewBinding(QueryCellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryCellActivity_ViewBinding(QueryCellActivity target, View source) {
    this.target = target;

    // Each lookup fails at construction if its id is absent or holds another view class, so the
    // layout must provide all four ids with these types.
    target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    QueryCellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same four fields are nulled in the same set, so the activity no longer holds the views.
    target.lv_num = null;
    target.tv_search = null;
    target.et_searchNameCode = null;
    target.tv_content = null;
  }
}
