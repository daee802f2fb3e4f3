/*
 * Fills the browse activity's eight view fields from a view tree and clears them on unbind. By
 * default the tree is the window's decor view. Each lookup uses ButterKnife's Utils, which throws
 * if an id is missing or the view has the wrong class. The stored target marks the bindings as
 * live, so unbind may be called only once.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class RectificationeasuresActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it and uses that null to detect a repeat call.
   */
  private RectificationeasuresActivity target;

  public RectificationeasuresActivity_ViewBinding(RectificationeasuresActivity target) {
    // Requires the activity's content view to be set already, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RectificationeasuresActivity_ViewBinding(RectificationeasuresActivity target, View source) {
    this.target = target;

    // Every view the activity touches in initViewsAndEvents and onClick must exist in the layout,
    // because each lookup here is required.
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.listAccessoriesType = Utils.findRequiredViewAsType(source, R.id.list_accessories_type, "field 'listAccessoriesType'", ListView.class);
    target.listAccessoriesInfo = Utils.findRequiredViewAsType(source, R.id.list_accessories_info, "field 'listAccessoriesInfo'", ListView.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", EditText.class);
    target.tv_rightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tv_rightSearch'", TextView.class);
    target.rootLin = Utils.findRequiredViewAsType(source, R.id.rootLin, "field 'rootLin'", LinearLayout.class);
    target.accessoriesLin = Utils.findRequiredViewAsType(source, R.id.accessoriesLin, "field 'accessoriesLin'", LinearLayout.class);
    target.list_accessories_search = Utils.findRequiredViewAsType(source, R.id.list_accessories_search, "field 'list_accessories_search'", ListView.class);
  }

  @Override
  public void unbind() {
    RectificationeasuresActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.listAccessoriesType = null;
    target.listAccessoriesInfo = null;
    target.et_searchNameCode = null;
    target.tv_rightSearch = null;
    target.rootLin = null;
    target.accessoriesLin = null;
    target.list_accessories_search = null;
  }
}
