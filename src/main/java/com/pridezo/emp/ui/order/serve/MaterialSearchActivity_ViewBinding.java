/*
 * Binds lv_search onto MaterialSearchActivity and clears it in unbind. The one-argument
 * constructor searches the activity's decor view. A missing or wrongly typed view throws at
 * construction, and a second unbind throws "Bindings already cleared."
 */
package com.pridezo.emp.ui.order.serve;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MaterialSearchActivity_ViewBinding implements Unbinder {
  private MaterialSearchActivity target;

  public MaterialSearchActivity_ViewBinding(MaterialSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaterialSearchActivity_ViewBinding(MaterialSearchActivity target, View source) {
    this.target = target;

    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
  }

  @Override
  public void unbind() {
    MaterialSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_search = null;
  }
}
