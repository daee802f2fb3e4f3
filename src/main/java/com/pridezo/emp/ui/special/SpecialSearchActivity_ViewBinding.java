/*
 * Fills the view fields of a SpecialSearchActivity with views from its layout, and later clears
 * them again. The constructors look up each view by resource id and store it straight into the
 * activity's fields. unbind() releases those references after use, and it may run only once.
 */
package com.pridezo.emp.ui.special;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class SpecialSearchActivity_ViewBinding implements Unbinder {
  private SpecialSearchActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public SpecialSearchActivity_ViewBinding(SpecialSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialSearchActivity_ViewBinding(SpecialSearchActivity target, View source) {
    this.target = target;

    // If the id is missing from the layout, or the view is not of the given class, the lookup
    // fails with an exception that quotes the field description.
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rly_button = Utils.findRequiredViewAsType(source, R.id.rly_button, "field 'rly_button'", RelativeLayout.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
  }

  @Override
  public void unbind() {
    SpecialSearchActivity target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_searchNameCode = null;
    target.lv_num = null;
    target.tv_search = null;
    target.tv_content = null;
    target.rly_button = null;
    target.btnCancleOrder = null;
  }
}
