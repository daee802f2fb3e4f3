/*
 * Binds the ListView with id lv onto GasTypeActivity.listView and clears it in unbind. No click
 * handlers are wired, so unbind only nulls the field, and a second unbind throws.
 */
package com.pridezo.emp.ui.order.serve;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GasTypeActivity_ViewBinding implements Unbinder {
  private GasTypeActivity target;

  public GasTypeActivity_ViewBinding(GasTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GasTypeActivity_ViewBinding(GasTypeActivity target, View source) {
    this.target = target;

    // Throws at construction if lv is missing or is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    GasTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
