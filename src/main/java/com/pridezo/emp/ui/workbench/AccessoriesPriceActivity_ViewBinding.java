/*
 * Binds the views of AccessoriesPriceActivity. The constructor looks up ten views in the given
 * source view by resource id and stores each one in the matching activity field, and unbind() sets
 * those fields back to null. Binding must happen before the activity reads any of these fields,
 * and unbind() may run only once per binding.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class AccessoriesPriceActivity_ViewBinding implements Unbinder {
  private AccessoriesPriceActivity target;

  /**
   * With no source view given, lookups start from the window's decor view, so the activity's
   * content view must already be set when this runs.
   */
  public AccessoriesPriceActivity_ViewBinding(AccessoriesPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccessoriesPriceActivity_ViewBinding(AccessoriesPriceActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view has
    // another type, and the quoted field name goes into that error message.
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.listAccessoriesType = Utils.findRequiredViewAsType(source, R.id.list_accessories_type, "field 'listAccessoriesType'", ListView.class);
    target.listAccessoriesInfo = Utils.findRequiredViewAsType(source, R.id.list_accessories_info, "field 'listAccessoriesInfo'", ListView.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    target.tv_rightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tv_rightSearch'", TextView.class);
    target.rootLin = Utils.findRequiredViewAsType(source, R.id.rootLin, "field 'rootLin'", LinearLayout.class);
    target.accessoriesLin = Utils.findRequiredViewAsType(source, R.id.accessoriesLin, "field 'accessoriesLin'", LinearLayout.class);
    target.list_accessories_search = Utils.findRequiredViewAsType(source, R.id.list_accessories_search, "field 'list_accessories_search'", ListView.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.ll_service_station = Utils.findRequiredViewAsType(source, R.id.ll_service_station, "field 'll_service_station'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccessoriesPriceActivity target = this.target;
    // A second unbind() fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.imgbtnBack = null;
    target.listAccessoriesType = null;
    target.listAccessoriesInfo = null;
    target.et_searchNameCode = null;
    target.tv_rightSearch = null;
    target.rootLin = null;
    target.accessoriesLin = null;
    target.list_accessories_search = null;
    target.tv_server_name = null;
    target.ll_service_station = null;
  }
}
