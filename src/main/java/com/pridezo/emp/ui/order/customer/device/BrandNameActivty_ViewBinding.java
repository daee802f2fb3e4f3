/*
 * Binds the list, search button and search box of BrandNameActivty by view id under a root view,
 * and sets them back to null when unbind is called.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class BrandNameActivty_ViewBinding implements Unbinder {
  private BrandNameActivty target;

  public BrandNameActivty_ViewBinding(BrandNameActivty target) {
    // Without an explicit root, lookups run across the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BrandNameActivty_ViewBinding(BrandNameActivty target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong class.
    target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    BrandNameActivty target = this.target;
    // Unbind works only once; calling it again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_num = null;
    target.tv_search = null;
    target.et_searchNameCode = null;
  }
}
