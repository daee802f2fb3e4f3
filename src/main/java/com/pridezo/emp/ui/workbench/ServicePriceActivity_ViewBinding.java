/*
 * Connects ServicePriceActivity's seven @BindView fields to views in its layout and releases them
 * again. The constructors look up each id under a root view, using the window's decor view when
 * none is given. Each lookup is type-checked, and a missing or mismatched view makes it fail.
 * unbind nulls every field and works only once.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class ServicePriceActivity_ViewBinding implements Unbinder {
  private ServicePriceActivity target;

  public ServicePriceActivity_ViewBinding(ServicePriceActivity target) {
    // The decor view is the root, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ServicePriceActivity_ViewBinding(ServicePriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.listServiceType = Utils.findRequiredViewAsType(source, R.id.list_service_type, "field 'listServiceType'", ExpandableListView.class);
    target.listAccessoriesInfo = Utils.findRequiredViewAsType(source, R.id.list_accessories_info, "field 'listAccessoriesInfo'", ListView.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    target.tv_rightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tv_rightSearch'", TextView.class);
    target.lin_main = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'lin_main'", LinearLayout.class);
    target.list_search_item_search = Utils.findRequiredViewAsType(source, R.id.list_search_item_search, "field 'list_search_item_search'", ListView.class);
  }

  @Override
  public void unbind() {
    ServicePriceActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.listServiceType = null;
    target.listAccessoriesInfo = null;
    target.et_searchNameCode = null;
    target.tv_rightSearch = null;
    target.lin_main = null;
    target.list_search_item_search = null;
  }
}
